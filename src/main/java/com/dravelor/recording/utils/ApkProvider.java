/*
 * Subclass of FileProvider that adds nothing, so it behaves just as FileProvider.
 */
package com.dravelor.recording.utils;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {

}

/*
 * Gson target for the app config answer; its cpl_ad part feeds the floating ad and ParamProvider.
 */
package com.framework.app.logic.config;

import com.dravelor.recording.window.GlobalConfig;

public class AppConfig {
    public GlobalConfig cpl_ad;

    public GlobalConfig getCpl_ad() {
        return cpl_ad;
    }
}

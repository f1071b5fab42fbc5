package com.dravelor.recording.pangolin.data;

/**
 * Ad placement config that comes with the assist list; its fields are not read.
 */
public class PostConfig {
}

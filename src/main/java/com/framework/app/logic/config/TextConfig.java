/*
 * Fixed default texts for the loading placeholder and the more label of the assist grid, reached
 * through ConfigManager.
 */
package com.framework.app.logic.config;

public class TextConfig {
    public String text_loading = "加载中...";
    public String assist_more = "更多";

    public String getText_loading() {
        return text_loading;
    }

    public String getAssist_more() {
        return assist_more;
    }
}

package com.framework.app.logic.config;

import app.net.callback.ResultCallback;
import app.net.http.HttpApiBase;

import com.google.gson.Gson;

/**
 * Holds the texts, which have defaults, and the app config, which comes from the app's server.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public TextConfig textConfig = new TextConfig();
    /**
     * This is an empty AppConfig until a load succeeds, so getCpl_ad gives null before then.
     */
    public AppConfig appConfig = new AppConfig();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Fetches the app config, keeps it and hands it to the callback.
     */
    public void loadAppConfig(final ResultCallback callback) {
        new HttpApiBase().post("https://api.anythinkad.com/api/index/config", null, false, true, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object obj) {
                // Replaced only on success. An error keeps the earlier config.
                appConfig = new Gson().fromJson(obj.toString(), AppConfig.class);
                callback.onSuccess(appConfig);
            }
        });
    }
}

package com.framework.app.util;

import com.framework.app.logic.config.ConfigManager;
import com.google.gson.Gson;

/**
 * The param of a launch request: the floating ad's config that the app holds, as JSON.
 */
public class ParamProvider {
    private static final ParamProvider INSTANCE = new ParamProvider();

    public static ParamProvider getInstance() {
        return INSTANCE;
    }

    public String getParam() {
        // While no config has loaded, cpl_ad is null and this gives the text "null".
        return new Gson().toJson(ConfigManager.getInstance().getAppConfig().getCpl_ad());
    }
}

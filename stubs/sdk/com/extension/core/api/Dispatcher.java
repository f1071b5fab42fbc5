package com.extension.core.api;

import android.content.Context;
import android.util.Log;

import com.extension.core.api.entity.LaunchRequest;

/**
 * Stand-in for the launch SDK's dispatcher, which can't be had here: it keeps and logs the request
 * it gets and launches nothing.
 */
public class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    public LaunchRequest lastRequest;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void start(Context context, LaunchRequest request) {
        lastRequest = request;
        Log.i("Dispatcher", "launch request, param: " + request.param);
    }
}

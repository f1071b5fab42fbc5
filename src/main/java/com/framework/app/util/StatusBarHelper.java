/*
 * Status bar helpers for code that holds only a Context. getActivity walks the chain of context
 * wrappers down to the activity. setLightStyle then changes the status bar flag on that activity's
 * window.
 */
package com.framework.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class StatusBarHelper {
    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The activity that the context wraps, or null.
     */
    public Activity getActivity(Context context) {
        // Each step unwraps one layer, such as a ContextThemeWrapper around an activity; reaching
        // a context that is not a wrapper, as under an Application, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Light style: dark status bar icons for a light title bar.
     */
    public void setLightStyle(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags and changes only the light status bar bit, so other system
        // UI flags set elsewhere are kept.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}

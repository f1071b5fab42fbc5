/*
 * Screen helpers behind one shared instance, with no state of their own: status bar height from
 * the platform dimension, dp to pixel conversion, and detaching a view from its parent.
 */
package app.core.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtils {
    private static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A lookup that finds no such resource returns 0, which is taken as height 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int dpToPx(float dp) {
        // Adds 0.5 before the cast to round to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 =
        // 28 pixels.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

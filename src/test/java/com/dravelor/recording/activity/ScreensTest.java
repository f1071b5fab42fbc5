package com.dravelor.recording.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dravelor.recording.AppTestBase;
import com.dravelor.recording.widget.TitleView;
import com.dravelor.recording.window.GlobalWindowAd;
import com.extension.core.api.Dispatcher;
import com.framework.app.logic.config.ConfigManager;
import com.framework.app.util.ParamProvider;
import com.refresh.actuarial.population.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestBase {

    /**
     * Gives a single-pointer event the same down time and event time, with no meta state. The x
     * and y also serve as raw coordinates, since the event isn't offset to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static GifImageView floatingAd(MainActivity activity) throws Exception {
        GifImageView image = activity.findViewById(R.id.window_tab);
        // The ad is usable only once its image has been set, so await gets that condition before
        // any touch is sent.
        await(() -> image.getDrawable() != null);
        return image;
    }

    @Test
    public void tapOnTheFloatingAdOpensItsH5PageOrElseDispatchesALaunchRequest() throws Exception {
        GifImageView image = floatingAd(Robolectric.setupActivity(MainActivity.class));

        // A down and up at one point count as a tap. With an H5 link set, the tap must start
        // H5Activity with that link as the "url" extra.
        ConfigManager.getInstance().getAppConfig().getCpl_ad().setH5("http://api.anythinkad.com/h5");
        touch(image, MotionEvent.ACTION_DOWN, 5, 5);
        touch(image, MotionEvent.ACTION_UP, 5, 5);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://api.anythinkad.com/h5", intent.getStringExtra("url"));

        ConfigManager.getInstance().getAppConfig().getCpl_ad().setH5(null);
        touch(image, MotionEvent.ACTION_DOWN, 5, 5);
        touch(image, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(ParamProvider.getInstance().getParam(), Dispatcher.getInstance().lastRequest.param);
        assertTrue(Dispatcher.getInstance().lastRequest.param.contains("https://api.anythinkad.com/img/ad.png"));
    }

    @Test
    public void draggingTheFloatingAdStaysInsideTheView() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GifImageView image = floatingAd(activity);
        GlobalWindowAd ad = activity.findViewById(R.id.global_ad);
        // below a 100px bar, as under a status bar
        ad.setTranslationY(100);

        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        // Far off-screen points check the clamping: -500 pins the image to 0, and 5000 pins it to
        // the group size minus the image size.
        touch(image, MotionEvent.ACTION_MOVE, -500, -500);
        assertEquals(0, image.getX(), 0);
        assertEquals(0, image.getY(), 0);
        touch(image, MotionEvent.ACTION_MOVE, 5000, 5000);
        assertEquals(ad.mGroupWidth - image.getWidth(), image.getX(), 0);
        assertEquals(ad.mGroupHeight - image.getHeight(), image.getY(), 0);
        touch(image, MotionEvent.ACTION_MOVE, 110, 160);
        assertEquals(100, image.getX(), 0);
        assertEquals(50, image.getY(), 0);
    }

    @Test
    public void floatingAdMeasuresToItsImageAndPaddingOnEveryPass() {
        GlobalWindowAd ad = new GlobalWindowAd(RuntimeEnvironment.getApplication());
        ad.setPadding(8, 8, 8, 8);
        // Measuring twice checks that a second pass gives the same size as the first.
        for (int pass = 0; pass < 2; pass++) {
            ad.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            ad.layout(0, 0, ad.getMeasuredWidth(), ad.getMeasuredHeight());
        }
        // AT_MOST 500 wraps the width to the image plus 8px of padding on each side (16 in all).
        // EXACTLY 500 keeps the height at 500.
        assertEquals(ad.findViewById(R.id.window_tab).getMeasuredWidth() + 16, ad.getMeasuredWidth());
        assertEquals(500, ad.getMeasuredHeight());
    }

    @Test
    public void gameScreenShowsItsTitleBarAndBackClosesIt() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("id", "101")).setup().get();
        TitleView titleView = activity.findViewById(R.id.title_view);
        assertEquals("游戏", ((TextView) titleView.findViewById(R.id.tv_title)).getText().toString());

        View decor = activity.getWindow().getDecorView();
        // The screen opens with the light status bar flag set. setStatusBarLightStyle(false) must
        // clear just that bit of the decor view's flags.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        titleView.setStatusBarLightStyle(false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        assertFalse(activity.isFinishing());
        titleView.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void h5ScreenLoadsItsUrlAndBackClosesIt() {
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("url", "http://api.anythinkad.com/h5")).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://api.anythinkad.com/h5", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void apkProviderSharesFilesUnderItsPathOnly() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String authority = "com.refresh.actuarial.population.apkprovider";
        // A file under the external files dir's Download folder maps to the provider's "download"
        // segment.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(context.getExternalFilesDir(null), "Download/game.apk"));
        assertEquals("content://com.refresh.actuarial.population.apkprovider/download/game.apk", uri.toString());
        // FileProvider throws IllegalArgumentException for a file that no configured root covers,
        // such as one in the internal files dir.
        assertThrows(IllegalArgumentException.class,
                () -> FileProvider.getUriForFile(context, authority, new File(context.getFilesDir(), "game.apk")));
    }
}

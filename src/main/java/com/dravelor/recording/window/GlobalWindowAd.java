/*
 * Shows a floating ad image that can be dragged inside this view's bounds and opens a target when
 * tapped. setAdInfo must run first: it finds the image, loads its cover and registers this view as
 * the image's touch listener, without which no drag or tap is handled. onMeasure records the view
 * size, which onTouch uses to keep the dragged image inside. Each touch event also goes to a
 * GestureDetector whose listener, on a single tap, opens the H5 page from the current config or,
 * when that is empty, dispatches a launch request.
 */
package com.dravelor.recording.window;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.extension.core.api.Dispatcher;
import com.extension.core.api.entity.LaunchRequest;
import com.framework.app.logic.config.ConfigManager;
import com.framework.app.util.ImageLoader;
import com.framework.app.util.ParamProvider;

import com.refresh.actuarial.population.R;
import com.dravelor.recording.activity.H5Activity;

import pl.droidsonroids.gif.GifImageView;

public class GlobalWindowAd extends FrameLayout implements View.OnTouchListener {

    /**
     * Where the finger touched inside the image on the last down, kept so each move offsets the
     * image by the same amount.
     */
    public float xInView;
    public float yInView;
    public float xInScreen;
    public float yInScreen;
    /**
     * Static, so all instances share these and a down on any one overwrites them for every
     * instance.
     */
    public static float xDownInScreen;
    public static float yDownInScreen;

    public final GestureDetector mGestureDetector;

    public GifImageView mImageView;


    /**
     * Set on each measure and used as the drag bounds; they stay 0 before the first measure.
     */
    public int mGroupWidth;
    public int mGroupHeight;

    public GlobalWindowAd(@NonNull Context context) {
        this(context, null);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.window_global_ad, this);
        mGestureDetector = new GestureDetector(getContext(), new WindowGestureListener());
    }

    /**
     * Adds padding to the measured width of the image, e.g. width 80 with padding 8 and 8 gives 96.
     */
    private int getContentWidth() {
        return getPaddingLeft() + getPaddingRight() + getChildAt(0).getMeasuredWidth();
    }

    /**
     * Reads the first child added by inflation, so it is only meaningful after measuring; e.g.
     * height 80 with padding 4 and 4 gives 88.
     */
    public int getContentHeight() {
        return getPaddingTop() + getPaddingBottom() + getChildAt(0).getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures the children first, so the sizes read by getContentWidth
        // and getContentHeight are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST: {
                // AT_MOST takes the content width even when it is larger than the limit, e.g.
                // content 96 under a limit of 80 gives 96.
                width = getContentWidth();
                break;
            }
            case MeasureSpec.EXACTLY: {
                // EXACTLY keeps the larger of the two, e.g. content 96 and exact 300 give 300, so
                // the view never shrinks below its content.
                width = Math.max(getContentWidth(), width);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                // UNSPECIFIED keeps the size from the spec unchanged.
                break;
            }
            default: {
                width = 0;
                break;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST: {
                height = getContentHeight();
                break;
            }
            case MeasureSpec.EXACTLY: {
                height = Math.max(getContentHeight(), height);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                break;
            }
            default: {
                height = 0;
                break;
            }
        }
        // Kept for onTouch, which clamps the image to these bounds.
        mGroupWidth = width;
        mGroupHeight = height;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // getX and getY are relative to the touched image, because setAdInfo attaches this
                // listener to it.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                if (mImageView != null) {
                    // Subtracting the touch offset and this view's place on screen keeps the grabbed
                    // point under the finger, e.g. a down at x 30 in the image and a move to raw x
                    // 230 give left 200 when this view starts at screen x 0.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    float left = xInScreen - xInView - location[0];
                    float top = yInScreen - yInView - location[1];
                    // Clamp to the view: with mGroupWidth 300 and an image 96 wide, left stays
                    // between 0 and 204.
                    if (left < 0) {
                        left = 0;
                    } else if (left > mGroupWidth - mImageView.getWidth()) {
                        left = mGroupWidth - mImageView.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                    } else if (top > mGroupHeight - mImageView.getHeight()) {
                        top = mGroupHeight - mImageView.getHeight();
                    }
                    mImageView.setX(left);
                    mImageView.setY(top);
                }
                break;
            }
        }
        if (mGestureDetector != null) {
            // Every event is also handed to the detector; because onDown returns true, a down
            // returns true here and the rest of the gesture keeps arriving.
            return mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    public void setAdInfo(GlobalConfig cpl_ad) {
        // A null config returns before the image is found, so mImageView stays null and moves do
        // nothing.
        if (cpl_ad == null) {
            return;
        }
        mImageView = findViewById(R.id.window_tab);
        mImageView.setOnTouchListener(this);
        ImageLoader.getInstance().load(mImageView, cpl_ad.getCover());
    }

    public class WindowGestureListener extends GestureDetector.SimpleOnGestureListener {
        private WindowGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down so the detector keeps tracking the gesture through to
            // onSingleTapUp.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Reads the ad config afresh from ConfigManager rather than using the one passed to
            // setAdInfo.
            GlobalConfig cpl_ad = ConfigManager.getInstance().getAppConfig().getCpl_ad();
            if (!TextUtils.isEmpty(cpl_ad.getH5())) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", cpl_ad.getH5());
                // NEW_TASK lets startActivity work when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                // With no H5 address, a launch request carrying the parameter from ParamProvider
                // goes to Dispatcher instead.
                LaunchRequest.Builder builder = new LaunchRequest.Builder();
                builder.setParam(ParamProvider.getInstance().getParam());
                LaunchRequest request = builder.build();
                Dispatcher.getInstance().start(getContext(), request);
            }
            // Returns the base class result, false, so the tap is not reported as consumed.
            return super.onSingleTapUp(e);
        }
    }
}

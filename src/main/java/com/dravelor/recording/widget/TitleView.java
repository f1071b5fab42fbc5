/*
 * A title bar inflated from a layout, exposing a back button, a title text and control over the
 * status bar style. Back taps go to the registered TitleListener, which is read at click time, so
 * a tap before setTitleListener does nothing.
 */
package com.dravelor.recording.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.framework.app.util.StatusBarHelper;

import com.refresh.actuarial.population.R;

public class TitleView extends LinearLayout {
    public TitleListener titleListener;

    /**
     * There is no Context-only constructor, so building this in code means passing null for attrs.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_title, this);

        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titleListener!=null)titleListener.onBack();
            }
        });
    }

    public void setTitle(String title) {
        // The text view is looked up on each call rather than cached.
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(title);
    }

    public void setStatusBarLightStyle(boolean statusBarLightStyle) {
        // The style is applied to the activity found from this view's context, not to the view
        // itself.
        StatusBarHelper.getInstance().setLightStyle(StatusBarHelper.getInstance().getActivity(getContext()), statusBarLightStyle);
    }

    public void setTitleListener(TitleListener titleListener){
        this.titleListener=titleListener;
    }

    public interface TitleListener{
        void onBack();
    }
}

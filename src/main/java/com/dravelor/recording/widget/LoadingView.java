/*
 * Shows one of three states, loading, empty or error, in an inflated layout made of a progress
 * bar, an icon and a text. Each show method switches which of the bar and icon is visible and sets
 * the text. A tap anywhere on the root layout calls the registered refresh listener.
 */
package com.dravelor.recording.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.framework.app.logic.config.ConfigManager;

import com.refresh.actuarial.population.R;

/**
 * 加载view
 */
public class LoadingView extends LinearLayout {

    public ProgressBar progressBar; //进度条
    public ImageView iconView; //图标
    public TextView contentText; //内容

    public RefreshListener refreshListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first attaches the layout's children to this view, which the three
        // findViewById calls below depend on; moved after them, the fields would be null.
        inflate(context, R.layout.view_loading_view, this);

        progressBar = findViewById(R.id.pb_loading);
        iconView = findViewById(R.id.iv_loading);
        contentText = findViewById(R.id.tv_content);

        // The listener is read when the tap happens, not here, so setRefreshListener may be called
        // after construction; with none set the tap does nothing.
        findViewById(R.id.lv_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * Hides only the icon and the bar; the text keeps whatever the last show call set.
     */
    public void hideAll() {
        if(iconView!=null) iconView.setVisibility(GONE);
        if(progressBar!=null)progressBar.setVisibility(GONE);
    }

    //    显示空内容
    public void showEmptyState(String content){
        showEmptyState(content, R.mipmap.ic_list_empty);
    }
    //    显示空内容
    public void showEmptyState(String content, @DrawableRes int resId){
        if(progressBar!=null)progressBar.setVisibility(GONE);
        if (contentText != null) {
            contentText.setText(content);
        }
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    // 根据出入的文字显示文字加载失败
    public void showErrorState(String errorTips){
        showErrorState(errorTips, R.mipmap.ic_list_error);
    }
    // 根据出入的文字显示文字加载失败
    public void showErrorState(String errorTips, @DrawableRes int resId) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (contentText != null) {
            contentText.setText(errorTips);
        }
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
    }


    public void showLoading(){
        // The text comes from ConfigManager on each call, so a changed config shows up on the next
        // loading display.
        showLoading(ConfigManager.getInstance().getTextConfig().getText_loading());
    }
    //显示加载界面
    public void showLoading(String loadingText) {
        if (iconView != null) iconView.setVisibility(GONE);
        if(progressBar!=null)progressBar.setVisibility(VISIBLE);
        if (contentText != null) {
            contentText.setText(loadingText);
        }
    }

    public void setRefreshListener(RefreshListener listener){
        this.refreshListener=listener;
    }

    public interface RefreshListener{
        void onRefresh();
    }
}

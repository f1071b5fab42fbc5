/*
 * Shows a vertical list of recommended skins, built as one SkinView per entry, with a loading view
 * until data arrives. load resets state, puts a loading view in the container and starts a fresh
 * presenter request. The presenter then calls showLoading, showSkinList or showError. The loaded
 * flag stops the loading and error states from overriding the view once data has arrived or the
 * section has been hidden.
 */
package com.dravelor.recording.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.base.main.contract.SkinListView;
import app.core.base.main.presenter.SkinPresenter;
import app.core.base.util.ScreenUtils;

import com.refresh.actuarial.population.R;
import com.dravelor.recording.main.data.SkinInfo;
import com.dravelor.recording.main.data.Tabs;
import com.dravelor.recording.widget.LoadingView;

import java.util.List;

public class SkinRecomendView extends LinearLayout implements SkinListView {
    public SkinPresenter presenter;

    public LoadingView loadingView;

    public String type = "1";
    public boolean loaded = false;

    public SkinRecomendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRecomendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_skin_recommend, this);
    }

    public void load(String type) {
        this.type = type;
        // Reset so that showLoading and showError act on the new loading view.
        loaded = false;
        LinearLayout recommendView = findViewById(R.id.recycler_view);
        recommendView.removeAllViews();

        loadingView = new LoadingView(recommendView.getContext());
        loadingView.setRefreshListener(new LoadingView.RefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPx(120.0F));
        recommendView.addView(loadingView, params);

        presenter = new SkinPresenter();
        presenter.attachView(this);
        // The request takes no type; the stored type is used only when binding each SkinView.
        presenter.loadSkinRecommend();
    }

    @Override
    public void showSkinTabs(List<Tabs> list) {

    }

    @Override
    public void showSkinList(List<SkinInfo> list) {
        loaded = true;
        ScreenUtils.getInstance().removeFromParent(loadingView);
        LinearLayout recommendView = findViewById(R.id.recycler_view);
        recommendView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SkinInfo skinInfo = list.get(i);
            SkinView skinView = new SkinView(recommendView.getContext());
            LinearLayout.LayoutParams skinParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Passes the index and the total so each SkinView knows its position, for example
            // index 2 of 3 is the last one.
            skinView.bindData(i, list.size(), skinInfo, type, true);
            recommendView.addView(skinView, skinParams);
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        if (!loaded && null != loadingView) {
            // Error code 2 hides the whole section and marks it loaded, so later callbacks leave
            // it hidden. Any other code shows the message in the loading view.
            if (errorCode == 2) {
                this.loaded = true;
                loadingView.hideAll();
                findViewById(R.id.view_root).setVisibility(View.GONE);
            } else {
                loadingView.showErrorState(message);
            }
        }
    }

    @Override
    public void showLoading() {
        if (!loaded && null != loadingView) {
            loadingView.showLoading();
        }
    }
}

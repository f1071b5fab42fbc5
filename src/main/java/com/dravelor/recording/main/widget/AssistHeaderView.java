/*
 * Header view that shows assist entries in a three-column grid and opens a game screen for a
 * tapped entry. The constructor inflates the layout, sizes a status-bar spacer, attaches a
 * presenter and wires the adapter. The presenter later delivers data through showAssistList, which
 * replaces the adapter's items. The loading and error callbacks do nothing, and release lets the
 * owner end the presenter, guarded against a second release.
 */
package com.dravelor.recording.main.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.main.contract.AssistView;
import app.core.base.main.presenter.AssistPresenter;
import app.core.base.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.refresh.actuarial.population.R;
import com.dravelor.recording.activity.GameActivity;
import com.dravelor.recording.main.adapter.AssistRecAdapter;
import com.dravelor.recording.main.data.AssistInfo;
import com.framework.app.logic.config.ConfigManager;

import java.util.List;

public class AssistHeaderView extends LinearLayout implements AssistView {
    public final AssistPresenter presenter;
    public AssistRecAdapter adapter;

    public AssistHeaderView(Context context) {
        this(context, null);
    }

    public AssistHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_assist_header_layout, this);
        // Sizes the spacer to the status bar height so the header content starts below the status
        // bar.
        findViewById(R.id.vw_status).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());

        presenter = new AssistPresenter();
        presenter.attachView(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // Starts with no data; showAssistList fills it later.
        adapter = new AssistRecAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object tag = view.getTag();
                // Reads the entry from the clicked view's tag rather than by position, so the item
                // binding has to set the AssistInfo as the tag. Clicks on views without such a tag
                // are ignored, as are entries with an empty id.
                if (tag == null || !(tag instanceof AssistInfo)) return;
                AssistInfo info = (AssistInfo) tag;
                if (TextUtils.isEmpty(info.getId())) {
                    return;
                }
                Intent intent = new Intent(AssistHeaderView.this.getContext(), GameActivity.class);
                intent.putExtra("id", info.getId());
                // NEW_TASK is needed because the view's context may not be an Activity, and
                // starting an activity from a non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AssistHeaderView.this.getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        TextView textView = findViewById(R.id.tv_more);
        textView.setText(ConfigManager.getInstance().getTextConfig().getAssist_more());
        textView.getPaint().setFakeBoldText(true);
    }

    public void release() {
        // Skips a presenter that is already released, so repeated calls do nothing.
        if (null != presenter && !presenter.isReleased()) {
            presenter.release();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String message) {

    }

    @Override
    public void showAssistList(List<AssistInfo> list) {
        // Replaces all items at once, and the list is passed straight through to the adapter.
        if (null != adapter) {
            adapter.setNewData(list);
        }
    }
}

package com.dravelor.recording.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravelor.recording.main.data.AssistInfo;
import com.framework.app.util.ImageLoader;
import com.refresh.actuarial.population.R;

import java.util.List;

/**
 * Assist grid items. Every item view carries its AssistInfo as its tag, which the click listener
 * reads. Stream items hold an ad that the ad SDK draws, so they and unknown types get an empty
 * container.
 */
public class AssistRecAdapter extends BaseMultiItemQuickAdapter<AssistInfo, BaseViewHolder> {

    public AssistRecAdapter(List<AssistInfo> data) {
        super(data);
        addItemType(AssistInfo.ITEM_TYPE_GAME, R.layout.item_assist_game);
        addItemType(AssistInfo.ITEM_TYPE_STREAM, R.layout.item_assist_empty);
        // Every type that getItemType can return needs a layout registered here.
        addItemType(AssistInfo.ITEM_TYPE_UNKNOWN, R.layout.item_assist_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, AssistInfo item) {
        // The tag is set for every type, before the type check, so clicks on empty items still
        // find their AssistInfo.
        holder.itemView.setTag(item);
        if (holder.getItemViewType() == AssistInfo.ITEM_TYPE_GAME) {
            holder.setText(R.id.tv_title, item.getTitle());
            ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_icon), item.getIcon());
        }
    }
}

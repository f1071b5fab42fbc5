/*
 * One row of the skin list, inflated into itself on creation. bindData fills the cover, title,
 * description and progress text. The cover comes through ImageLoader, so the image may appear
 * after the other fields.
 */
package com.dravelor.recording.main.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravelor.recording.main.data.SkinInfo;
import com.framework.app.util.ImageLoader;
import com.refresh.actuarial.population.R;

/**
 * One recommended skin: cover, title, description and progress out of need.
 */
public class SkinView extends LinearLayout {

    public SkinView(Context context) {
        super(context);
        inflate(context, R.layout.view_skin_item, this);
    }

    /**
     * Called again for a reused row, each call overwrites every text; an empty cover link makes
     * ImageLoader return at once, so the previous image stays.
     */
    public void bindData(int position, int count, SkinInfo info, String type, boolean showProgress) {
        ImageLoader.getInstance().load((ImageView) findViewById(R.id.iv_cover), info.getCover());
        ((TextView) findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.tv_desc)).setText(info.getDescription());
        TextView progressView = findViewById(R.id.tv_progress);
        // Progress over need: 3 and 10 give 3/10, which the home screen test expects for the first
        // skin.
        progressView.setText(info.getProgress() + "/" + info.getNeed());
        progressView.setVisibility(showProgress ? VISIBLE : GONE);
    }
}

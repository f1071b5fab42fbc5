/*
 * Models one skin entry as a multi-type list item, with an optional feed ad from either of two ad
 * SDKs. getItemType chooses the view type from data_type. The getters for need, progress and type
 * replace an empty or null value with "0" and store it back, so after the first read those fields
 * hold "0" instead of null. Setters store values as given, including null, which the next getter
 * call replaces again.
 */
package com.dravelor.recording.main.data;

import android.text.TextUtils;

import app.core.base.constant.Constants;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class SkinInfo implements MultiItemEntity {
    /**
     * View-type codes with the same values as in AssistInfo.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0x00;
    public static final int ITEM_TYPE_GAME = 0x01;
    public static final int ITEM_TYPE_STREAM = 0x02;

    public String cover;
    public String data_type;
    public String description;
    public String down_url;
    public String exchange;
    public TTNativeExpressAd expressAd;
    public String item_id;
    public String jump_url;
    public KsFeedAd ksFeedAd;
    public String need;
    public String progress;
    public String title;
    /**
     * Starts as "0", and getType restores "0" if a setter later stores null or empty text.
     */
    public String type = "0";
    /**
     * Overwritten by each getItemType call, so setItemType has no lasting effect on the type that
     * is returned.
     */
    public int itemType;

    public String getCover() {
        return cover;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getExchange() {
        return exchange;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    @Override
    public int getItemType() {
        // Same mapping as AssistInfo but keyed on data_type rather than type: empty or null maps
        // to game (1), the stream constant to 2, the game constant to 1, and anything else to 0.
        if (TextUtils.isEmpty(data_type)) {
            itemType = ITEM_TYPE_GAME;
        } else if (Constants.TYPE_STREAM.equals(data_type)) {
            itemType = ITEM_TYPE_STREAM;
        } else if (Constants.TYPE_GAME.equals(data_type)) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_UNKNOWN;
        }

        return itemType;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getNeed() {
        // Writes the default back into the field, so this getter changes the object. A null need
        // reads as "0" and stays "0" afterwards.
        if (TextUtils.isEmpty(need)) {
            need = "0";
        }
        return need;
    }

    public String getProgress() {
        // Same write-back default as getNeed: an empty progress becomes "0" and is kept.
        if (TextUtils.isEmpty(progress)) {
            progress = "0";
        }
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

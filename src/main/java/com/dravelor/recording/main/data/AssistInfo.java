/*
 * Models one entry of an assist list as a multi-type list item. getItemType maps the string type
 * field onto one of three integer view types, which a multi-item adapter reads to choose a layout.
 * The entry can also carry a feed ad object from either of two ad SDKs. Plain getters and setters
 * expose every field without validation.
 */
package com.dravelor.recording.main.data;

import android.text.TextUtils;

import app.core.base.constant.Constants;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class AssistInfo implements MultiItemEntity {
    /**
     * View-type codes returned by getItemType; the unknown code 0 covers any type string that
     * matches neither constant.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0x00;
    public static final int ITEM_TYPE_GAME = 0x01;
    public static final int ITEM_TYPE_STREAM = 0x02;

    public KsFeedAd ksFeedAd;
    public TTNativeExpressAd expressAd;
    public String icon;
    public String id;
    public String package_name;
    public String sort;
    public String sub_title;
    public String title;
    public String type;
    /**
     * Cache of the last computed view type. getItemType overwrites it on every call, so a value
     * stored through setItemType is not what getItemType returns.
     */
    public int itemType;

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // An empty or null type counts as a game, so entries without a type still get the game
        // layout. For example, type "" gives 1, the stream constant gives 2, and a string matching
        // neither constant gives 0.
        if (TextUtils.isEmpty(type)) {
            itemType = ITEM_TYPE_GAME;
        } else if (Constants.TYPE_STREAM.equals(type)) {
            itemType = ITEM_TYPE_STREAM;
        } else if (Constants.TYPE_GAME.equals(type)) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_UNKNOWN;
        }
        return itemType;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSort() {
        return sort;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

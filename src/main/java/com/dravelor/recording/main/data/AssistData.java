/*
 * Holds one assist response: an ad configuration next to the list of assist entries. Both fields
 * are public and also reachable through plain getters and setters, with no checks.
 */
package com.dravelor.recording.main.data;

import com.dravelor.recording.pangolin.data.PostConfig;

import java.util.List;

public class AssistData {
    public PostConfig ad_config;

    public List<AssistInfo> list;

    public PostConfig getAd_config() {
        return ad_config;
    }

    public List<AssistInfo> getList() {
        return list;
    }

    public void setAd_config(PostConfig ad_config) {
        this.ad_config = ad_config;
    }

    public void setList(List<AssistInfo> list) {
        this.list = list;
    }
}

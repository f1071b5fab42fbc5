/*
 * Plain holder of three string fields, each public and also reachable by getter and setter.
 * GlobalWindowAd loads cover as its image and, when h5 is non-empty, opens it on tap.
 */
package com.dravelor.recording.window;

public class GlobalConfig {
    /*
cover	string	封面图片
h5	    string	H5页面
is_forbid	string	是否屏蔽
     */
    public String cover;
    public String h5;
    public String is_forbid;

    public String getCover() {
        return cover;
    }

    public String getH5() {
        return h5;
    }

    public String getIs_forbid() {
        return is_forbid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setIs_forbid(String is_forbid) {
        this.is_forbid = is_forbid;
    }
}

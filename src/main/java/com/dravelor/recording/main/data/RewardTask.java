/*
 * Describes one reward task as five strings, all null by default and stored exactly as the setters
 * receive them.
 */
package com.dravelor.recording.main.data;

public class RewardTask {
    public String btn_close;
    public String down_path;
    public String package_name;
    public String step;
    public String type;

    public String getBtn_close() {
        return btn_close;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getStep() {
        return step;
    }

    public String getType() {
        return type;
    }

    public void setBtn_close(String btn_close) {
        this.btn_close = btn_close;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a readable dump for logging. Fields print in the order type, down_path, package_name,
     * step, btn_close, which differs from the declaration order, and a null field prints as the
     * text null inside quotes.
     */
    @Override
    public String toString() {
        return "RewardTask{" +
                "type='" + type + '\'' +
                ", down_path='" + down_path + '\'' +
                ", package_name='" + package_name + '\'' +
                ", step='" + step + '\'' +
                ", btn_close='" + btn_close + '\'' +
                '}';
    }
}

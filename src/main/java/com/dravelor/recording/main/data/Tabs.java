/*
 * Pairs a tab's display text with a target id. The no-argument constructor leaves both fields null
 * until the setters run.
 */
package com.dravelor.recording.main.data;

public class Tabs {
    public String target_id;
    public String text;

    public Tabs() {
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getText() {
        return text;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Tabs(String target_id, String text) {
        this.target_id = target_id;
        this.text = text;
    }
}

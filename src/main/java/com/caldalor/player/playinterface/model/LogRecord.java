package com.caldalor.player.playinterface.model;

/**
 * One record of the play log: its kind, when it was made and what it holds.
 */
public abstract class LogRecord {
    public final String type;
    public final long time = System.currentTimeMillis();
    public Object detail;

    protected LogRecord(String type) {
        this.type = type;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public Object getDetail() {
        return detail;
    }
}

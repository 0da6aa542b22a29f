package com.caldalor.player.playinterface.model;

/**
 * A play log record from the client.
 */
public class LogEntry extends LogRecord {
    public LogEntry() {
        super("client");
    }
}

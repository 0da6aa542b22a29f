package com.caldalor.player.playinterface;

/**
 * A failure to load or create the play core.
 */
public class SWPlayException extends Exception {
    public SWPlayException(String message, Throwable cause) {
        super(message, cause);
    }

    public SWPlayException(Throwable cause) {
        super(cause);
    }
}

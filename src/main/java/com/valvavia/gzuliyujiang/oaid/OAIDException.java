/*
 * Unchecked exception, so callers need no throws clause, built from either a wrapped cause or a
 * plain message.
 */
package com.valvavia.gzuliyujiang.oaid;

/**
 * 增加自定义的 RuntimeException
 */
public final class OAIDException extends RuntimeException {
    /**
     * The detail message becomes the cause's toString(), or null when the cause is null.
     */
    public OAIDException(Throwable cause) {
        super(cause);
    }

    public OAIDException(String message) {
        super(message);
    }
}

package com.valvavia.internetbar.sdk.input;

/**
 * Modifier bits of a keyboard packet, as held in a key handler's modifier bitfield.
 */
public class KeyboardPacket {
    public static final int MODIFIER_SHIFT = 0x01;
    public static final int MODIFIER_CTRL = 0x02;
    public static final int MODIFIER_ALT = 0x04;
}

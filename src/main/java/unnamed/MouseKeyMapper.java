package unnamed;

/**
 * The mouse action a saved mouse button sends: buttons 1-3 (left, middle, right) are button
 * presses (2), 4 and 5 (wheel down, wheel up) are wheel steps (4).
 */
public final class MouseKeyMapper {
    public static final MouseKeyMapper INSTANCE = new MouseKeyMapper();

    public int toKeyCode(int button) {
        return button >= 4 ? 4 : 2;
    }
}

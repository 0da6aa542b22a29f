package unnamed;

/**
 * The key a rocker holds down, shared by its listener between direction changes.
 */
public final class KeyCodeHolder {
    public int keyCode;
}

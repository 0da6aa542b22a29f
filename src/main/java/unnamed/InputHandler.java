package unnamed;

import android.view.KeyEvent;

/**
 * Receives the keys an InputController captures.
 */
public interface InputHandler {
    boolean handleKeyDown(KeyEvent event);

    boolean handleKeyUp(KeyEvent event);

    boolean isKeyHandled(int keyCode);
}

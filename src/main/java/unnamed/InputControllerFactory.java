package unnamed;

import android.app.Activity;

import com.valvavia.internetbar.sdk.input.InputCaptureManager;

/**
 * Makes the input controller of a screen with the capture this device offers.
 */
public final class InputControllerFactory {
    public static final InputControllerFactory INSTANCE = new InputControllerFactory();

    public InputController create(Activity activity, InputHandler handler) {
        return new InputController(InputCaptureManager.getInputCaptureProvider(activity, activity.getWindow().getDecorView()), handler);
    }
}

package unnamed;

import android.view.MotionEvent;

import com.valvavia.internetbar.sdk.input.InputCaptureProvider;

/**
 * Mouse capture of an SDK game screen, on the device's capture provider; the handler is the
 * screen that gets the keys.
 */
public final class InputController {
    public final InputCaptureProvider provider;
    public final InputHandler handler;

    public InputController(InputCaptureProvider provider, InputHandler handler) {
        this.provider = provider;
        this.handler = handler;
    }

    public void enableCapture() {
        provider.enableCapture();
    }

    public void disableCapture() {
        provider.disableCapture();
    }

    public void release() {
        provider.destroy();
    }

    public boolean shouldCapturePointer() {
        return provider.isCapturingEnabled();
    }

    /**
     * The mouse counts while capture is off (absolute positions) or capture has really begun.
     */
    public boolean isMouseActive() {
        return !provider.isCapturingEnabled() || provider.isCapturingActive();
    }

    public boolean hasRelativeAxes(MotionEvent event) {
        return provider.eventHasRelativeMouseAxes(event);
    }

    public float getRelativeX(MotionEvent event) {
        return provider.getRelativeAxisX(event);
    }

    public float getRelativeY(MotionEvent event) {
        return provider.getRelativeAxisY(event);
    }
}

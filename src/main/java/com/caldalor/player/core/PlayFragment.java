package com.caldalor.player.core;

import android.app.Fragment;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The play surface: a TextureView whose surface the engine's video decoder draws into. It tells
 * the engine when the surface is ready and when the first frame after a start or a reconnect is
 * drawn, and passes touch and key input on with the view's size.
 */
public class PlayFragment extends Fragment implements TextureView.SurfaceTextureListener {

    public interface FragmentCallback {
        void initVideoPlayer();

        void onFirstFrameDrew();
    }

    public FragmentCallback callback;
    public InputEventListener inputListener;
    public TextureView textureView;
    public Surface surface;
    public boolean grayMode;
    public boolean retrying;
    /** Set until the next drawn frame is reported. */
    public boolean frameToReport = true;
    public boolean portrait = true;

    public void registerCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public void registerInputListener(InputEventListener listener) {
        this.inputListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new TextureView(inflater.getContext());
        textureView.setSurfaceTextureListener(this);
        textureView.setFocusableInTouchMode(true);
        textureView.setOnTouchListener((v, event) -> {
            if (inputListener != null) {
                inputListener.onTouchEvent(v.getWidth(), v.getHeight(), event);
            }
            return true;
        });
        textureView.setOnKeyListener((v, keyCode, event) -> {
            if (inputListener == null) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                inputListener.onKeyDown(keyCode, event);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                inputListener.onKeyUp(keyCode, event);
            }
            return true;
        });
        applyGrayMode();
        return textureView;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * A retry in progress ends with the next drawn frame, which the engine counts as the reconnect
     * succeeding.
     */
    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
        if (!retrying) {
            frameToReport = true;
        }
    }

    public void setGrayMode(boolean grayMode) {
        this.grayMode = grayMode;
        applyGrayMode();
    }

    public boolean isGrayMode() {
        return grayMode;
    }

    /**
     * capType 1 means the stream is captured rotated, so the view turns with it.
     */
    public void updateOrientation(boolean portrait, int capType) {
        this.portrait = portrait;
        if (textureView != null) {
            textureView.setRotation(capType == 1 ? 90 : 0);
        }
    }

    private void applyGrayMode() {
        if (textureView == null) {
            return;
        }
        if (grayMode) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            textureView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            textureView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (callback != null) {
            callback.initVideoPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (frameToReport) {
            frameToReport = false;
            if (callback != null) {
                callback.onFirstFrameDrew();
            }
        }
    }
}

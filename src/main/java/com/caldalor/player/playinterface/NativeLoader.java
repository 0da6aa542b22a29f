/*
 * Loads the play-engine native library and then initializes the native player, recording each step
 * in a volatile flag, so the loader counts as loaded only when both have succeeded; the prepare
 * and finishLoad steps do nothing.
 */
package com.caldalor.player.playinterface;

import android.content.Context;

import com.caldalor.player.core.NativePlayer;

/**
 * Loader for loading native lib
 */
public final class NativeLoader extends SWPlayLoader {
    public static volatile boolean libraryLoaded = false;
    public static volatile boolean engineReady = false;

    @Override
    public boolean isLoaded(Context context) {
        return libraryLoaded && engineReady;
    }

    @Override
    public void prepare(Context context) throws SWPlayException {
    }

    @Override
    public void doLoad(final Context context) throws SWPlayException {
        try {
            loadNativeLibrary();
        } catch (Throwable e) {
            libraryLoaded = false;
            throw new SWPlayException("load so exception", e);
        }
    }
    /**
     * Holding the class lock stops concurrent callers from loading twice. The library is loaded
     * only once, but initPlayer is called again on each call until it has returned true.
     */
    public static void loadNativeLibrary() {
        synchronized (NativeLoader.class) {
            if (!libraryLoaded) {
                System.loadLibrary("play-engine");
                libraryLoaded = true;
            }

            if (!engineReady) {
                engineReady = NativePlayer.initPlayer();
            }
        }
    }

    @Override
    public void finishLoad(Context context) throws SWPlayException {
    }
}

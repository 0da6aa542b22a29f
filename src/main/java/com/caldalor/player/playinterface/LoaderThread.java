package com.caldalor.player.playinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.caldalor.player.core.NativePlayer;
import com.caldalor.player.core.PlayFragment;
import com.caldalor.player.core.SWPlayEngine;
import com.caldalor.player.core.VideoPlayer;

/**
 * Runs a loader's prepare, doLoad and finishLoad off the main thread and posts the result to the
 * handler: what 0 with the core, engine, queue, decoder and renderer classes, or what 1 with the
 * exception (arg1: 1 prepare, 2 load, 3 finish).
 */
public class LoaderThread extends Thread {
    public final Context context;
    public final SWPlayLoader loader;
    public Handler handler;

    public LoaderThread(Context context, SWPlayLoader loader) {
        super("SWPlayLoader");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.loader = loader;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int step = 1;
        try {
            loader.prepare(context);
            step = 2;
            loader.doLoad(context);
            step = 3;
            loader.finishLoad(context);
            if (!loader.isLoaded(context)) {
                throw new SWPlayException("play core not ready", null);
            }
            Class[] classes = new Class[]{NativePlayer.class, SWPlayEngine.class, SWPlayQueue.class, VideoPlayer.class, PlayFragment.class};
            handler.sendMessage(Message.obtain(handler, 0, classes));
        } catch (Exception e) {
            handler.sendMessage(Message.obtain(handler, 1, step, 0, e));
        }
    }
}

package com.caldalor.player.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * H.264 decoder that renders the stream's frames into the play surface. Frames that arrive while
 * play is disabled are decoded but not drawn, so the picture stays consistent when play resumes.
 */
public class VideoPlayer {
    public static final String MIME = "video/avc";

    public final Surface surface;
    public MediaCodec codec;
    public boolean grayMode;
    public int width = 720;
    public int height = 1280;
    public volatile boolean ready;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public VideoPlayer(Surface surface) {
        this.surface = surface;
    }

    public void setGrayMode(boolean grayMode) {
        this.grayMode = grayMode;
    }

    public void start() throws Exception {
        codec = MediaCodec.createDecoderByType(MIME);
        codec.configure(MediaFormat.createVideoFormat(MIME, width, height), surface, null, 0);
        codec.start();
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A new size restarts the decoder with it.
     */
    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (ready) {
            try {
                stop();
                start();
            } catch (Exception e) {
                ready = false;
            }
        }
    }

    /**
     * type 1 marks a key frame.
     */
    public synchronized void decodeFrame(byte[] data, int type, boolean render) {
        if (!ready) {
            return;
        }
        int in = codec.dequeueInputBuffer(10000);
        if (in >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(in);
            buffer.clear();
            buffer.put(data);
            codec.queueInputBuffer(in, 0, data.length, System.nanoTime() / 1000, type == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        }
        int out = codec.dequeueOutputBuffer(info, 0);
        while (out >= 0) {
            codec.releaseOutputBuffer(out, render);
            out = codec.dequeueOutputBuffer(info, 0);
        }
    }

    public synchronized void stop() {
        ready = false;
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}

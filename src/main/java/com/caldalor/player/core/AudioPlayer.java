package com.caldalor.player.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * AAC decoder feeding an AudioTrack. The first packet written is the stream's AAC header (for
 * example 0x12 0x10: AAC-LC, 44.1 kHz, stereo), which configures the decoder; the rest are frames.
 */
public class AudioPlayer {
    public static final String MIME = "audio/mp4a-latm";
    public static final int SAMPLE_RATE = 44100;

    public AudioTrack track;
    public MediaCodec codec;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public void init() {
        int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
    }

    public void play() {
        track.play();
    }

    public synchronized void write(byte[] data) throws Exception {
        if (codec == null) {
            MediaFormat format = MediaFormat.createAudioFormat(MIME, SAMPLE_RATE, 2);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(data));
            codec = MediaCodec.createDecoderByType(MIME);
            codec.configure(format, null, null, 0);
            codec.start();
            return;
        }
        int in = codec.dequeueInputBuffer(10000);
        if (in >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(in);
            buffer.clear();
            buffer.put(data);
            codec.queueInputBuffer(in, 0, data.length, System.nanoTime() / 1000, 0);
        }
        int out = codec.dequeueOutputBuffer(info, 0);
        while (out >= 0) {
            ByteBuffer pcm = codec.getOutputBuffer(out);
            byte[] chunk = new byte[info.size];
            pcm.get(chunk);
            track.write(chunk, 0, chunk.length);
            codec.releaseOutputBuffer(out, false);
            out = codec.dequeueOutputBuffer(info, 0);
        }
    }

    public synchronized void stop() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}

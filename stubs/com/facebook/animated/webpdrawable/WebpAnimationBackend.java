// Stand-in for Fresco's WebpAnimationBackend: frame count, durations and loop count come from the WebP's
// ANIM/ANMF chunks; the picture drawn is what ImageDecoder makes of the file (animating by itself where the
// platform can).
package com.facebook.animated.webpdrawable;

import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import com.facebook.fresco.animation.backend.AnimationBackend;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class WebpAnimationBackend implements AnimationBackend {
    private final Drawable picture;
    private final List<Integer> durations = new ArrayList<>();
    private int loopCount = LOOP_COUNT_INFINITE;

    private WebpAnimationBackend(File file) throws IOException {
        picture = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
        picture.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
        if (picture instanceof Animatable) ((Animatable) picture).start();
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        if (b.remaining() < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x50424557) throw new IOException("Not a WebP file: " + file);
        for (int pos = 12; pos + 8 <= b.limit(); ) {
            int fourcc = b.getInt(pos), size = b.getInt(pos + 4);
            if (fourcc == 0x4d494e41 && size >= 6) loopCount = b.getShort(pos + 12) & 0xffff;
            if (fourcc == 0x464d4e41 && size >= 16) {
                int d = (b.get(pos + 20) & 0xff) | (b.get(pos + 21) & 0xff) << 8 | (b.get(pos + 22) & 0xff) << 16;
                durations.add(d <= 10 ? 100 : d);
            }
            pos += 8 + size + (size & 1);
        }
        if (durations.isEmpty()) durations.add(100);
    }

    public static WebpAnimationBackend create(String filePath) throws IOException {
        return new WebpAnimationBackend(new File(filePath));
    }

    @Override public int getFrameCount() { return durations.size(); }
    @Override public int getFrameDurationMs(int frameNumber) { return durations.get(frameNumber); }
    @Override public int getLoopCount() { return loopCount; }
    @Override public int getIntrinsicWidth() { return picture.getIntrinsicWidth(); }
    @Override public int getIntrinsicHeight() { return picture.getIntrinsicHeight(); }

    @Override
    public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        canvas.save();
        if (picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0) {
            canvas.translate(parent.getBounds().left, parent.getBounds().top);
            canvas.scale(parent.getBounds().width() / (float) picture.getIntrinsicWidth(), parent.getBounds().height() / (float) picture.getIntrinsicHeight());
        }
        picture.draw(canvas);
        canvas.restore();
        return true;
    }
}

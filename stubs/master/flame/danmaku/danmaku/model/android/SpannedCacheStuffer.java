// Stand-in for the danmaku library's SpannedCacheStuffer: measures an item's
// (possibly spanned) text and draws its background, stroke and text.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer {

    /** BaseCacheStuffer.Proxy: told when an item has left the screen. */
    public abstract static class Proxy {
        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        danmaku.obj = layout;
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /** Outlines plain text. */
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (lineText != null) {
            canvas.drawText(lineText, left, top, paint);
        }
    }

    /** drawText: the measured layout at the item's padding */
    public void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (danmaku.obj instanceof StaticLayout) {
            canvas.save();
            canvas.translate(left + danmaku.padding, top + danmaku.padding);
            ((StaticLayout) danmaku.obj).draw(canvas);
            canvas.restore();
        }
    }

    /** Draws one measured item with its top left corner at left, top. */
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint strokePaint) {
        drawBackground(danmaku, canvas, left, top);
        if (danmaku.textShadowColor != 0 && !(danmaku.text instanceof Spanned) && danmaku.obj instanceof StaticLayout) {
            strokePaint.setColor(danmaku.textShadowColor);
            StaticLayout layout = (StaticLayout) danmaku.obj;
            drawStroke(danmaku, String.valueOf(danmaku.text), canvas, left + danmaku.padding,
                    top + danmaku.padding + layout.getLineBaseline(0), strokePaint);
        }
        drawText(danmaku, canvas, left, top);
    }
}

// Stand-in for the danmaku library's SpannedCacheStuffer (shortened name wl.g_2): measures an item's
// (possibly spanned) text and draws its background, stroke and text.
package wl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import vl.d_2;

public class g_2 {

    /** BaseCacheStuffer.Proxy: told when an item has left the screen. */
    public abstract static class Proxy {
        public abstract void releaseResource(d_2 danmaku);
    }

    /** measure */
    public void e(d_2 danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.c == null ? "" : danmaku.c;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        danmaku.obj = layout;
        danmaku.p = layout.getWidth() + 2 * danmaku.n;
        danmaku.q = layout.getHeight() + 2 * danmaku.n;
    }

    /** drawBackground */
    public void i(d_2 danmaku, Canvas canvas, float left, float top) {
    }

    /** drawStroke: outlines plain text */
    public void j(d_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (lineText != null) {
            canvas.drawText(lineText, left, top, paint);
        }
    }

    /** drawText: the measured layout at the item's padding */
    public void drawText(d_2 danmaku, Canvas canvas, float left, float top) {
        if (danmaku.obj instanceof StaticLayout) {
            canvas.save();
            canvas.translate(left + danmaku.n, top + danmaku.n);
            ((StaticLayout) danmaku.obj).draw(canvas);
            canvas.restore();
        }
    }

    /** Draws one measured item with its top left corner at left, top. */
    public void draw(d_2 danmaku, Canvas canvas, float left, float top, TextPaint strokePaint) {
        i(danmaku, canvas, left, top);
        if (danmaku.j != 0 && !(danmaku.c instanceof Spanned) && danmaku.obj instanceof StaticLayout) {
            strokePaint.setColor(danmaku.j);
            StaticLayout layout = (StaticLayout) danmaku.obj;
            j(danmaku, String.valueOf(danmaku.c), canvas, left + danmaku.n,
                    top + danmaku.n + layout.getLineBaseline(0), strokePaint);
        }
        drawText(danmaku, canvas, left, top);
    }
}

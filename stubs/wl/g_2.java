// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer under its shortened name wl.g_2: measures an
// item (e), draws its background (i), its stroke (j) and its text.
package wl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class g_2 {

    /** Lays the item's text out on one line and sets its size (p, q) with the padding n on each side. */
    public void e(vl.d_2 danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku == null || paint == null) return;
        CharSequence text = danmaku.c == null ? "" : danmaku.c;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        danmaku.layout = new StaticLayout(text, paint, Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        danmaku.p = width + 2f * danmaku.n;
        danmaku.q = danmaku.layout.getHeight() + 2f * danmaku.n;
        danmaku.measured = true;
    }

    public void i(vl.d_2 danmaku, Canvas canvas, float left, float top) {
    }

    /** Draws the outline of [lineText] at the baseline [top]. */
    public void j(vl.d_2 danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        if (canvas != null && lineText != null && paint != null) canvas.drawText(lineText, left, top, paint);
    }

    /** Draws the measured text with its top left corner at (left, top). */
    public void drawText(vl.d_2 danmaku, Canvas canvas, float left, float top) {
        if (danmaku.layout == null || canvas == null) return;
        canvas.save();
        canvas.translate(left, top);
        danmaku.layout.draw(canvas);
        canvas.restore();
    }
}

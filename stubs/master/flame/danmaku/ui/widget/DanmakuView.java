// Stand-in for DanmakuFlameMaster's DanmakuView: a view that moves each added item from the right
// edge to the left one over its rows, from the item's time on, drawn by the item's stuffer.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {
    /** The time an item takes to cross the view at speed factor 1, in ms. */
    private static final long CROSS_MILLIS = 3800;

    private DanmakuContext danmakuContext;
    private yl.a_2 parser;
    private sl.c_2.d_2 callback;
    private final List<vl.d_2> items = new ArrayList<>();
    private final vl.f_2 timer = new vl.f_2();
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private long startUptime = -1;
    private boolean showFps;
    private boolean drawingCache;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCallback(sl.c_2.d_2 callback) {
        this.callback = callback;
    }

    /** Prepares the view with [parser] and [context]; the callback hears when it is ready. */
    public void k(yl.a_2 parser, DanmakuContext context) {
        this.parser = parser;
        this.danmakuContext = context != null ? context : DanmakuContext.e();
        post(() -> {
            if (callback != null) callback.v();
        });
    }

    public void w(boolean showFps) {
        this.showFps = showFps;
    }

    public void f(boolean enableDrawingCache) {
        this.drawingCache = enableDrawingCache;
    }

    public void start() {
        if (startUptime < 0) startUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** The view's time since start, in ms (0 before it). */
    public long getCurrentTime() {
        return startUptime < 0 ? 0 : SystemClock.uptimeMillis() - startUptime;
    }

    /** Adds [danmaku], shown from its time on. */
    public void a(vl.d_2 danmaku) {
        if (danmaku == null) return;
        items.add(danmaku);
        postInvalidateOnAnimation();
    }

    private int maxRows() {
        Integer rows = danmakuContext != null && danmakuContext.maxLines != null ? danmakuContext.maxLines.get(1) : null;
        return rows != null && rows > 0 ? rows : Integer.MAX_VALUE;
    }

    private float xOf(vl.d_2 item, long now) {
        float factor = danmakuContext != null ? danmakuContext.scrollSpeedFactor : 1f;
        float duration = CROSS_MILLIS * factor;
        return getWidth() - (now - item.getTime()) / duration * (getWidth() + item.p);
    }

    /** The first row whose last item has fully entered the view, else the one whose last item entered first. */
    private int pickRow(long now, float rowHeight) {
        int rows = (int) Math.min(maxRows(), Math.max(1, getHeight() / Math.max(1f, rowHeight)));
        float[] lastRight = new float[rows];
        for (vl.d_2 other : items) {
            if (other.row >= 0 && other.row < rows) lastRight[other.row] = Math.max(lastRight[other.row], xOf(other, now) + other.p);
        }
        int best = 0;
        for (int r = 0; r < rows; r++) {
            if (lastRight[r] <= getWidth()) return r;
            if (lastRight[r] < lastRight[best]) best = r;
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startUptime < 0 || danmakuContext == null) return;
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) callback.u(timer);
        boolean pending = false;
        int visible = 0;
        Iterator<vl.d_2> it = items.iterator();
        while (it.hasNext()) {
            vl.d_2 item = it.next();
            if (item.getTime() > now) {
                pending = true;
                continue;
            }
            if (danmakuContext.maxVisible > 0 && visible >= danmakuContext.maxVisible && !item.shown) {
                pending = true;
                continue;
            }
            wl.g_2 stuffer = item.stuffer != null ? item.stuffer : new wl.g_2();
            if (!item.measured) {
                // Each item keeps its own paint: its layout draws with it.
                TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(item.l * danmakuContext.textScale);
                paint.setColor(item.g);
                stuffer.e(item, paint, false);
            }
            if (item.row < 0) item.row = pickRow(now, item.q);
            float x = xOf(item, now);
            if (x + item.p < 0) {
                it.remove();
                continue;
            }
            float top = item.row * item.q;
            stuffer.i(item, canvas, x, top);
            if (Color.alpha(item.j) != 0 && danmakuContext.strokeWidth > 0 && item.c != null) {
                TextPaint paint = item.layout != null ? item.layout.getPaint() : strokePaint;
                strokePaint.setTextSize(paint.getTextSize());
                strokePaint.setColor(item.j);
                strokePaint.setStrokeWidth(danmakuContext.strokeWidth);
                stuffer.j(item, item.c.toString(), canvas, x + item.n, top + item.n - paint.ascent(), strokePaint);
            }
            stuffer.drawText(item, canvas, x + item.n, top + item.n);
            visible++;
            if (!item.shown) {
                item.shown = true;
                if (callback != null) callback.l(item);
            }
            pending = true;
        }
        if (pending) {
            postInvalidateDelayed(danmakuContext.frameMillis);
        } else if (callback != null) {
            callback.r();
        }
    }
}

// Stand-in for the danmaku library's DanmakuView (members under their shortened names): a view that scrolls
// its items from right to left on free lines, each from its time on, against a clock started by start().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import sl.c_2;
import vl.d_2;
import vl.f_2;
import wl.g_2;
import yl.a_2;

public class DanmakuView extends View {
    private final List<d_2> items = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final f_2 timer = new f_2();
    private c_2.d_2 callback;
    private DanmakuContext config;
    private boolean started;
    private long startUptime;
    private boolean drawingCache;
    private boolean showFps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    /** prepare: takes the parser's items and the settings, then tells the callback it is prepared */
    public void k(a_2 parser, DanmakuContext context) {
        config = context == null ? DanmakuContext.e() : context;
        if (parser != null) {
            List<d_2> parsed = parser.parse();
            if (parsed != null) {
                synchronized (items) {
                    items.addAll(parsed);
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.v();
            }
        });
    }

    /** enableDanmakuDrawingCache */
    public void w(boolean enable) {
        drawingCache = enable;
    }

    /** showFPS */
    public void f(boolean show) {
        showFps = show;
    }

    public void start() {
        if (!started) {
            started = true;
            startUptime = SystemClock.uptimeMillis();
        }
        postInvalidateOnAnimation();
    }

    /** Shows the items again after hide(). */
    public void show() {
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    /** Hides the items; they keep their times and show again on show(). */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    /** Stops the clock and drops every item. */
    public void release() {
        started = false;
        synchronized (items) {
            items.clear();
        }
        invalidate();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    /** addDanmaku */
    public void a(d_2 danmaku) {
        synchronized (items) {
            items.add(danmaku);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.u(timer);
        }
        long duration = (long) (DanmakuContext.SCROLL_DURATION * config.scrollSpeedFactor);
        int width = getWidth();
        boolean left = false;
        int shown = 0;
        synchronized (items) {
            List<Float> lineEnds = new ArrayList<>();
            Iterator<d_2> it = items.iterator();
            while (it.hasNext()) {
                d_2 item = it.next();
                if (item.time > now) {
                    left = true;
                    continue;
                }
                if (config.maxVisible > 0 && shown >= config.maxVisible) {
                    left = true;
                    break;
                }
                g_2 stuffer = item.stuffer != null ? item.stuffer : config.cacheStuffer;
                if (item.p < 0) {
                    textPaint.setTextSize(item.l * config.scaleTextSize);
                    textPaint.setColor(item.g);
                    stuffer.e(item, textPaint, false);
                }
                float x = width - (float) (now - item.time) / duration * (width + item.p);
                if (x + item.p < 0) {
                    if (item.proxy != null) {
                        item.proxy.releaseResource(item);
                    }
                    it.remove();
                    continue;
                }
                if (item.line < 0) {
                    item.line = freeLine(lineEnds, item.type);
                    if (item.line < 0) {
                        left = true;
                        continue;
                    }
                    if (callback != null) {
                        callback.l(item);
                    }
                }
                while (lineEnds.size() <= item.line) {
                    lineEnds.add(0f);
                }
                lineEnds.set(item.line, Math.max(lineEnds.get(item.line), x + item.p));
                strokePaint.set(textPaint);
                strokePaint.setTextSize(item.l * config.scaleTextSize);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(config.strokeWidth);
                stuffer.draw(item, canvas, x, item.line * item.q, strokePaint);
                shown++;
                left = true;
            }
        }
        if (left) {
            postInvalidateOnAnimation();
        } else if (callback != null) {
            callback.r();
        }
    }

    /** The first line whose last item has fully entered the view, within the type's line limit; -1 if none. */
    private int freeLine(List<Float> lineEnds, int type) {
        Integer max = config.maxLines == null ? null : config.maxLines.get(type);
        int limit = max == null ? Integer.MAX_VALUE : max;
        for (int line = 0; line < limit; line++) {
            if (line >= lineEnds.size() || lineEnds.get(line) <= getWidth()) {
                return line;
            }
        }
        return -1;
    }
}

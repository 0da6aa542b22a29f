// Stand-in for the danmaku library's DanmakuView: a view that scrolls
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

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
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

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items and the settings, then tells the callback it is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context == null ? DanmakuContext.create() : context;
        if (parser != null) {
            List<BaseDanmaku> parsed = parser.parse();
            if (parsed != null) {
                synchronized (items) {
                    items.addAll(parsed);
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void showFPS(boolean show) {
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

    public void addDanmaku(BaseDanmaku danmaku) {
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
            callback.updateTimer(timer);
        }
        long duration = (long) (DanmakuContext.SCROLL_DURATION * config.scrollSpeedFactor);
        int width = getWidth();
        boolean left = false;
        int shown = 0;
        synchronized (items) {
            List<Float> lineEnds = new ArrayList<>();
            Iterator<BaseDanmaku> it = items.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (item.time > now) {
                    left = true;
                    continue;
                }
                if (config.maxVisible > 0 && shown >= config.maxVisible) {
                    left = true;
                    break;
                }
                SpannedCacheStuffer stuffer = item.stuffer != null ? item.stuffer : config.cacheStuffer;
                if (item.paintWidth < 0) {
                    textPaint.setTextSize(item.textSize * config.scaleTextSize);
                    textPaint.setColor(item.textColor);
                    stuffer.measure(item, textPaint, false);
                }
                float x = width - (float) (now - item.time) / duration * (width + item.paintWidth);
                if (x + item.paintWidth < 0) {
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
                        callback.danmakuShown(item);
                    }
                }
                while (lineEnds.size() <= item.line) {
                    lineEnds.add(0f);
                }
                lineEnds.set(item.line, Math.max(lineEnds.get(item.line), x + item.paintWidth));
                strokePaint.set(textPaint);
                strokePaint.setTextSize(item.textSize * config.scaleTextSize);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(config.strokeWidth);
                stuffer.draw(item, canvas, x, item.line * item.paintHeight, strokePaint);
                shown++;
                left = true;
            }
        }
        if (left) {
            postInvalidateOnAnimation();
        } else if (callback != null) {
            callback.drawingFinished();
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

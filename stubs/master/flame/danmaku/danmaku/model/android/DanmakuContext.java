// Stand-in for the danmaku library's DanmakuContext: the settings
// a DanmakuView draws with, and the factory of its items.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    /** Time a scrolling item takes to cross the view at speed factor 1. */
    public static final long SCROLL_DURATION = 3800;

    public int danmakuStyle;
    public float strokeWidth;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public Map<Integer, Integer> maxLines;
    public Map<Integer, Boolean> overlapping;
    public int maxVisible = -1;
    public int frameInterval = 16;
    public SpannedCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public SpannedCacheStuffer.Proxy cacheProxy;
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** A style and its sizes (the stroke width for a stroked style). */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        strokeWidth = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Item type to the most lines it may use. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maxLines = pairs;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlapping = pairs;
        return this;
    }

    public DanmakuContext setMaximumVisibleSizeInScreen(int max) {
        maxVisible = max;
        return this;
    }

    /** frame interval in milliseconds */
    public DanmakuContext setFrameInterval(int millis) {
        frameInterval = millis;
        return this;
    }

    public DanmakuContext setCacheStuffer(SpannedCacheStuffer stuffer, SpannedCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheProxy = proxy;
        return this;
    }
}

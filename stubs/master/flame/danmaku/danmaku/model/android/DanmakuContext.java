// Stand-in for the danmaku library's DanmakuContext (members under their shortened names): the settings
// a DanmakuView draws with, and the factory of its items.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import wl.g_2;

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
    public g_2 cacheStuffer = new g_2();
    public g_2.Proxy cacheProxy;
    /** DanmakuFactory */
    public final DanmakuFactory A = new DanmakuFactory(this);

    /** create */
    public static DanmakuContext e() {
        return new DanmakuContext();
    }

    /** setDanmakuStyle: a style and its sizes (the stroke width for a stroked style) */
    public DanmakuContext I(int style, float... values) {
        danmakuStyle = style;
        strokeWidth = values.length > 0 ? values[0] : 0f;
        return this;
    }

    /** setDuplicateMergingEnabled */
    public DanmakuContext M(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    /** setScrollSpeedFactor */
    public DanmakuContext a0(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** setScaleTextSize */
    public DanmakuContext Z(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** setMaximumLines: item type to the most lines it may use */
    public DanmakuContext V(Map<Integer, Integer> pairs) {
        maxLines = pairs;
        return this;
    }

    /** preventOverlapping */
    public DanmakuContext w(Map<Integer, Boolean> pairs) {
        overlapping = pairs;
        return this;
    }

    /** setMaximumVisibleSizeInScreen */
    public DanmakuContext H(int max) {
        maxVisible = max;
        return this;
    }

    /** frame interval in milliseconds */
    public DanmakuContext R(int millis) {
        frameInterval = millis;
        return this;
    }

    /** setCacheStuffer */
    public DanmakuContext D(g_2 stuffer, g_2.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheProxy = proxy;
        return this;
    }
}

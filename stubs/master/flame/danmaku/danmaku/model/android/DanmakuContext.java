// Stand-in for DanmakuFlameMaster's DanmakuContext: the settings of a danmaku view (stroke, speed, text
// scale, rows, frame time) and the factory (A) of its items.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory A = new DanmakuFactory(this);

    wl.g_2 stuffer = new wl.g_2();
    public int style;
    public float strokeWidth;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float textScale = 1f;
    public Map<Integer, Integer> maxLines;
    public Map<Integer, Boolean> preventOverlapping;
    public int maxVisible;
    public int frameMillis = 16;

    public static DanmakuContext e() {
        return new DanmakuContext();
    }

    /** The text style and its stroke width. */
    public DanmakuContext I(int style, float strokeWidth) {
        this.style = style;
        this.strokeWidth = strokeWidth;
        return this;
    }

    public DanmakuContext M(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    /** How much longer (above 1) an item takes to cross the view. */
    public DanmakuContext a0(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext Z(float scale) {
        textScale = scale;
        return this;
    }

    /** The most rows per item type (1 scrolling). */
    public DanmakuContext V(Map<Integer, Integer> maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public DanmakuContext w(Map<Integer, Boolean> preventOverlapping) {
        this.preventOverlapping = preventOverlapping;
        return this;
    }

    /** The most items on screen at once (0 no limit). */
    public DanmakuContext H(int maxVisible) {
        this.maxVisible = maxVisible;
        return this;
    }

    /** The time between two frames, in ms. */
    public DanmakuContext R(int frameMillis) {
        this.frameMillis = Math.max(1, frameMillis);
        return this;
    }

    /** The stuffer the next items draw with; the proxy of the drawing cache is not needed here. */
    public DanmakuContext D(wl.g_2 stuffer, Object proxy) {
        this.stuffer = stuffer != null ? stuffer : new wl.g_2();
        return this;
    }
}

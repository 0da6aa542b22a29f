// Stand-in for the danmaku library's BaseDanmaku: one item with its text, time and paint.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public int type;
    public long time;
    public CharSequence text;
    public int priority;
    /** live item */
    public boolean isLive;
    public float textSize;
    public int textColor;
    /** stroke color */
    public int textShadowColor;
    public int padding;
    /** measured width, -1 until measured */
    public float paintWidth = -1;
    /** measured height */
    public float paintHeight = -1;
    /** measured layout of the text */
    public Object obj;
    public int line = -1;
    /** the stuffer and proxy of the context when the item was made */
    public master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer stuffer;
    public master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer.Proxy proxy;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

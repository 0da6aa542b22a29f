// Stand-in for the danmaku library's BaseDanmaku (shortened name vl.d_2): one item with its text, time and paint.
package vl;

public class d_2 {
    public int type;
    public long time;
    /** text */
    public CharSequence c;
    /** priority */
    public int o;
    /** live item */
    public boolean z;
    /** text size */
    public float l;
    /** text color */
    public int g;
    /** stroke color */
    public int j;
    /** padding */
    public int n;
    /** measured width, -1 until measured */
    public float p = -1;
    /** measured height */
    public float q = -1;
    /** measured layout of the text */
    public Object obj;
    public int line = -1;
    /** the stuffer and proxy of the context when the item was made */
    public wl.g_2 stuffer;
    public wl.g_2.Proxy proxy;

    public d_2(int type) {
        this.type = type;
    }

    /** setTime */
    public void G(long time) {
        this.time = time;
    }
}

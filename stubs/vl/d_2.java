// Stand-in for DanmakuFlameMaster's BaseDanmaku under its shortened name vl.d_2: one bullet comment,
// its text (c), priority (o), live flag (z), time (G), text size (l), colours (g text, j stroke),
// padding (n) and measured size (p width, q height).
package vl;

public class d_2 {
    public CharSequence c;
    public int o;
    public boolean z;
    public float l;
    public int g;
    public int j;
    public int n;
    public float p;
    public float q;

    private long time;

    /** The cache stuffer that measures and draws this item (the context's at creation). */
    public wl.g_2 stuffer;
    /** Set by the view: the row, and whether the item was measured and shown. */
    public int row = -1;
    public boolean measured;
    public boolean shown;
    public android.text.StaticLayout layout;

    public void G(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}

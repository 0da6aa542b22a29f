// Stand-in for DanmakuFlameMaster's DanmakuFactory: creates items (b) that draw with the context's current stuffer and proxy.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuFactory {
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** A new item of [type] (1 scrolls right to left). */
    public vl.d_2 b(int type) {
        vl.d_2 item = new vl.d_2(type);
        item.stuffer = context.cacheStuffer;
        item.proxy = context.cacheProxy;
        return item;
    }
}

// Stand-in for DanmakuFlameMaster's DanmakuFactory: creates items that draw with the context's current stuffer and proxy.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    /** A new item of [type] (1 scrolls right to left). */
    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku item = new BaseDanmaku(type);
        item.stuffer = context.cacheStuffer;
        item.proxy = context.cacheProxy;
        return item;
    }
}

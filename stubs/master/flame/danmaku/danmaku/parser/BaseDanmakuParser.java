// Stand-in for the danmaku library's BaseDanmakuParser: gives the items a view starts with.
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseDanmakuParser {
    public abstract List<BaseDanmaku> parse();
}

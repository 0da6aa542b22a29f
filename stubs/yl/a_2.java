// Stand-in for the danmaku library's BaseDanmakuParser (shortened name yl.a_2): gives the items a view starts with.
package yl;

import java.util.List;

import vl.d_2;

public abstract class a_2 {
    public abstract List<d_2> parse();
}

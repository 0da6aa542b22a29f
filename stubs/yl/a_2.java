// Stand-in for DanmakuFlameMaster's BaseDanmakuParser under its shortened name yl.a_2: the source of
// prepared items; the items added at run time need none.
package yl;

public class a_2 {
}

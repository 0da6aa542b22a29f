// Stand-in for the danmaku library's DanmakuTimer (shortened name vl.f_2): the play clock in milliseconds.
package vl;

public class f_2 {
    public long currMillisecond;
}

// Stand-in for DanmakuFlameMaster's DanmakuTimer under its shortened name vl.f_2: the view's current time.
package vl;

public class f_2 {
    public long currMillisecond;
}

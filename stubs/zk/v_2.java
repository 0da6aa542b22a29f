// Stand-in for a shortened Kotlin number helper, zk.v_2: B gives the smaller of two ints (as the views use
// it, the short side of the screen).
package zk;

public class v_2 {
    public static int B(int a, int b) {
        return Math.min(a, b);
    }
}

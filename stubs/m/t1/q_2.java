// Stand-in for the Kotlin ranges helpers under their shortened name q_2: u(a, b) is
// a.coerceAtMost(b), the smaller of the two (its callers take the shorter screen side).
package m.t1;

public final class q_2 {
    private q_2() {}

    public static int u(int value, int maximum) { return Math.min(value, maximum); }
}

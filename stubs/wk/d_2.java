// Stand-in for Kotlin's math helpers under the shortened name wk.d_2: L0 is Float.roundToInt().
package wk;

public final class d_2 {
    private d_2() {
    }

    public static int L0(float value) {
        if (Float.isNaN(value)) throw new IllegalArgumentException("Cannot round NaN value.");
        return Math.round(value);
    }
}

// Stand-in for an outside channel reader (shortened name x5.a_2): a packaged app reads its sub-channel
// from its APK; this stand-in reads nothing, so it returns no channel.
package x5;

import android.content.Context;

public class a_2 {
    public static String e(Context context) { return null; }
}

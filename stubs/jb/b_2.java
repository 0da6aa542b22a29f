// Stand-in for an outside channel reader (shortened name jb.b_2): a packaged app reads its sub-channel
// from its APK; this stand-in reads nothing, so it returns no channel.
package jb;

import android.content.Context;

public class b_2 {
    public static String a(Context context) { return ""; }
}

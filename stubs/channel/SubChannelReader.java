// Stand-in for an outside channel reader: a packaged app reads its sub-channel
// from its APK; this stand-in reads nothing, so it returns no channel.
package channel;

import android.content.Context;

public class SubChannelReader {
    public static String getSubChannel(Context context) { return ""; }
}

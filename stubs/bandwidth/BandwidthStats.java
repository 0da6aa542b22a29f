// Stands in for the mPaaS transport's QoS figures: getQos = the transport's own bandwidth estimate
// (BandwidthMonitor), getSysQos = the system's downstream bandwidth of the active network in kbps (0 unknown).
package bandwidth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

public class BandwidthStats {
    private static final BandwidthStats INSTANCE = new BandwidthStats();

    public static BandwidthStats getInstance() {
        return INSTANCE;
    }

    public double getQos() {
        return BandwidthMonitor.getInstance().getEstimate();
    }

    public int getSysQos() {
        ConnectivityManager cm = (ConnectivityManager) TransportEnvUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps == null ? 0 : caps.getLinkDownstreamBandwidthKbps();
    }
}

// Stands in for the mPaaS transport's IP stack probe (here IpStackUtil): getIpStack() = 0 no address, 1
// IPv4 only, 2 IPv6 only, 3 both, from the up interfaces' global addresses.
package com.alipay.mobile.common.transport.utils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpStackUtil {
    public static int getIpStack() {
        int stack = 0;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLinkLocalAddress() || address.isLoopbackAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        stack |= 1;
                    } else if (address instanceof Inet6Address) {
                        stack |= 2;
                    }
                }
            }
        } catch (Exception e) {
            LogCatUtil.warn("IpStack", "no interfaces: " + e);
        }
        return stack;
    }
}

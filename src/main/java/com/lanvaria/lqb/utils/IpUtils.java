/*
 * Walks every network interface and address and returns the first non-loopback IPv4 address found.
 */
package com.lanvaria.lqb.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpUtils {
    /**
     * 本机的IPv4地址，优先非回环地址；取不到时为""
     */
    public static String GetNetIp() {
        String ip = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        if (!address.isLoopbackAddress()) {
                            return address.getHostAddress();
                        }
                        // A loopback IPv4 is kept as the fallback, the last one seen wins; any
                        // exception returns whatever fallback was found so far, else an empty
                        // string.
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }
}

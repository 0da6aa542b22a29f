// Stand-in for the Haima cloud-play SDK: the cloud service cannot be reached, so play ends in onError; nothing is streamed.
package com.haima.hmcp.utils;

public class StatusCallbackUtil {
    public static final String STATUS = "status";
    public static final String DATA = "data";
}

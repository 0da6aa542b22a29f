// Stand-in for the Haima cloud-play SDK: a play with a user and play arguments reports the SDK's scenes and statuses to the activity; nothing is streamed.
package com.haima.hmcp.utils;

public class StatusCallbackUtil {
    public static final String STATUS = "status";
    public static final String DATA = "data";
}

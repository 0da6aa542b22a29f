// Stand-in for the Haima cloud-play SDK: a play with a user and play arguments reports the SDK's scenes and statuses to the activity; nothing is streamed.
package com.haima.hmcp.enums;

public enum ErrorType {
    OTHER, NETWORK, INIT_FAILED
}

// Stand-in for the Geetest captcha SDK: the challenge page cannot be reached from this offline device, so a verification ends in onFailed.
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA, NODE_IPV6, NODE_NORTH_AMERICA
}

// Stand-in for the MobTech ShareSDK sign-in: neither QQ nor WeChat is installed on this device, so sign-in answers a client-not-installed error.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() { return NAME; }

    @Override
    protected Throwable notInstalled() { return new WechatClientNotExistException(); }
}

// Stand-in for the MobTech ShareSDK sign-in: neither QQ nor WeChat is installed on this device, so sign-in answers a client-not-installed error.
package cn.sharesdk.tencent.qq;

public class TencentSSOClientNotInstalledException extends Exception {
}

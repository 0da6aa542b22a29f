// Stands in for the mPaaS transport's switch keys (TransportConfigureItem): each item has its key and
// default value; ConfigManager holds the values set at run time. All switches are off unless set.
package com.alipay.mobile.common.transport.config;

public enum TransportConfigureItem {
    ALI_DOMAIN_KEYWORD_LIST("ali_domain_keyword_list", ""),
    ALLOW_IPv6_IN_VPN("allow_ipv6_in_vpn", "F"),
    ALLOW_ONE_V6ADDRESS("allow_one_v6address", "F"),
    BGRPC_GO_SPDY_GRAY("bgrpc_go_spdy_gray", ""),
    CDN_CONVERGE_SWITCH("cdn_converge_switch", "F"),
    CDN_IPV6_URL_LIST("cdn_ipv6_url_list", ""),
    CDN_USE_IPV6("cdn_use_ipv6", "F"),
    COMMON_CDN_USE_IPV6("common_cdn_use_ipv6", "F"),
    FORCE_RESET_COOKIE("force_reset_cookie", "F"),
    GO_SPDY_APIS("go_spdy_apis", ""),
    GO_SYSTEM_BIFROST_LOAD_ERROR("go_system_bifrost_load_error", "F"),
    HC_SHORT_V6_CONN_TIMEOUT("hc_short_v6_conn_timeout", ""),
    IPC_ERROR_ALL_RPC_GO_SPDY("ipc_error_all_rpc_go_spdy", ""),
    IPC_ERROR_GO_SPDY("ipc_error_go_spdy", ""),
    MAINLINK_ALLOW_IPV6("mainlink_allow_ipv6", "F"),
    RPC_PROTOL_UPGRADE("rpc_protol_upgrade", "F"),
    SET_COOKIE_KEY_USE_DOMAIN_SWITCH("set_cookie_key_use_domain_switch", "F"),
    SIGN_ATLAS_OPEN("sign_atlas_open", "F"),
    USE_IPV6("use_ipv6", "F");

    private final String configName;
    private final String defaultValue;

    TransportConfigureItem(String configName, String defaultValue) {
        this.configName = configName;
        this.defaultValue = defaultValue;
    }

    public String getConfigName() {
        return configName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}

/*
 * Holds the transport settings as plain public fields, together with the names used to look them
 * up. String constants give config key names: a flat set of top-level keys, plus short member
 * names such as "host", "mode" or "path_prefix" that recur under several prefixes (BLACKLIST_,
 * CHANNEL_, H5_, DOWNLOAD_, LOG_, CONVERGE_). Int constants give sentinel and type values. Each
 * field starts at a built-in default, and every list and map is created per instance, empty except
 * hostReplaceMap. The class has no methods, so reading and writing are left to callers.
 * SharedTransportConfig is the subclass instance passed to DtnStrategy.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product=":android-phone-mobilesdk-transport", BundleName="android-phone-mobilesdk-transport")
public class TransportConfig {
    // region 常量定义 (Constant definitions)

    // --- Key 常量 ---
    public static final String DTN_SWITCH_KEY = "dtn_switch";
    /**
     * Like DTN_SWITCH_KEY above, each key through D_QUIC_UDP_GRO_KEY is its constant name
     * lowercased without the _KEY suffix, e.g. CHANNEL_SELECT_KEY is "channel_select", so a key's
     * JSON name can be read off its constant.
     */
    public static final String CHANNEL_SELECT_KEY = "channel_select";
    public static final String H2_SUPPORT_KEY = "h2_support";
    public static final String HTTP2_KEY = "http2";
    public static final String ADKL_KEY = "adkl";
    /**
     * Same string as CONVERGE_HOSTS_KEY, so the two differ only by the JSON object they are read
     * from.
     */
    public static final String HOSTS_KEY = "hosts";
    public static final String MAX_ERR_COUNT_KEY = "max_err_count";
    public static final String REQ_EXC_MAX_COUNT_KEY = "req_exc_max_count";
    public static final String NETCHANGE_OPTIM_KEY = "netchange_optim";
    public static final String DG_KEY = "dg";
    public static final String DOWNGRADE_KEY = "downgrade";
    public static final String SHADOW_KEY = "shadow";
    public static final String PERF_NOT_SAMPLING2_KEY = "perf_not_sampling2";
    public static final String BLACK_HOST_KEY = "black_host";
    public static final String REFACTOR_SWITCH_KEY = "refactor_switch";
    public static final String START_TIMEOUT_KEY = "start_timeout";
    public static final String PRECONNECTION_KEY = "preconnection";
    public static final String DTN_DUMP_KEY = "dtn_dump";
    public static final String REQ_RETRY_TIME_KEY = "req_retry_time";
    public static final String ENABLE_REQ_WAIT_Q_KEY = "enable_req_wait_q";
    public static final String H5_KEY = "h5";
    public static final String NB_NW_CHECK_KEY = "nb_nw_check";
    public static final String JS_ALLOW_KEY = "js_allow";
    public static final String RENDER_ALIVE_TIME_KEY = "render_alive_time";
    public static final String H5_APPID_GROUP_KEY = "h5_appid_group";
    public static final String CCDN_KEY = "ccdn";
    public static final String DV_KEY = "dv";
    public static final String APPID_KEY = "appid";
    /**
     * HOST_KEY is "host", the same string as BLACKLIST_HOST_KEY, H5_HOST_KEY, DOWNLOAD_HOST_KEY
     * and LOG_HOST_KEY. Any of them finds the same field in a given JSON object, so which group is
     * meant depends only on the object searched.
     */
    public static final String HOST_KEY = "host";
    public static final String LOG_KEY = "log";
    public static final String DTN_LDNS_FILTER_KEY = "dtn_ldns_filter";
    public static final String DTN_GWFORCEHTTPS_KEY = "dtn_gwforcehttps";
    public static final String DTN_CDNCONVERGE_KEY = "dtn_cdnconverge";
    public static final String MDN_CONVERGE_KEY = "mdn_converge";
    public static final String DTN_USE_NET_SOURCE_KEY = "dtn_use_net_source";
    public static final String ENABLE_NET_INFO_KEY = "enable_net_info";
    public static final String DTN_MORE_MAIN_IP_KEY = "dtn_more_main_ip";
    /**
     * SWITCH_KEY and CONVERGE_SWITCH_KEY are both "switch", in the same way.
     */
    public static final String SWITCH_KEY = "switch";
    public static final String COUNT_RESP_FAIL_KEY = "count_resp_fail";
    public static final String CDN_FUSION_DETECT_KEY = "cdn_fusion_detect";
    public static final String CDN_FUSION_DETECT_SW_KEY = "cdn_fusion_detect_sw";
    public static final String DTN_NO_BODY_FIX_KEY = "dtn_no_body_fix";
    public static final String DTN_MULTI_HEAD_FIX_KEY = "dtn_multi_head_fix";
    public static final String PRINT_INFO_LOG_KEY = "print_info_log";
    public static final String CHECK_THREAD_IDLE_KEY = "check_thread_idle";
    public static final String TRAN_URL_KEY = "tran_url";
    public static final String FAST_CLEAN_THREAD_KEY = "fast_clean_thread";
    public static final String DTN_CLEAN_IPV6_KEY = "dtn_clean_ipv6";
    public static final String CHECK_CDN_DOWN_STATUS_KEY = "check_cdn_down_status";
    public static final String CDN_FUSION_DETECT_TIMES_KEY = "cdn_fusion_detect_times";
    public static final String CDN_FUSION_DETECT_TTD_KEY = "cdn_fusion_detect_ttd";
    public static final String DTN_SOS_KEY = "dtn_sos";
    public static final String H5_USE_DTN_KEY = "h5_use_dtn";
    public static final String DOWN_TO_DTN_KEY = "down_to_dtn";
    public static final String DTN_ENABLE_TLSV1_3_KEY = "dtn_enable_tlsv1_3";
    public static final String H5_INTERVAL_ACT_KEY = "h5_interval_act";
    public static final String DTN_ENABLE_RANGE_KEY = "dtn_enable_range";
    public static final String DTN_IGNORE_UNKNOWN_SSID_KEY = "dtn_ignore_unknown_ssid";
    public static final String DTN_REPORT_LINK_PERF_LOG_KEY = "dtn_report_link_perf_log";
    public static final String D_QUIC_UDP_GRO_KEY = "d_quic_udp_gro";

    /**
     * The blacklist member names below ("host", "path_prefix", "path_suffix") are the same strings
     * as the matching channel, h5 and download names, so the constants are interchangeable in
     * code; only the group object decides which rule is read.
     */
    public static final String BLACKLIST_KEY = "blacklist";
    public static final String BLACKLIST_HOST_KEY = "host";
    public static final String BLACKLIST_PATH_PREFIX_KEY = "path_prefix";
    public static final String BLACKLIST_PATH_SUFFIX_KEY = "path_suffix";

    /**
     * Channel members have no host name but do have "blackbizs", which among these groups only the
     * log members share.
     */
    public static final String CHANNEL_MODE_KEY = "mode";
    public static final String CHANNEL_PATH_PREFIX_KEY = "path_prefix";
    public static final String CHANNEL_PATH_SUFFIX_KEY = "path_suffix";
    public static final String CHANNEL_BIZ_KEY = "biz";
    public static final String CHANNEL_BLACKBIZS_KEY = "blackbizs";

    public static final String H5_MODE_KEY = "mode";
    public static final String H5_HOST_KEY = "host";
    public static final String H5_PATH_PREFIX_KEY = "path_prefix";
    public static final String H5_PATH_SUFFIX_KEY = "path_suffix";
    public static final String H5_BIZ_KEY = "biz";

    public static final String DOWNLOAD_KEY = "download";
    public static final String DOWNLOAD_MODE_KEY = "mode";
    public static final String DOWNLOAD_HOST_KEY = "host";
    public static final String DOWNLOAD_PATH_PREFIX_KEY = "path_prefix";
    public static final String DOWNLOAD_PATH_SUFFIX_KEY = "path_suffix";
    public static final String DOWNLOAD_BIZ_KEY = "biz";

    public static final String LOG_HOST_KEY = "host";
    public static final String LOG_BIZ_KEY = "biz";
    public static final String LOG_BLACKBIZS_KEY = "blackbizs";

    public static final String CONVERGE_SWITCH_KEY = "switch";
    public static final String CONVERGE_TARGET_HOST_KEY = "target_host";
    public static final String CONVERGE_HOSTS_KEY = "hosts";

    public static final String PRECONNECTION_WHEN_INIT_KEY = "preconnection_when_init";
    public static final String CCDN_PPUSH_CLOSE_KEY = "ccdn_ppush_close";
    public static final String H5_BOOT_INTERVAL_KEY = "h5_boot_interval";
    public static final String H5_BLACK_LIST_KEY = "h5_black_list";
    public static final String NB_EV_SWITCH_KEY = "nb_ev_switch";
    public static final String QUIC_0_RTT_ENABLE_KEY = "quic_0_rtt_enable";
    public static final String QUIC_SUPPORT_KEY = "quic_support";
    public static final String QUIC_SWITCH_KEY = "quic_switch";
    public static final String QUIC_ONLY_KEY = "quic_only";
    public static final String DTN_DM_CONVERGE_KEY = "dtn_dm_converge";
    public static final String CLOSE_BIZ_DTN_H2_KEY = "close_biz_dtn_h2";
    public static final String DTN_DISABLE_QUIC_RECORD_KEY = "dtn_disable_quic_record";
    public static final String KEY_RES_TYPE_KEY = "key_res_type";
    public static final String KEY_RES_TYPE_BHL_KEY = "key_res_type_bhl";
    public static final String QUIC_KEY = "quic";
    public static final String THIRD_KEY = "third";
    public static final String PROTOCOL_KEY = "protocol";
    /**
     * These three lack the _KEY suffix. defaultProtocol starts as "h12", the same string as
     * PROTOCOL_H12, so compare protocol values with equals against these constants.
     */
    public static final String PROTOCOL_H1 = "h1";
    public static final String PROTOCOL_H12 = "h12";
    public static final String PROTOCOL_H123 = "h123";
    public static final String HAPPID_KEY = "happid";
    public static final String SAVE_TICKET_KEY = "save_ticket";
    public static final String TIMES_PER_HOUR_KEY = "times_per_hour";
    public static final String GROUP_KEY = "group";
    public static final String RAISE_THREAD_PRIORITY_KEY = "raise_thread_priority";
    public static final String DTN_TLSV1_3_0RTT_KEY = "dtn_tlsv1_3_0rtt";
    public static final String SYSTEM_CERT_VERIFY_KEY = "system_cert_verify";
    public static final String DTN_ENABLE_GM_CA_KEY = "dtn_enable_gm_ca";
    public static final String DTN_GM_HOST_LIST_KEY = "dtn_gm_host_list";
    public static final String STAY_CONNECTIONS_KEY = "stay_connections";
    public static final String RESPONSE_TIMEOUT_FOR_UPLOAD_KEY = "response_timeout_for_upload";
    public static final String SESSION_ALIVE_TIME_KEY = "session_alive_time";
    public static final String HOSTS_0RTT_KEY = "hosts_0rtt";
    public static final String RET_SSL_ERROR_KEY = "ret_ssl_error";
    public static final String METHOD_KEY = "method";

    // --- Value 常量 ---
    public static final int UNSET_INT_VALUE = -1;
    /**
     * UNSET_INT_VALUE and INVALID_INT_VALUE are both -1, so a stored -1 cannot tell the two apart;
     * maxRetryCount and maxSessionCount start at this value.
     */
    public static final int INVALID_INT_VALUE = -1;
    /**
     * Same 7000 that startTimeoutMillis starts at. The two are separate, so changing this constant
     * does not change that default.
     */
    public static final int DEFAULT_TIMEOUT_MILLIS = 7000;
    public static final int RES_TYPE_ZERO = 0;
    public static final int RES_TYPE_ONE = 1;
    public static final int RES_TYPE_TWO = 2;

    // endregion

    // region 成员变量
    public String selectedChannel = "0";
    public boolean serviceEnabled = false;
    /**
     * fallbackChannel, like selectedChannel above, is a String starting at "0", so compare channel
     * values with equals rather than ==.
     */
    public String fallbackChannel = "0";

    /**
     * Every list starts empty and non-null in each instance, so callers can iterate it without a
     * null check unless other code assigns null.
     */
    public List<String> whiteListHosts = new ArrayList<>();
    public List<String> blackListHosts = new ArrayList<>();
    public List<String> thirdPartyHosts = new ArrayList<>();

    public boolean ccdnEnabled = false;
    /**
     * Switch maps hold boxed Boolean values. get on an absent key returns null, and unboxing that
     * into a boolean throws NullPointerException, so treat null as unset, e.g. with
     * Boolean.TRUE.equals(map.get(key)).
     */
    public Map<String, Boolean> hostSwitchMap = new HashMap<>();
    public boolean h2Enabled = false;
    public List<String> h2Hosts = new ArrayList<>();
    public Map<String, String> hostReplaceMap = new HashMap<>();

    {
        // This instance initializer runs in textual order with the field initializers, after
        // hostReplaceMap is created above, so the map exists when put is called. It runs for every
        // instance, SharedTransportConfig included, before the constructor body. Each of the two
        // entries maps a host to the same host with a leading "q", so get on either original host
        // returns the q form and any other host returns null.
        hostReplaceMap.put("mdn.alipayobjects.com", "qmdn.alipayobjects.com");
        hostReplaceMap.put("gw.alipayobjects.com", "qgw.alipayobjects.com");
    }

    /**
     * quicEnabled starts true while quicSwitchMap and quicHosts start empty, so per-host QUIC
     * entries exist only once other code fills them.
     */
    public boolean quicEnabled = true;
    public boolean perfLogEnabled = true;
    public boolean connectionReuseEnabled = true;
    public boolean cacheEnabled = true;
    /**
     * maxRetryCount starts at the -1 sentinel, whereas reqRetryLimit starts at 0 and maxRetryTimes
     * at 3. These are separate fields, and none is derived from another.
     */
    public int maxRetryCount = -1;
    public Map<String, Boolean> pathPrefixSwitchMap = new HashMap<>();
    public Map<String, Boolean> pathSuffixSwitchMap = new HashMap<>();
    public Map<String, Boolean> bizSwitchMap = new HashMap<>();
    public Map<String, Boolean> modeSwitchMap = new HashMap<>();
    public List<String> gmHostList = new ArrayList<>();
    public Map<String, Boolean> protocolSwitchMap = new HashMap<>();
    public int maxConnections = 0;
    public Map<String, Boolean> hostWhiteMap = new HashMap<>();
    public Map<String, Boolean> hostBlackMap = new HashMap<>();
    public Map<String, Boolean> downloadSwitchMap = new HashMap<>();
    public Map<String, Boolean> uploadSwitchMap = new HashMap<>();
    public Map<String, Boolean> logSwitchMap = new HashMap<>();
    public int timeoutSeconds = 0;
    public Map<String, Boolean> cdnSwitchMap = new HashMap<>();
    public Map<String, Boolean> ldnsSwitchMap = new HashMap<>();
    public Map<String, Boolean> quicSwitchMap = new HashMap<>();
    public Map<String, Boolean> tlsSwitchMap = new HashMap<>();
    public Map<String, Boolean> rangeSwitchMap = new HashMap<>();
    public Map<String, Boolean> ssidSwitchMap = new HashMap<>();
    public Map<String, Boolean> gmSwitchMap = new HashMap<>();
    public Map<String, Boolean> convergeSwitchMap = new HashMap<>();
    public List<String> preconnectHosts = new ArrayList<>();
    public String defaultProtocol = "h12";
    public List<String> ipv6Hosts = new ArrayList<>();
    public List<String> stayConnHosts = new ArrayList<>();
    public List<String> netChangeHosts = new ArrayList<>();
    public Map<String, Boolean> sampleSwitchMap = new HashMap<>();
    public List<String> upgradeHosts = new ArrayList<>();
    public List<String> sampleHostList = new ArrayList<>();
    public Map<String, Boolean> multiHeadSwitchMap = new HashMap<>();
    public List<String> targetHosts = new ArrayList<>();
    public List<String> fallbackHosts = new ArrayList<>();
    public boolean raiseThreadPriority = false;
    public int reqRetryLimit = 0;
    public Map<String, Boolean> appIdSwitchMap = new HashMap<>();
    public Map<String, Boolean> shadowSwitchMap = new HashMap<>();
    public boolean sessionSaveTicket = false;
    public int maxErrCount = 0;
    public boolean printInfoLog = false;
    public String tranUrl = "";
    public boolean checkThreadIdle = false;
    public boolean checkCdnDownStatus = false;
    public boolean fastCleanThread = false;
    public boolean refactorSwitch = true;
    public int startTimeoutMillis = 7000;
    public boolean preconnectionEnabled = true;
    public boolean dtnDumpEnabled = false;
    public boolean h5UseDtn = false;
    public boolean rangeEnabled = true;
    public boolean enableNetChange = false;
    public boolean jsAllow = false;
    public boolean h5AppIdGroup = true;
    public boolean cdnFusionDetect = false;
    public boolean cdnFusionDetectTtd = false;
    public boolean dtnNoBodyFix = false;
    public boolean dtnMultiHeadFix = false;
    public boolean cdnFusionDetectSw = false;
    public String hostFilterText = "";
    public boolean dtnLdnsFilter = false;
    public boolean gwForceHttps = false;
    public boolean cdnConverge = false;
    public boolean dtnUseNetSource = true;
    public boolean mdnConverge = false;
    /**
     * The proxy port is held as a String, like the host and credentials, and starts empty, so code
     * using it has to parse it into a number.
     */
    public String proxyHost = "";
    public String proxyPort = "";
    public String proxyUser = "";
    public String proxyPassword = "";
    public boolean enableNetInfo = false;
    public boolean enableReqWaitQueue = false;
    public boolean allowDowngrade = false;
    public boolean sampleSwitch = false;
    public boolean perfNotSampling = false;
    public boolean cleanIpv6 = false;
    public boolean sosEnabled = true;
    public boolean enableTlsv13 = true;
    /**
     * One comma-separated String with two entries by default; splitting on "," gives the
     * individual names.
     */
    public String trustedDomains = "alipay,alicdn";
    public boolean reportLinkPerf = true;
    public String pathPrefixDefault = "";
    public String pathSuffixDefault = "";
    public boolean enableGmCa = false;
    public boolean enableQuicRecord = false;
    public int maxSessionCount = -1;
    public Map<String, String> headerReplaceMap = new HashMap<>();
    public Map<String, String> urlRewriteMap = new HashMap<>();
    public boolean useDtnV2 = false;
    /**
     * A long starting at 0L, unlike the int counts and timeouts around it, so assigning it from an
     * int widens without loss.
     */
    public long sessionAliveTime = 0L;
    public Map<String, String> dnsOverrideMap = new HashMap<>();
    public int failCount = 0;
    public boolean ignoreUnknownSsid = false;
    public boolean sessionAliveEnabled = true;
    public boolean renderAliveFlag = false;
    public boolean exceptionRetry = false;
    public boolean stayConnEnabled = false;
    public List<String> blackHostList = new ArrayList<>();
    public List<String> h5BlackHosts = new ArrayList<>();
    public List<String> h5AppIds = new ArrayList<>();
    public boolean nbNwCheck = true;
    public int maxRetryTimes = 3;
    public boolean enableRangeRequest = true;
    public boolean ipv6Enabled = false;
    public List<String> quicHosts = new ArrayList<>();
    public List<String> hostsForZeroRtt = new ArrayList<>();
    /** The "download" group's "mode". */
    public int downloadMode = 0;
    // endregion
}

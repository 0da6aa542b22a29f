/*
 * Turns a JSON configuration string into the fields of a shared TransportConfig object, then hands
 * control to a subclass through applyConfig. onConfigChanged parses every section into local
 * lists, maps and flags first, with most switch strings evaluated by MiscUtils.isGrayOn against
 * the context from DeviceInfoUtil, and writes them into config only after parsing is done.
 * Subclasses supply getKey and applyConfig and must set config before a change arrives. pending
 * starts true and is cleared once a non-empty value has been handled. preconnect is separate from
 * the parsing path and asks DtnPreconnect to connect to a fixed pair of hosts.
 */
package app.dtn.config;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.http.DtnPreconnect;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import device.info.DeviceInfoUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listener for Dtn config change.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport", BundleName = "android-phone-mobilesdk-transport")
public abstract class DtnConfigListener implements ConfigChangeListener {

    /**
     * Starts true and is cleared at the end of each onConfigChanged call that gets a non-empty
     * value, both after a parse failure and after applyConfig returns. An empty value leaves it
     * untouched. An exception thrown by applyConfig also leaves it as it was, because that call
     * sits outside the try block.
     */
    public boolean pending = true;
    /**
     * Target of every parsed value: onConfigChanged writes into this object's fields and never
     * creates one, so it must be assigned before the first change arrives. If it is null, the
     * first field write throws, the catch block logs it, and applyConfig is skipped.
     */
    public TransportConfig config;

    /**
     * Subclasses return the configuration key they listen for; nothing in this class reads it.
     */
    @Override
    public abstract String getKey();


    /**
     * Runs in three stages: parse the JSON into locals section by section, copy all locals into
     * config in one block, then call applyConfig. Every field write comes after all parsing, so
     * text that is not valid JSON, or any throw before the copy block, leaves config exactly as it
     * was.
     */
    @Override
    public void onConfigChanged(String key, String value) {
        // TextUtils.isEmpty treats both null and "" as empty. Such a value is only logged; config,
        // pending and applyConfig are all left alone.
        if (TextUtils.isEmpty(value)) {
            LogCatUtil.warn("DtnConfigChangedListener","Key:"+key+", value is empty");
            return;
        }
        // Cleared only by the catch block; it decides between the early return and the applyConfig
        // call below.
        boolean success = true;
        try {
            // The JSONObject constructor throws JSONException on text that is not a JSON object,
            // and that lands in the catch block before any config field changes.
            JSONObject jsonObject = new JSONObject(value);

            // A missing dtn_switch yields "0". The raw string is also kept and later stored in
            // config.fallbackChannel, next to its evaluated form.
            String dtnSwitchStr = jsonObject.optString("dtn_switch", "0");
            // Every switch string in this method, defaults included, goes through MiscUtils.isGrayOn with the
            // application context. The default string alone therefore does not decide what an
            // absent key means.
            boolean serviceEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), dtnSwitchStr);
            // The blacklist object carries three string arrays. A missing object or a missing
            // array leaves the matching list empty rather than null, so config always receives a
            // list.
            JSONObject blackListObj = jsonObject.optJSONObject("blacklist");
            List<String> whiteListHosts = new ArrayList<String>();
            List<String> blackListHosts = new ArrayList<String>();
            List<String> thirdPartyHosts = new ArrayList<String>();
            if (blackListObj != null) {
                // Entries of blacklist.host go to whiteListHosts and then to
                // config.whiteListHosts. Empty entries are dropped, and duplicates are kept in
                // array order.
                JSONArray tempPrams1 = blackListObj.optJSONArray("host");
                if(tempPrams1 != null)
                {
                    for (int i = 0; i < tempPrams1.length(); ++i) {
                        String pRes1 = tempPrams1.optString(i);
                        if (!TextUtils.isEmpty(pRes1)) {
                            whiteListHosts.add(pRes1);
                        }
                    }
                }
                // blacklist.path_prefix entries feed blackListHosts, which ends up in
                // config.blackListHosts.
                tempPrams1 = blackListObj.optJSONArray("path_prefix");
                if(tempPrams1 != null)
                {
                    for (int i = 0; i < tempPrams1.length(); ++i) {
                        String pRes1 = tempPrams1.optString(i);
                        if (!TextUtils.isEmpty(pRes1)) {
                            blackListHosts.add(pRes1);
                        }
                    }
                }
                // blacklist.path_suffix entries feed thirdPartyHosts, stored as
                // config.thirdPartyHosts.
                tempPrams1 = blackListObj.optJSONArray("path_suffix");
                if(tempPrams1 != null)
                {
                    for (int i = 0; i < tempPrams1.length(); ++i) {
                        String pRes1 = tempPrams1.optString(i);
                        if (!TextUtils.isEmpty(pRes1)) {
                            thirdPartyHosts.add(pRes1);
                        }
                    }
                }
            }

            // When "quic" is absent, these literal values are used: false for the first two flags,
            // true for the next four, and -1 for maxRetryCount. When "quic" is present but a key
            // is missing, the default string goes through MiscUtils.isGrayOn instead, which need not give the
            // same result.
            JSONObject quicObj = jsonObject.optJSONObject("quic");
            boolean ccdnEnabled = false;
            boolean h2Enabled = false;
            List<String> h2Hosts = new ArrayList<String>();
            Map<String, Boolean> hostSwitchMap = new HashMap<String, Boolean>();
            Map<String, String> hostReplaceMap = new HashMap<String, String>();
            boolean quicEnabled = true;
            boolean perfLogEnabled = true;
            boolean connectionReuseEnabled = true;
            boolean cacheEnabled = true;
            int maxRetryCount = -1;
            Map<String, Boolean> pathPrefixSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> pathSuffixSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> bizSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> modeSwitchMap = new HashMap<String, Boolean>();
            List<String> gmHostList = new ArrayList<String>();
            // Every value read in this block comes from inside quicObj. When quic is missing, none
            // of these keys is looked up, even if the same key names appear at the top level or in
            // other sections.
            if (quicObj != null) {
                // quic.quic_switch decides config.ccdnEnabled, and quic.ccdn_ppush_close below
                // decides config.h2Enabled.
                String quicSwitchStr = quicObj.optString("quic_switch", "0");
                ccdnEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), quicSwitchStr);

                String ccdnPpushCloseStr = quicObj.optString("ccdn_ppush_close", "0");
                h2Enabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), ccdnPpushCloseStr);

                // Each key of quic.quic_support is a host mapped to its own switch string. Empty
                // keys and empty values are skipped, so such a host gets no entry at all rather
                // than a false one; for example {"a":"","b":"0"} produces an entry only for b.
                JSONObject tempJsonObject = quicObj.optJSONObject("quic_support");
                if (tempJsonObject != null) {
                    for (Iterator<String> it = tempJsonObject.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tempJsonObject.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                hostSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // quic.quic_only is a plain string list that becomes config.h2Hosts, with empty
                // entries dropped.
                JSONArray tempPrams = quicObj.optJSONArray("quic_only");
                    if(tempPrams != null)
                    {
                for(int i = 0; i < tempPrams.length(); ++i) {
                    String pRes = tempPrams.optString(i);
                        if (!TextUtils.isEmpty(pRes)) {
                        h2Hosts.add(pRes);
                        }
                    }
                }

                // These values are stored as raw strings and do not go through MiscUtils.isGrayOn.
                tempJsonObject = quicObj.optJSONObject("tran_url");
                if (tempJsonObject != null) {
                    for (Iterator<String> it = tempJsonObject.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tempJsonObject.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                hostReplaceMap.put(host, switchStr);
                            }
                        }
                    }
                }

                // These four keys share the default "64,64,64" and each feeds one flag:
                // quic_0_rtt_enable feeds quicEnabled, d_quic_udp_gro feeds perfLogEnabled,
                // channel_select feeds connectionReuseEnabled and dtn_sos feeds cacheEnabled.
                String quic0RttEnableStrs = quicObj.optString("quic_0_rtt_enable", "64,64,64");
                quicEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), quic0RttEnableStrs);

                String udpGroStrs = quicObj.optString("d_quic_udp_gro", "64,64,64");
                perfLogEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), udpGroStrs);

                String channelSelectStrs = quicObj.optString("channel_select", "64,64,64");
                connectionReuseEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), channelSelectStrs);

                String dtnSosStrs = quicObj.optString("dtn_sos", "64,64,64");
                cacheEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), dtnSosStrs);

                // optInt returns the fallback -1 when mode is missing or cannot be read as a
                // number, while a numeric string such as "3" gives 3.
                maxRetryCount = quicObj.optInt("mode", -1);

                // quic.path_prefix keys go into pathPrefixSwitchMap, with the same empty-key and
                // empty-value skipping as quic_support.
                tempJsonObject = quicObj.optJSONObject("path_prefix");
                if (tempJsonObject != null) {
                    for (Iterator<String> it = tempJsonObject.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tempJsonObject.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                pathPrefixSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // quic.path_suffix keys fill pathSuffixSwitchMap the same way.
                tempJsonObject = quicObj.optJSONObject("path_suffix");
                if (tempJsonObject != null) {
                    for (Iterator<String> it = tempJsonObject.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tempJsonObject.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                pathSuffixSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // quic.biz keys are split by a trailing asterisk: prefix-style keys go to
                // modeSwitchMap and every other key goes to bizSwitchMap.
                tempJsonObject = quicObj.optJSONObject("biz");
                if (tempJsonObject != null) {
                    for (Iterator<String> it = tempJsonObject.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tempJsonObject.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                // The lone key "*" is excluded from prefix handling and stays in
                                // bizSwitchMap under "*". For keys "abc*", "*" and "abc",
                                // modeSwitchMap gets "abc" while bizSwitchMap gets "*" and "abc".
                                // Because "abc*" and "abc" land in different maps, neither
                                // overwrites the other.
                                if (!TextUtils.equals(host, "*") && host.endsWith("*")) {
                                    // Drops only the final character, so "ab**" is stored as
                                    // "ab*".
                                    String modeKey = host.substring(0, host.length() - 1);
                                    modeSwitchMap.put(modeKey, swithValue);
                                } else {
                                    bizSwitchMap.put(host, swithValue);
                                }
                            }
                        }
                    }
                }

                // quic.blackbizs becomes config.gmHostList.
                tempPrams = quicObj.optJSONArray("blackbizs");
                if(tempPrams != null)
                {
                    for(int i = 0; i < tempPrams.length(); ++i) {
                        String pRes = tempPrams.optString(i);
                        if (!TextUtils.isEmpty(pRes)) {
                            gmHostList.add(pRes);
                        }
                    }
                }
            }

            // Only http2.h2_support is read from this section. Its host switches are collected
            // into maxConnections, which is stored as config.protocolSwitchMap.
            JSONObject h2Obj = jsonObject.optJSONObject("http2");
            Map<String, Boolean> maxConnections = new HashMap<String, Boolean>();
            if (h2Obj != null) {
                JSONObject h2SupportObj = h2Obj.optJSONObject("h2_support");
                if (h2SupportObj != null) {
                    for (Iterator<String> it = h2SupportObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = h2SupportObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                maxConnections.put(host, swithValue);
                            }
                        }
                    }
                }
            }

            // The h5 and download sections share one layout: a mode number, then host, path_prefix
            // and path_suffix objects, and a biz object split by trailing asterisk. Each object
            // maps keys to switch strings.
            JSONObject h5Obj = jsonObject.optJSONObject("h5");
            Map<String, Boolean> hostWhiteMap = new HashMap<String, Boolean>();
            Map<String, Boolean> hostBlackMap = new HashMap<String, Boolean>();
            Map<String, Boolean> downloadSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> uploadSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> logSwitchMap = new HashMap<String, Boolean>();
            // Stays 0 when h5 is absent. h5.mode, which also defaults to 0, becomes
            // config.timeoutSeconds.
            int timeoutSeconds = 0;
            if (h5Obj != null) {
                timeoutSeconds = h5Obj.optInt("mode", 0);
                // h5.host feeds hostWhiteMap, h5.path_prefix feeds hostBlackMap and h5.path_suffix
                // feeds downloadSwitchMap; the config fields keep these local names.
                JSONObject tmpObj = h5Obj.optJSONObject("host");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                hostWhiteMap.put(host, swithValue);
                            }
                        }
                    }
                }

                tmpObj = h5Obj.optJSONObject("path_prefix");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                hostBlackMap.put(host, swithValue);
                            }
                        }
                    }
                }

                tmpObj = h5Obj.optJSONObject("path_suffix");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                downloadSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // Same split as quic.biz: h5 keys ending in an asterisk, other than "*" itself,
                // are stored without it in logSwitchMap, and the rest go to uploadSwitchMap.
                tmpObj = h5Obj.optJSONObject("biz");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                if (!TextUtils.equals(host, "*") && host.endsWith("*")) {
                                    String modeKey = host.substring(0, host.length() - 1);
                                    logSwitchMap.put(modeKey, swithValue);

                                } else {
                                    uploadSwitchMap.put(host, swithValue);
                                }
                            }
                        }
                    }
                }
            }

            // download.mode goes into the local reqRetryLimit, which is stored as
            // config.downloadMode.
            JSONObject downloadObj = jsonObject.optJSONObject("download");
            Map<String, Boolean> cdnSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> ldnsSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> quicSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> tlsSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> rangeSwitchMap = new HashMap<String, Boolean>();
            int reqRetryLimit = 0;
            if (downloadObj != null) {
                reqRetryLimit = downloadObj.optInt("mode", 0);
                // download.host feeds cdnSwitchMap, download.path_prefix feeds ldnsSwitchMap and
                // download.path_suffix feeds quicSwitchMap.
                JSONObject tmpObj = downloadObj.optJSONObject("host");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                cdnSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                tmpObj = downloadObj.optJSONObject("path_prefix");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                ldnsSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                tmpObj = downloadObj.optJSONObject("path_suffix");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                quicSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // In download.biz, a key like "x*" becomes "x" in rangeSwitchMap, while plain keys
                // and "*" go to tlsSwitchMap.
                tmpObj = downloadObj.optJSONObject("biz");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                if (!TextUtils.equals(host, "*") && host.endsWith("*")) {
                                    String modeKey = host.substring(0, host.length() - 1);
                                    rangeSwitchMap.put(modeKey, swithValue);
                                } else {
                                    tlsSwitchMap.put(host, swithValue);
                                }
                            }
                        }
                    }
                }
            }

            // The log section has no mode value and no path objects. It yields host switches, a
            // split biz object and a string list.
            JSONObject logObj = jsonObject.optJSONObject("log");
            Map<String, Boolean> ssidSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> gmSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> convergeSwitchMap = new HashMap<String, Boolean>();
            List<String> preconnectHosts = new ArrayList<String>();
            if (logObj != null) {
                // log.host feeds ssidSwitchMap.
                JSONObject tmpObj = logObj.optJSONObject("host");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                ssidSwitchMap.put(host, swithValue);
                            }
                        }
                    }
                }

                // log.biz prefix keys land in convergeSwitchMap, and the others land in
                // gmSwitchMap.
                tmpObj = logObj.optJSONObject("biz");
                if (tmpObj != null) {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String host = it.next();
                        if (!TextUtils.isEmpty(host)) {
                            String switchStr = tmpObj.optString(host);
                            if (!TextUtils.isEmpty(switchStr)) {
                                boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                if (!TextUtils.equals(host, "*") && host.endsWith("*")) {
                                    String modeKey = host.substring(0, host.length() - 1);
                                    convergeSwitchMap.put(modeKey, swithValue);
                                } else {
                                    gmSwitchMap.put(host, swithValue);
                                }
                            }
                        }
                    }
                }

                // log.blackbizs becomes config.preconnectHosts.
                JSONArray tmpArr = logObj.optJSONArray("blackbizs");
                if(tmpArr != null)
                {
                    for (int i = 0; i < tmpArr.length(); ++i) {
                        String preConnectHost = tmpArr.optString(i);
                        if (!TextUtils.isEmpty(preConnectHost)) {
                            preconnectHosts.add(preConnectHost);
                        }
                    }
                }
            }

            // Every list and map here starts empty and protocol starts as "h1". For these fields,
            // config gets the same defaults whether third is missing or only lacks a key.
            // raiseThreadPriority differs, because a present third sends the default "0" through
            // MiscUtils.isGrayOn.
            JSONObject thirdObj = jsonObject.optJSONObject("third");
            List<String> ipv6Hosts = new ArrayList<String>();
            List<String> stayConnHosts = new ArrayList<String>();
            List<String> netChangeHosts = new ArrayList<String>();
            List<String> upgradeHosts = new ArrayList<String>();
            Map<String, Boolean> sampleSwitchMap = new HashMap<String, Boolean>();
            List<String> hostList = new ArrayList<String>();
            Map<String, Boolean> multiHeadSwitchMap = new HashMap<String, Boolean>();
            List<String> fallbackHosts = new ArrayList<String>();
            List<String> targetHosts = new ArrayList<String>();
            String protocol = "h1";
            boolean raiseThreadPriority = false;
            if (thirdObj != null) {
                // The protocol string is stored unchecked in config.defaultProtocol; any text is
                // accepted, including an explicitly given empty string.
                protocol = thirdObj.optString("protocol", "h1");
                // The arrays h1, h12 and h123 feed ipv6Hosts, stayConnHosts and netChangeHosts in
                // that order, and black_host below feeds upgradeHosts.
                JSONArray tmpArr = thirdObj.optJSONArray("h1");
                if(tmpArr != null)
                {
                    for (int i = 0; i < tmpArr.length(); ++i) {
                        String h1Host = tmpArr.optString(i);
                        if (!TextUtils.isEmpty(h1Host)) {
                            ipv6Hosts.add(h1Host);
                        }
                    }
                }

                tmpArr = thirdObj.optJSONArray("h12");
                if(tmpArr != null)
                {
                    for (int i = 0; i < tmpArr.length(); ++i) {
                        String h12Host = tmpArr.optString(i);
                        if (!TextUtils.isEmpty(h12Host)) {
                            stayConnHosts.add(h12Host);
                        }
                    }
                }

                tmpArr = thirdObj.optJSONArray("h123");
                if(tmpArr != null)
                {
                    for (int i = 0; i < tmpArr.length(); ++i) {
                        String h123Host = tmpArr.optString(i);
                        if (!TextUtils.isEmpty(h123Host)) {
                            netChangeHosts.add(h123Host);
                        }
                    }
                }

                tmpArr = thirdObj.optJSONArray("black_host");
                if(tmpArr != null)
                {
                    for (int i = 0; i < tmpArr.length(); ++i) {
                        String pRes2 = tmpArr.optString(i);
                        if (!TextUtils.isEmpty(pRes2)) {
                            upgradeHosts.add(pRes2);
                        }
                    }
                }

                // third.appid maps keys to switch strings in sampleSwitchMap, and third.happid
                // below fills multiHeadSwitchMap the same way.
                JSONObject tmpObj = thirdObj.optJSONObject("appid");
                    if(tmpObj != null)
                    {
                    for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                        String key1 = it.next();
                            if (!TextUtils.isEmpty(key1)) {
                                String switchStr = tmpObj.optString(key1);
                                if (!TextUtils.isEmpty(switchStr)) {
                                    boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                    sampleSwitchMap.put(key1, swithValue);
                                }
                            }
                        }
                    }

                // third.hosts becomes config.sampleHostList.
                tmpArr = thirdObj.optJSONArray("hosts");
                        if(tmpArr != null)
                        {
                for (int i = 0; i < tmpArr.length(); ++i) {
                                String pRes2 = tmpArr.optString(i);
                                if (!TextUtils.isEmpty(pRes2)) {
                                    hostList.add(pRes2);
                                }
                            }
                        }

                tmpObj = thirdObj.optJSONObject("happid");
                            if(tmpObj != null)
                            {
                                for (Iterator<String> it = tmpObj.keys(); it.hasNext(); ) {
                                    String key1 = it.next();
                                    if (!TextUtils.isEmpty(key1)) {
                                        String switchStr = tmpObj.optString(key1);
                                        if (!TextUtils.isEmpty(switchStr)) {
                                            boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                                            multiHeadSwitchMap.put(key1, swithValue);
                                        }
                                    }
                                }
                            }

                // third.save_ticket entries are sorted into two lists by their first character.
                tmpArr = thirdObj.optJSONArray("save_ticket");
                                if(tmpArr != null)
                                {
                                    for (int i = 0; i < tmpArr.length(); ++i) {
                                        String pRes2 = tmpArr.optString(i);
                                        if (!TextUtils.isEmpty(pRes2)) {
                                            // A leading dot sends an entry to fallbackHosts and
                                            // anything else goes to targetHosts. For [".a.test",
                                            // "b.test"], fallbackHosts gets ".a.test" and
                                            // targetHosts gets "b.test". The dot stays in the
                                            // stored string.
                                            if (pRes2.startsWith(".")) {
                                                fallbackHosts.add(pRes2);
                                            } else {
                                                targetHosts.add(pRes2);
                                            }
                                        }
                                    }
                                }

                // third.js_allow sets config.raiseThreadPriority. The top-level key
                // raise_thread_priority is a separate setting, read further down.
                String js_allow = thirdObj.optString("js_allow", "0");
                raiseThreadPriority = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), js_allow);
            }

            // The shadow section fills appIdSwitchMap and the retry count. shadowSwitchMap is
            // declared here but filled from the top-level ccdn object below.
            JSONObject appidObj = jsonObject.optJSONObject("shadow");
            Map<String, Boolean> appIdSwitchMap = new HashMap<String, Boolean>();
            Map<String, Boolean> shadowSwitchMap = new HashMap<String, Boolean>();
            int shadowRetryCount = 0;
            if(appidObj != null)
            {
                // shadow.times_per_hour, default 0, is the value that reaches
                // config.reqRetryLimit.
                shadowRetryCount = appidObj.optInt("times_per_hour", 0);
                JSONObject tmpObj = appidObj.optJSONObject("host");
            if(tmpObj != null)
            {
                for (Iterator<String> it = tmpObj.keys(); it.hasNext();) {
                    String appid = it.next();
                    if (!TextUtils.isEmpty(appid)) {
                        String switchStr = tmpObj.optString(appid);
                        if (!TextUtils.isEmpty(switchStr)) {
                            boolean swithValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                            appIdSwitchMap.put(appid, swithValue);
                        }
                    }
                }
                }
            }

            // ccdn is read as a flat object in which each key is a host with a switch string. The
            // results go to shadowSwitchMap and then to config.shadowSwitchMap.
            JSONObject ccdnObj = jsonObject.optJSONObject("ccdn");
            if(ccdnObj != null)
            {
                for (Iterator<String> it = ccdnObj.keys(); it.hasNext();) {
                    String ccdnHost = it.next();
                    if (!TextUtils.isEmpty(ccdnHost)) {
                        String switchStr = ccdnObj.optString(ccdnHost);
                        if (!TextUtils.isEmpty(switchStr)) {
                            boolean switchValue = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchStr);
                            shadowSwitchMap.put(ccdnHost, switchValue);
                        }
                    }
                }
            }

            // When downgrade is missing, sessionSaveTicket stays false and maxErrCount stays 0,
            // without consulting MiscUtils.isGrayOn.
            JSONObject sessionObj = jsonObject.optJSONObject("downgrade");
            boolean sessionSaveTicket = false;
            int maxErrCount = 0;
            if(sessionObj != null)
            {
                String sessionSwitchStr = sessionObj.optString("switch", "0");
                sessionSaveTicket = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), sessionSwitchStr);

                // A missing or non-numeric max_err_count gives 0.
                maxErrCount = sessionObj.optInt("max_err_count", 0);
            }

            // From here on, keys are read from the top level of the JSON, and each default string
            // is passed to MiscUtils.isGrayOn when its key is absent. Local names do not follow
            // key names: perf_not_sampling2 sets config.printInfoLog.
            String rpcNoSample = jsonObject.optString("perf_not_sampling2", "0");
            boolean printInfoLog = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), rpcNoSample);

            // group is stored as raw text in config.tranUrl, without evaluation; a missing key
            // leaves it empty.
            String tranUrl = jsonObject.optString("group");
            // raise_thread_priority sets config.checkThreadIdle, and the next two keys,
            // preconnection_when_init and preconnection, set checkCdnDownStatus and
            // fastCleanThread.
            String checkStr = jsonObject.optString("raise_thread_priority", "0");
            boolean checkThreadIdle = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), checkStr);

            String cdnPreCheckStr = jsonObject.optString("preconnection_when_init", "0");
            boolean checkCdnDownStatus = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), cdnPreCheckStr);

            String inactiveStr = jsonObject.optString("preconnection", "0");
            boolean fastCleanThread = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), inactiveStr);

            // print_info_log, default "64,64,64", sets config.refactorSwitch, which is separate
            // from config.printInfoLog above.
            String taobaoRouterStr = jsonObject.optString("print_info_log", "64,64,64");
            boolean refactorSwitch = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), taobaoRouterStr);

            // Read as a number with fallback 7000 and stored as config.startTimeoutMillis;
            // non-numeric text also yields 7000.
            int startTimeoutMillis = jsonObject.optInt("start_timeout", 7000);

            // dtn_use_net_source sets preconnectionEnabled, dtn_more_main_ip sets dtnDumpEnabled
            // and dtn_clean_ipv6 sets h5UseDtn.
            String forceRefreshStr = jsonObject.optString("dtn_use_net_source", "64,64,64");
            boolean preconnectionEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), forceRefreshStr);

            String sampleStr = jsonObject.optString("dtn_more_main_ip", "0");
            boolean dtnDumpEnabled = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), sampleStr);

            String bizSampleStr = jsonObject.optString("dtn_clean_ipv6", "0");
            boolean h5UseDtn = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), bizSampleStr);

            // dtn_ldns_filter has the single-value default "64" and sets config.nbNwCheck.
            // dtn_enable_tlsv1_3 sets jsAllow and dtn_tlsv1_3_0rtt sets renderAliveFlag.
            String reqRetryMode = jsonObject.optString("dtn_ldns_filter", "64");
            boolean nbNwCheck = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), reqRetryMode);

            String reqRetryStr = jsonObject.optString("dtn_enable_tlsv1_3", "0");
            boolean jsAllow = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), reqRetryStr);

            String renderAliveStr = jsonObject.optString("dtn_tlsv1_3_0rtt", "0");
            boolean renderAliveFlag = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), renderAliveStr);

            // dtn_disable_quic_record sets h5AppIdGroup. In order, dtn_enable_range,
            // dtn_ignore_unknown_ssid, dtn_report_link_perf_log, system_cert_verify and
            // dtn_enable_gm_ca set cdnFusionDetect, cdnFusionDetectTtd, dtnNoBodyFix,
            // dtnMultiHeadFix and cdnFusionDetectSw.
            String sampleSwitchStr = jsonObject.optString("dtn_disable_quic_record", "64,64,64");
            boolean h5AppIdGroup = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), sampleSwitchStr);

            String splitNetchangeStr = jsonObject.optString("dtn_enable_range", "0");
            boolean cdnFusionDetect = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), splitNetchangeStr);

            String isInjectForNwStatStr = jsonObject.optString("dtn_ignore_unknown_ssid", "0");
            boolean cdnFusionDetectTtd = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), isInjectForNwStatStr);

            String noBodyFixStr = jsonObject.optString("dtn_report_link_perf_log", "0");
            boolean dtnNoBodyFix = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), noBodyFixStr);

            String noSpdyMultiHead = jsonObject.optString("system_cert_verify", "0");
            boolean dtnMultiHeadFix = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), noSpdyMultiHead);

            String cdnFusionDetectSwStr = jsonObject.optString("dtn_enable_gm_ca", "0");
            boolean cdnFusionDetectSw = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), cdnFusionDetectSwStr);

            // Kept as raw text in config.hostFilterText; it is neither split into a list nor
            // evaluated.
            String dtnLdnsFilterTextStr = jsonObject.optString("dtn_gm_host_list");

            // stay_connections, default "64", sets config.dtnLdnsFilter, and netchange_optim sets
            // config.gwForceHttps.
            String stayConnectionsStr = jsonObject.optString("stay_connections", "64");
            boolean stayConnections = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), stayConnectionsStr);

            String netchangeOptimStr = jsonObject.optString("netchange_optim", "0");
            boolean netchangeOptim = MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), netchangeOptimStr);
            // All parsing has finished by this point. Each field written below is replaced in one
            // pass with values and fresh list and map objects from this call, rather than merged
            // with earlier values.
            config.serviceEnabled = serviceEnabled;
            // The raw dtn_switch text is stored next to its evaluated form in serviceEnabled.
            config.fallbackChannel = dtnSwitchStr;
            config.whiteListHosts = whiteListHosts;
            config.blackListHosts = blackListHosts;
            config.thirdPartyHosts = thirdPartyHosts;
            config.ccdnEnabled = ccdnEnabled;
            config.h2Enabled = h2Enabled;
            config.h2Hosts = h2Hosts;
            config.hostSwitchMap = hostSwitchMap;
            // The http2 host switches, held in the local maxConnections, are stored here.
            config.protocolSwitchMap = maxConnections;
            config.hostReplaceMap = hostReplaceMap;
            config.quicEnabled = quicEnabled;
            config.perfLogEnabled = perfLogEnabled;
            config.connectionReuseEnabled = connectionReuseEnabled;
            config.cacheEnabled = cacheEnabled;
            config.maxRetryCount = maxRetryCount;
            config.pathPrefixSwitchMap = pathPrefixSwitchMap;
            config.pathSuffixSwitchMap = pathSuffixSwitchMap;
            config.bizSwitchMap = bizSwitchMap;
            config.modeSwitchMap = modeSwitchMap;
            config.gmHostList = gmHostList;
            config.hostWhiteMap = hostWhiteMap;
            config.hostBlackMap = hostBlackMap;
            config.downloadSwitchMap = downloadSwitchMap;
            config.uploadSwitchMap = uploadSwitchMap;
            config.logSwitchMap = logSwitchMap;
            config.timeoutSeconds = timeoutSeconds;
            // The download section's mode value goes here.
            config.downloadMode = reqRetryLimit;
            config.cdnSwitchMap = cdnSwitchMap;
            config.ldnsSwitchMap = ldnsSwitchMap;
            config.quicSwitchMap = quicSwitchMap;
            config.tlsSwitchMap = tlsSwitchMap;
            config.rangeSwitchMap = rangeSwitchMap;
            config.ssidSwitchMap = ssidSwitchMap;
            config.gmSwitchMap = gmSwitchMap;
            config.convergeSwitchMap = convergeSwitchMap;
            config.preconnectHosts = preconnectHosts;
            config.defaultProtocol = protocol;
            config.ipv6Hosts = ipv6Hosts;
            config.stayConnHosts = stayConnHosts;
            config.netChangeHosts = netChangeHosts;
            config.sampleSwitchMap = sampleSwitchMap;
            config.upgradeHosts = upgradeHosts;
            config.sampleHostList = hostList;
            config.multiHeadSwitchMap = multiHeadSwitchMap;
            config.fallbackHosts = fallbackHosts;
            config.targetHosts = targetHosts;
            config.raiseThreadPriority = raiseThreadPriority;
            // config.reqRetryLimit is fed from shadow.times_per_hour, not from the download
            // section's local of the same name.
            config.reqRetryLimit = shadowRetryCount;
            config.appIdSwitchMap = appIdSwitchMap;
            config.shadowSwitchMap = shadowSwitchMap;
            config.sessionSaveTicket = sessionSaveTicket;
            config.maxErrCount = maxErrCount;
            config.printInfoLog = printInfoLog;
            config.tranUrl = tranUrl;
            config.checkThreadIdle = checkThreadIdle;
            config.checkCdnDownStatus = checkCdnDownStatus;
            config.fastCleanThread = fastCleanThread;
            config.refactorSwitch = refactorSwitch;
            config.startTimeoutMillis = startTimeoutMillis;
            config.preconnectionEnabled = preconnectionEnabled;
            config.dtnDumpEnabled = dtnDumpEnabled;
            config.h5UseDtn = h5UseDtn;
            config.nbNwCheck = nbNwCheck;
            config.jsAllow = jsAllow;
            config.renderAliveFlag = renderAliveFlag;
            config.h5AppIdGroup = h5AppIdGroup;
            config.cdnFusionDetect = cdnFusionDetect;
            config.cdnFusionDetectTtd = cdnFusionDetectTtd;
            config.dtnNoBodyFix = dtnNoBodyFix;
            config.dtnMultiHeadFix = dtnMultiHeadFix;
            config.cdnFusionDetectSw = cdnFusionDetectSw;
            config.hostFilterText = dtnLdnsFilterTextStr;
            config.dtnLdnsFilter = stayConnections;
            config.gwForceHttps = netchangeOptim;
        } catch (Throwable throwable) {
            success = false;
            LogCatUtil.error("DtnConfigChangedListener", "parse config failed, key: " + key + ", value:" + value, throwable);

        }
        // A failed parse clears pending but skips applyConfig, so subclasses are not asked to
        // apply an update that did not parse.
        if(!success)
        {
            pending = false;
            return;
        }
        // Runs only after config holds the new values. If it throws, the exception propagates and
        // pending is not cleared.
        applyConfig();
        pending = false;
    }

    /**
     * Subclasses act on the freshly written config here. onConfigChanged calls it only after a
     * successful parse, synchronously on the thread that delivered the change.
     */
    public abstract void applyConfig();

    /**
     * Async preconnect to Dtn2 server domains
     * 异步 Preconnect dtn2 server
     */
    public void preconnect(boolean now) {
        // The two host names are fixed in code and not taken from config, so changing the
        // preconnect targets means editing this array.
        final String[] hosts = new String[]{"gw.alipayobjects.com", "mdn.alipayobjects.com"};
        DtnPreconnect.PreconnectHost[] preconnectHosts = new DtnPreconnect.PreconnectHost[hosts.length];
        for (int i = 0; i < hosts.length; i++) {
            // Each host is wrapped with the first constructor argument set to true, and the array
            // keeps the order of hosts.
            preconnectHosts[i] = new DtnPreconnect.PreconnectHost(true, hosts[i]);
        }
        LogCatUtil.info("DtnConfigChangedListener", "start async dtn2 preconnect when transport init");
        // now is passed through unchanged, and DtnPreconnect.preconnect decides what it means for
        // timing.
        DtnPreconnect.preconnect(preconnectHosts, now);
    }
}

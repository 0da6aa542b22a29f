/*
 * Extends HttpWorker with RPC-specific behaviour. It decides whether to self-encrypt, routes
 * requests flagged for the dtn tunnel to RpcDtnClient, picks a spdy link by setting
 * transportContext.o, adds the RpcId, TRACEID, Retryable2 and rpc-attr-version headers, and reads
 * Retryable2, x-mgs-rpc-attr and gwType back from 200 responses. The retry hint flows both ways:
 * processRetry stores the server's Retryable2 value in RetryableRpcList, and addRpcProtocolHeaders
 * consults that list on later requests. rpc attributes are stored by processRpcServerAttr under an
 * "AppId_operationType" key, and addRpcProtocolHeaders echoes the stored version. Monitor fields
 * are gathered in putSubCommonMonitor.
 */
package app.transport.http;

import android.text.TextUtils;

import cookie.CookieCleaner;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.ProcessUtil;
import com.alipay.mobile.common.transport.utils.RetryableRpcList;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.dtn.config.ConfigManager;

import device.info.DeviceInfoUtil;

import encrypt.SelfEncryptConfig;
import encrypt.SelfEncryptor;

import monitor.ErrorCodes;

import rpcattr.RpcAttr;
import rpcattr.RpcAttrManager;

import transport.ipc.IpcStrategy;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.protocol.HttpContext;

/**
 * Adds RPC handling on top of HttpWorker: dtn tunnel routing, self-encryption, spdy selection, RPC
 * headers and monitor fields.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")

public class RpcHttpWorker extends HttpWorker {

    /**
     * Logs from this class use the same tag as the base class.
     */
    private static String TAG = "HttpWorker";

    public RpcHttpWorker(HttpManager factory, HttpUrlRequest httpUrlRequest) {
        super(factory, httpUrlRequest);
        // specialRpcGoSpdy only acts while transportContext.p is 1.
        transportContext.p = 1;

        // isUseSelfEncrypt runs during construction and reads getRequest and originRequest, so it
        // relies on the super constructor having set them. It returns false on any exception, and
        // in that case no encryptor is created here.
        boolean hasEncryptConfig = httpUrlRequest.hasEncryptConfig();
        // encryptor is set only when isUseSelfEncrypt is true. With a per-request encrypt config, the encryptor also
        // receives that request's values.
        if (isUseSelfEncrypt()) {
            if (hasEncryptConfig) {
                encryptor = new SelfEncryptor(httpUrlRequest.isEncrypt());
                ((SelfEncryptor) encryptor).h(httpUrlRequest.getEncryptPubKey(), httpUrlRequest.getEncryptKeyId());
            } else {
                encryptor = new SelfEncryptor();
            }
        }
    }

    /*
     * put error code
     */
    private void putErrorCode() {
        // Acts only when an ERROR item exists and U_ERR_CODE is still empty, so a code stored
        // earlier is never overwritten.
        String error = DataItemsUtil.getValueFromDataContainer(transportContext.getMonitorContext(), "ERROR");
        if (TextUtils.isEmpty(error)) {
            return;
        }

        String errorCode = DataItemsUtil.getValueFromDataContainer(transportContext.getMonitorContext(), "U_ERR_CODE");
        if (!TextUtils.isEmpty(errorCode)) {
            return;
        }

        // The code has the form "Category_Reason". A cancelled request gets REQUEST_FLAGGED.
        // Otherwise the code is DEFAULT, unless the error text contains the login refresh message,
        // which gives LOGIN_REFRESH_FAILED.
        if (originRequest.isCanceled()) {
            errorCode = ErrorCodes.Category.RPC + "_" + ErrorCodes.Reason.REQUEST_FLAGGED;
        } else {
            errorCode = ErrorCodes.Category.RPC + "_" + ErrorCodes.Reason.DEFAULT;
            if (error.contains("Login refresh check don't pass")) {
                errorCode = ErrorCodes.Category.RPC + "_" + ErrorCodes.Reason.LOGIN_REFRESH_FAILED;
            }
        }
        DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "U_ERR_CODE", errorCode);
    }

    /**
     * Marks operationType as retryable in RetryableRpcList. Any failure is logged and not thrown.
     */
    public static void addSpdyApi(String operationType) {
        try {
            RetryableRpcList.getInstance().add(operationType);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, throwable);
        }
    }

    /**
     * Removes operationType from RetryableRpcList. Any failure is logged and not thrown.
     */
    public static void removeSpdyApi(String operationType) {
        try {
            RetryableRpcList.getInstance().remove(operationType);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, throwable);
        }
    }

    /**
     * get result-status in response headers
     */
    private void putResultStatusLog() {
        // Reads the httpResponse field. GW_RS is written only when the Result-Status header is
        // present and non-empty.
        if (httpResponse == null) {
            return;
        }
        try {
            String resultStatus = "";
            Header resultStatusHead = httpResponse.getFirstHeader("Result-Status");
            if (resultStatusHead != null) {
                resultStatus = resultStatusHead.getValue();
            }
            if (!TextUtils.isEmpty(resultStatus)) {
                DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "GW_RS", resultStatus);
            }
        } catch (Throwable throwable) {
            LogCatUtil.warn(TAG, "[putMonitorLogOfResponseHeader] Exception = " + throwable.toString());
        }
    }

    private void putProtocolMonitor() {
        // Non-RPC requests record none of these fields.
        if (!isRpcRequest()) {
            return;
        }
        Header contentTypeHead = getContentTypeHeader();
        // 检测协议是否 new rpc 协议
        if (originRequest != null && contentTypeHead != null && TextUtils.equals(contentTypeHead.getValue(), "application/rpc-ext")) {
            // isNewPro is set only when the content type equals "application/rpc-ext" exactly, so
            // a value with extra parameters does not match. The aixSize and aixCost values are
            // copied from transportContext.g as found, even when they are null.
            DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "isNewPro", "T");
            if (transportContext.g != null) {
                String aix_size = transportContext.g.get("aixSize");
                String aix_cost = transportContext.g.get("aixCost");
                DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "aixSize", aix_size);
                DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "aixCost", aix_cost);
            }
        }
        // SLEN marks that self-encryption applied to this request.
        if (isUseSelfEncrypt()) {
            DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "SLEN", "T");
        }
        if (transportContext.g != null) {
            String rpcSource = transportContext.g.get("RPC_SOURCE");
            if (!TextUtils.isEmpty(rpcSource)) {
                DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "RPC_SOURCE", rpcSource);
            }
        }
    }

    /**
     * 如果是IPC黑名单，则走spdy 兜底
     */
    private void goSpdyOnIpcError() {
        // Two gates must both pass: the device must be in the IPC_ERROR_GO_SPDY gray config, and
        // IpcStrategy must list this operation type. Only then are transportContext.M and the link
        // value o set.
        ConfigManager configManager = ConfigManager.getInstance();
        String ipcErrorGoSpdy = configManager.getStringValue(TransportConfigureItem.IPC_ERROR_GO_SPDY);
        // 判断是否有IPC黑名单灰度
        if (!MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), ipcErrorGoSpdy)) {
            return;
        }

        if (!IpcStrategy.isBlackListed(getOperationType())) {
            return;
        }

        // ipc黑名单禁用ipc直接走spdy
        transportContext.M = true;
        boolean isSpdySuccess = CookieCleaner.isSpdyAvailable();
        // 支持spdy 就走spdy
        if (isSpdySuccess) {
            // 4 when spdy is available, otherwise 2. The other spdy paths in specialRpcGoSpdy use the same
            // choice.
            transportContext.o = 4;
        } else {
            transportContext.o = 2;
        }
        LogCatUtil.debug(TAG, "IPC black rpc go spdy,API= " + getOperationType() + ",linkType= " + transportContext.o);
    }

    /**
     * "1" adds the operation type to the retryable list and "0" removes it. Any other value,
     * including null, leaves the list unchanged.
     */
    public static void updateSpdyApi(String retryable, String operationType) {
        if (TextUtils.equals(retryable, "1")) {
            addSpdyApi(operationType);
        } else if (TextUtils.equals(retryable, "0")) {
            removeSpdyApi(operationType);
        }
    }


    @Override
    public boolean canRetry() {
        // Requests sent through the dtn tunnel are never retried by this worker. All others follow
        // the base class rule.
        HttpUrlRequest request = getRequest();
        if (request instanceof RpcRequest) {
            if (((RpcRequest) request).getDtnTunnel()) {
                return false;
            }
        }
        return super.canRetry();
    }

    /**
     * 判断是否使用rpc 自加密
     */
    @Override
    public boolean isUseSelfEncrypt() {
        // With a per-request encrypt config, the result is isEncrypt combined with the gateway
        // whitelist, and the global switch is ignored. Without one, all of these are required: the
        // switch is on, the request is an RPC, the method is not GET, isNeedSelfEncrypt is true,
        // and the request is whitelisted. Any exception gives false.
        try {
            boolean hasEncryptConfig = getRequest().hasEncryptConfig();
            boolean result = true;
            if (hasEncryptConfig) {
                return getRequest().isEncrypt() && SelfEncryptConfig.isInGwWhiteList(originRequest);
            }
            if (!SelfEncryptConfig.isSelfEncryptSwitchOn()) {
                LogCatUtil.debug(TAG, "rpcSelfEncryptSwitch is off");
                return false;
            }
            boolean isGetMethod = TextUtils.equals(originRequest.getRequestMethod(), "GET");
            if (MiscUtils.isDebuggable(context)) {
                LogCatUtil.debug(TAG,
                        "isRpc: " + isRpcRequest() + " ,isGetMethod: " + isGetMethod + " ,isNeedSelfEncrypt: " + SelfEncryptConfig.isNeedSelfEncrypt()
                        + " ,isInGwWhiteList: " + SelfEncryptConfig.isInGwWhiteList(originRequest) + " ,isDefaultGlobalCrypt: " + SelfEncryptConfig.isDefaultGlobalCrypt());
            }
            if (isRpcRequest() && !isGetMethod && SelfEncryptConfig.isNeedSelfEncrypt() && SelfEncryptConfig.isInGwWhiteList(originRequest)) {
                // In global-default mode, encryption is on unless the request disables it.
                // Otherwise it is on only if the request enables it. For example, a whitelisted
                // POST RPC in global mode with no disable flag gives true, while the same request
                // sent as GET gives false.
                if (SelfEncryptConfig.isDefaultGlobalCrypt()) {
                    if (originRequest.isDisableEncrypt()) {
                        result = false;
                    }
                    LogCatUtil.debug(TAG, "isDisableEncrypt: " + originRequest.isDisableEncrypt() + " ,result: " + result);
                } else {
                    result = originRequest.isEnableEncrypt();
                    LogCatUtil.debug(TAG, "isEnableEncrypt: " + originRequest.isEnableEncrypt() + " ,result: " + result);
                }
                return result;
            }
            return false;
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "isUseSelfEncrypt ex:" + throwable.toString());
            return false;
        }
    }

    /**
     * 执行dtn 通道转发
     */
    @Override
    public HttpResponse executeHttpClientRequest(HttpHost targetHost, HttpRequest req, HttpContext httpContext) throws IOException {
        // Only RpcRequests with dtnTunnel set go to the shared RpcDtnClient. Every other request
        // uses the base client path.
        HttpUrlRequest request = getRequest();
        if (request instanceof RpcRequest) {
            if (((RpcRequest) request).getDtnTunnel()) {
                return RpcDtnClient.getInstance().execute(req, targetHost, httpContext);
            }
        }
        return super.executeHttpClientRequest(targetHost, req, httpContext);
    }

    /**
     * 结果处理，包括解析响应头（gwtype,retry）
     */
    @Override
    public void processResponseHeaders(HttpUrlRequest httpUrlRequest, HttpResponse httpResponse) {
        // Only non-null 200 responses to RPC requests are examined. The three steps each catch
        // their own exceptions, so a failure in one does not stop the others.
        if (!isRpcRequest()) {
            return;
        }
        if (httpResponse == null) {
            return;
        }
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return;
        }
        //处理重试标志
        processRetry(httpResponse);
        //处理服务端返回的rpc属性
        processRpcServerAttr(httpUrlRequest,httpResponse);
        processGwType(httpResponse);
    }

    @Override
    public void addRpcProtocolHeaders() {
        try {
            if (!isRpcRequest()) {
                return;
            }
            // The RpcId comes from the request's "id" parameter, or from the local counter when
            // that is missing. It is appended to the trace id, so a trace id "abc" with RpcId 7
            // becomes "abc_7" in TRACEID.
            int rpcId = getRpcId();
            getUriRequest().setHeader("RpcId", String.valueOf(rpcId));

            // trace id 后追加 rpcId
            transportContext.e = transportContext.e + "_" + rpcId;
            // add trace id
            getUriRequest().setHeader("TRACEID", transportContext.e);
            LogCatUtil.debug(TAG, "TRACEID:" + transportContext.e);
            // headers中是否有重试标志的逻辑
            boolean isMock = getRequest().isMock();
            // The mock test RPC is always sent as retryable when the request is marked mock,
            // whatever the retryable list says.
            boolean isMockRpc = (isMock && TextUtils.equals(getOperationType(), "alipay.mock.test4"));
            // 1 为可以 重试
            boolean isRetryable = RetryableRpcList.getInstance().isRetryable(getOperationType(), getRequest().allowRetry);

            if (isRetryable || isMockRpc) {
                getUriRequest().addHeader("Retryable2", "1");
            } else {
                // 0 表示不可重试
                getUriRequest().addHeader("Retryable2", "0");
            }

            // Both encryption headers are added only when isUseSelfEncrypt is true for this
            // request.
            if (isUseSelfEncrypt()) {
                // 设置rpc 自加密标识
                getUriRequest().addHeader("x-mgs-encryption", "1");
                getUriRequest().addHeader("X-Content-Encoding", "mgss");
            }

            // 设置rpc属性版本header
            if (CookieCleaner.isRpcAttrEnabled()) {
                // Without an AppId header, no rpc-attr-version header is sent. With one, the key
                // is "AppId_operationType", for example "a1_op.query". An unknown key sends
                // version "0", and a known key sends the stored version.
                Header appIdHeader = getUriRequest().getFirstHeader("AppId");
                if (appIdHeader == null) {
                    return;
                }

                String appId = appIdHeader.getValue();
                String key = appId + "_" + getOperationType();
                RpcAttr bgrpcrpcAttr = RpcAttrManager.getInstance().get(key);
                if (bgrpcrpcAttr == null) {
                    getUriRequest().addHeader("rpc-attr-version", "0");
                    return;
                }
                int version = bgrpcrpcAttr.getVersion();
                getUriRequest().addHeader("rpc-attr-version", String.valueOf(version));
            }
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "addRpcProtocolHeaders ex= " + throwable.toString());
        }
    }

    /**
     * 保存服务端返回的rpc属性
     */
    public final void processRpcServerAttr(HttpUrlRequest httpUrlRequest,HttpResponse httpResponse) {
        // Stores the raw x-mgs-rpc-attr value under the same "AppId_operationType" key that
        // addRpcProtocolHeaders reads. Any exception is logged and nothing is stored.
        try {
            if (TextUtils.isEmpty(getOperationType())) {
                return;
            }
            Header rpcAttrHead = httpResponse.getFirstHeader("x-mgs-rpc-attr");
            if (rpcAttrHead == null) {
                return;
            }
            String rpcAttrJson = rpcAttrHead.getValue();
            if (TextUtils.isEmpty(rpcAttrJson)) {
                return;
            }
            String appId = httpUrlRequest.getHeaderGroup().getFirstHeader("AppId").getValue();
            String key = appId + "_" + getOperationType();
            RpcAttrManager.getInstance().put(key, rpcAttrJson);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "processRpcServerAttr ex=" + throwable.toString());
        }
    }

    /**
     * 处理重试标志
     */
    public final void processRetry(HttpResponse httpResponse) {
        // The server's Retryable2 value updates RetryableRpcList through updateSpdyApi. Later
        // calls to addRpcProtocolHeaders for the same operation type read that list.
        try {
            Header retryableHeader = httpResponse.getFirstHeader("Retryable2");
            if (retryableHeader == null) {
                return;
            }
            // 1 跟 0 代表是否可重试
            String retryable = retryableHeader.getValue();
            LogCatUtil.debug(TAG, "response header [retryable] = " + retryable);
            String operationType = getOperationType();
            if (TextUtils.isEmpty(operationType)) {
                LogCatUtil.debug(TAG, "operationType is null,not rpc");
                return;
            }
            updateSpdyApi(retryable, operationType);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "processRetry ", throwable);
        }
    }


    /**
     * Returns "-" for null or empty input, so each trace field always has a value.
     */
    public static String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    /**
     * 获取唯一标识 rpc 链接
     */
    public final int getRpcId() {
        // A numeric "id" parameter is used as the RpcId, for example "15" gives 15. A non-numeric
        // value or one beyond int range throws, and the exception is caught, so the local counter
        // value is used instead.
        try {
            HttpUrlRequest httpUrlRequest = getRequest();
            if (httpUrlRequest != null) {
                String seversId = httpUrlRequest.getParam("id");
                if (!TextUtils.isEmpty(seversId)) {
                    return Integer.valueOf(httpUrlRequest.getParam("id"));
                }
            }
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "getRpcIdInner ex= " + throwable.toString());
        }
        // 获取本地 rpc请求唯一标识
        return TransportCounter.currentCount();
    }

    /**
     * 判断rpc 是否在 spdy白名单 集合中
     */
    public final boolean isGoSpdyApi() {
        // GO_SPDY_APIS is split on commas and each entry must equal the operation type exactly.
        // Entries are not trimmed, so in "a, b" the second entry " b" does not match "b".
        ConfigManager configManager = ConfigManager.getInstance();
        String rpcWhiteApis = configManager.getStringValue(TransportConfigureItem.GO_SPDY_APIS);
        if (TextUtils.isEmpty(rpcWhiteApis)) {
            return false;
        }
        String operationType = getOperationType();
        String[] rpcWhiteList = rpcWhiteApis.split(",");
        for (String api : rpcWhiteList) {
            if (TextUtils.equals(api, operationType)) {
                return true;
            }
        }
        return false;
    }

    public final void applyGlobalGoSpdy() {
        ConfigManager configManager = ConfigManager.getInstance();
        // The gray config read here is IPC_ERROR_ALL_RPC_GO_SPDY, which is separate from the one
        // used in goSpdyOnIpcError.
        String ipcErrorGoSpdy = configManager.getStringValue(TransportConfigureItem.IPC_ERROR_ALL_RPC_GO_SPDY);
        // 判断是否有全局rpc走spdy的灰度
        if (!MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), ipcErrorGoSpdy)) {
            return;
        }

        // Requires both the device gray check and IPC being disabled. It then sets transportContext.N and picks
        // the link the same way as the other paths.
        if (!IpcStrategy.isIpcDisabled()) {
            return;
        }

        // ipc不可用时直接走spdy
        transportContext.N = true;
        boolean isSpdySuccess = CookieCleaner.isSpdyAvailable();
        if (isSpdySuccess) {
            transportContext.o = 4;
        } else {
            transportContext.o = 2;
        }
        LogCatUtil.debug(TAG, "globalRpcGoSpdy,API= " + getOperationType() + ",linkType= " + transportContext.o);
    }

    public final void applyBgrpcGoSpdyGray() {
        try {
            // Only for requests where originRequest.isBgRpc() is true, and only on devices passing the
            // BGRPC_GO_SPDY_GRAY check.
            if (!originRequest.isBgRpc()) {
                return;
            }
            ConfigManager configManager = ConfigManager.getInstance();
            String grayInfo = configManager.getStringValue(TransportConfigureItem.BGRPC_GO_SPDY_GRAY);
            // 判断是否有灰度权限去降级 spdy
            if (!MiscUtils.isGrayOn(DeviceInfoUtil.getDeviceId(), grayInfo)) {
                return;
            }
            // This method catches its own exceptions, so a failure here does not skip the later
            // steps in specialRpcGoSpdy.
            boolean isSpdySuccess = CookieCleaner.isSpdyAvailable();
            if (isSpdySuccess) {
                transportContext.o = 4;
            } else {
                transportContext.o = 2;
            }
            LogCatUtil.debug(TAG, "bgrpc go spdy,API:" + getOperationType() + ",linkType= " + transportContext.o);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, e);
        }

    }

    /**
     * 判断特殊rpc 是否要走 spdy
     */
    @Override
    public void specialRpcGoSpdy() {
        try {
            // p is set to 1 in the constructor. The steps run in order, and each may set
            // transportContext.o, so a later step overwrites the link chosen by an earlier one. An
            // exception from goSpdyOnIpcError or applyGlobalGoSpdy is caught only here, which
            // skips every step after it.
            if (transportContext.p != 1) {
                return;
            }
            //  要不要走 spdy通道
            applyBgrpcGoSpdyGray();
            // IPC异常判断
            // 判断是否要走spdy rpc兜底
            goSpdyOnIpcError();
            // 判断是否要走全局rpc 走spdy
            applyGlobalGoSpdy();


            // 如果不属于 走spdy白名单
            if (!isGoSpdyApi()) {
                return;
            }
            // The host check applies only in the main process. It is a substring test on the URL,
            // and other processes skip it.
            boolean checkAlipayHost = MiscUtils.isMainProcess(ProcessUtil.getInstance().getProcessName(TransportEnvUtil.getContext()));
            // 需要校验时，不是 alipay.com 的请求不走spdy
            if (checkAlipayHost && !getRequest().getUrl().contains("alipay.com")) {
                return;
            }
            boolean isSpdySuccess = CookieCleaner.isSpdyAvailable();
            if (isSpdySuccess) {
                transportContext.o = 4;
            } else {
                transportContext.o = 2;
            }
            LogCatUtil.debug(TAG, "inSpdyRpcList,API:" + getOperationType() + ",linkType=" + transportContext.o);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "specialRpcGoSpdy ex:" + e.toString());
        }
    }

    public final void processGwType(HttpResponse httpResponse) {
        try {
            // A missing gwType header is recorded as "-" so the monitor field is always present.
            Header gwTypeHead = httpResponse.getFirstHeader("gwType");
            if (gwTypeHead == null) {
                DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "gwType", "-");
                return;
            }
            String gwType = gwTypeHead.getValue();
            LogCatUtil.debug(TAG, "response header [gwType] = " + gwType);
            DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "gwType", gwType);
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "processGwType ex= " + throwable.toString());
        }
    }

    /**
     * 获取trace信息
     */
    @Override
    public String getTraceInfo() {
        // Produces "operationType;UUID", with "-" for any empty part; for example, "op.q;-" when
        // there is no UUID. A null request gives "-;-;-", and an exception gives an empty string.
        try {
            HttpUrlRequest request = getRequest();
            if (request == null) {
                return "-;-;-";
            }
            String operationType = valueOrDash(request.getParam("operationType"));
            String uuid = valueOrDash(request.getParam("UUID"));
            String trace = operationType + ";" + uuid;
            LogCatUtil.info(TAG, "getTraceInfo: " + trace);
            return trace;
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "[getTraceInfo] getTraceInfo Exception = " + throwable.toString(), throwable);
        }
        return "";
    }

    @Override
    public void addTraceInfo() {
        // Passes the trace string built above to the base class's putTraceInfo.
        String traceInfo = getTraceInfo();
        putTraceInfo(traceInfo);
    }

    /**
     * put protocol monitor log info
     */
    @Override
    public void putSubCommonMonitor() {
        // All three run inside one try block. An exception escaping putProtocolMonitor skips the
        // other two, and putErrorCode has no catch of its own.
        try {
            putProtocolMonitor();
            putResultStatusLog();
            putErrorCode();
        } catch (Throwable throwable) {
            LogCatUtil.error(TAG, "putSubCommonMonitor ex=" + throwable.toString());
        }
    }

}

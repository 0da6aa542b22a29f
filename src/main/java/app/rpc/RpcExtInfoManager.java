/*
 * Wraps an outgoing RPC body, together with extension key/value pairs taken from the invoke
 * context, into a protobuf envelope, and unwraps envelope responses back to their inner content.
 * getExtBody wraps only inside the app process, with the gray switch on, for an operation type
 * outside the black list and equal to the context's RpcExtInfo API. Any failure there returns the
 * original body unmarked. getResolvedResponse reverses the wrapping for responses marked with the
 * rpc-ext content type and an accepted status. A process-wide singleton also keeps a list of
 * registered RpcExtCallback instances, which it hands out but never calls itself.
 */
package app.rpc;

import android.text.TextUtils;

import codec.RpcCodec;

import common.CookieCleaner;
import rpc.RpcRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.ProtobufUtil;
import com.alipay.mobilegw.server.model.ExtensionPB;
import com.alipay.mobilegw.server.model.RpcExtensionBodyPB;
import com.squareup.wire.Message;

import app.dtn.config.ConfigManager;

import content.ContentType;

import device.info.DeviceInfoUtil;

import invoke.RpcInvokeContext;

import limit.RpcExtLimits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class RpcExtInfoManager {
    public static String TAG = "RpcExtInfoManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile RpcExtInfoManager instance;
    public List<RpcExtCallback> callbacks = new ArrayList();

    /**
     * The second null check inside the lock stops two threads that both passed the fast path from
     * each creating an instance.
     */
    public static RpcExtInfoManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (RpcExtInfoManager.class) {
            if (instance == null) {
                instance = new RpcExtInfoManager();
            }
        }
        return instance;
    }

    /**
     * Success true means body was replaced by an encoded RpcExtensionBodyPB; every early return
     * and caught failure hands back the original body with success false.
     */
    public RpcExtResult getExtBody(byte[] body, RpcInvokeContext invokeContext, String operationType, RpcCodec codec) {
        RpcExtResult rpcExtResult = new RpcExtResult(false, body);
        try {
            if (!MiscUtils.isInAppProcess(TransportEnvUtil.getContext())) {
                return rpcExtResult;
            }
            String switchValue = ConfigManager.getInstance().getStringValue(TransportConfigureItem.RPC_PROTOL_UPGRADE);
            if (!MiscUtils.isGrayOn(DeviceInfoUtil.getContext(), switchValue)) {
                LogCatUtil.debug(TAG, "allowRpcExtInfo switch off");
                return rpcExtResult;
            } else if (CookieCleaner.isInRpcExtBlackList(operationType)) {
                LogCatUtil.debug(TAG, "API= " + operationType + " in RPC Ext black list");
                return rpcExtResult;
            } else {
                RpcExtInfo rpcExtInfo = invokeContext.getRpcExtInfo();
                if (rpcExtInfo == null) {
                    LogCatUtil.verbose(TAG, "rpcExtInfo is null");
                    return rpcExtResult;
                } else if (TextUtils.equals(rpcExtInfo.getApi(), operationType)) {
                    Map<String, Object> extMap = rpcExtInfo.getExtMap();
                    // An empty map is handled like a null one and leaves the body as is.
                    if (extMap == null || extMap.size() <= 0) {
                        LogCatUtil.debug(TAG, "extMap is null");
                        return rpcExtResult;
                    }
                    LogCatUtil.debug(TAG, "getExtBody,extMap size= " + extMap.size() + ",operationType=" + operationType);
                    RpcExtensionBodyPB rpcExtensionBodyPB = new RpcExtensionBodyPB();
                    // The codec only decides whether the envelope labels its content as JSON or
                    // PB.
                    if (codec.isJson()) {
                        rpcExtensionBodyPB.contentType = ContentType.JSON;
                    } else {
                        rpcExtensionBodyPB.contentType = ContentType.PB;
                    }
                    // The original payload goes in unchanged as content; getResolvedResponse reads
                    // this same field back out of a response envelope.
                    rpcExtensionBodyPB.content = ByteString.of(body);
                    rpcExtensionBodyPB.extensions = new ArrayList();
                    // Running total of encoded value bytes; keys are not counted toward the limit.
                    int i = 0;
                    for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        // Entries with an empty key or a null value are dropped silently and add
                        // nothing to the total.
                        if (!(TextUtils.isEmpty(key) || value == null)) {
                            byte[] bytes;
                            String valueType;
                            // Message values are encoded with ProtobufUtil.toByteArray and strings as UTF-8.
                            // Anything else becomes UTF-8 JSON with circular-reference detection
                            // off, so repeated objects are written out in full rather than as
                            // references.
                            if (value instanceof Message) {
                                bytes = ProtobufUtil.toByteArray(value);
                                valueType = "PB";
                            } else if (value instanceof String) {
                                bytes = ((String) value).getBytes("UTF-8");
                                valueType = "String";
                            } else {
                                bytes = JSON.toJSONString(value, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect}).getBytes("UTF-8");
                                valueType = "Other";
                            }
                            LogCatUtil.debug(TAG, "key= " + key + ", value= " + value.toString() + ",valueType= " + valueType);
                            ExtensionPB extensionPB = new ExtensionPB();
                            extensionPB.key = key;
                            extensionPB.value = ByteString.of(bytes);
                            rpcExtensionBodyPB.extensions.add(extensionPB);
                            i += bytes.length;
                        }
                    }
                    // Example: values "xy" (2 UTF-8 bytes) and a message encoding to 10 bytes give
                    // i = 12; with a limit of 10 the exception is caught below and the caller gets
                    // the original body with success false.
                    int extLenLimit = RpcExtLimits.getExtLengthLimit(operationType);
                    if (i > extLenLimit) {
                        LogCatUtil.warn(TAG, "getExtBody,value len=" + i + ",extLenLimit= " + extLenLimit);
                        throw new IllegalArgumentException("getExtBody,value len= " + i + ",over limit " + extLenLimit);
                    }
                    // Records the value byte total in the context under aixSize, only when the
                    // envelope is accepted.
                    invokeContext.setExtParam("aixSize", String.valueOf(i));
                    rpcExtResult.setSuccess(true);
                    rpcExtResult.setBody(ProtobufUtil.toByteArray(rpcExtensionBodyPB));
                    return rpcExtResult;
                } else {
                    LogCatUtil.debug(TAG, "API= " + operationType + ",rpcExtAPI= " + rpcExtInfo.getApi() + ",ignore RpcExtInfo");
                    return rpcExtResult;
                }
            }
        } catch (Throwable e) {
            rpcExtResult.setSuccess(false);
            rpcExtResult.setBody(body);
            LogCatUtil.error(TAG, "getExtBody ex= " + e.toString());
            return rpcExtResult;
        }
    }

    /**
     * Takes and returns the response object itself, replacing its body with the envelope's inner
     * content only when Content-Type is exactly application/rpc-ext and Result-Status is 1000 or
     * 8001.
     */
    public RpcRequest getResolvedResponse(RpcRequest rpcRequest) {
        if (rpcRequest == null) {
            return rpcRequest;
        }
        if (!MiscUtils.isInAppProcess(TransportEnvUtil.getContext())) {
            return rpcRequest;
        }
        try {
            HttpUrlHeader header = ((HttpUrlResponse) rpcRequest).getHeader();
            if (!TextUtils.equals(header.getHead("Content-Type"), "application/rpc-ext")) {
                return rpcRequest;
            }
            // A missing or non-numeric Result-Status throws NumberFormatException here, which is
            // rethrown below as RpcException code 9.
            int intValue = Integer.valueOf(header.getHead("Result-Status")).intValue();
            if (!(intValue == 1000 || intValue == 8001)) {
                return rpcRequest;
            }
            rpcRequest.setBody(((RpcExtensionBodyPB) ProtobufUtil.parseFrom(RpcExtensionBodyPB.class, rpcRequest.getBody())).content.toByteArray());
            return rpcRequest;
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "getResolvedResponse ex= " + e);
            // Unlike getExtBody, failures here are not swallowed: any error, including an
            // unparsable envelope, reaches the caller as RpcException code 9 with the cause
            // attached.
            throw new RpcException(Integer.valueOf(9), "getResolvedResponse exception", e);
        }
    }

    /**
     * Adding the same callback twice, as judged by equals, keeps a single entry; errors are
     * logged, not thrown.
     */
    public void registerCallback(RpcExtCallback rpcExtCallback) {
        try {
            if (rpcExtCallback != null && !this.callbacks.contains(rpcExtCallback)) {
                this.callbacks.add(rpcExtCallback);
            }
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "registerRpcExtCallback ex=" + e.toString());
        }
    }

    public void unregisterCallback(RpcExtCallback rpcExtCallback) {
        if (rpcExtCallback != null) {
            try {
                this.callbacks.remove(rpcExtCallback);
            } catch (Throwable e) {
                LogCatUtil.error(TAG, "unregisterRpcExtCallback ex=" + e.toString());
            }
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so callers see and can alter the
     * registrations.
     */
    public List<RpcExtCallback> getCallbacks() {
        return this.callbacks;
    }
}

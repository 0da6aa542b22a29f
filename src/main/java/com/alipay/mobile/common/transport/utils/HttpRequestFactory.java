/*
 * Turns an HTTP method name, an optional body and a URI into an Apache HttpClient request object,
 * and maps a request object back to a method name. createRequest gives a body only to PUT, POST
 * and unrecognised method names. HEAD, DELETE, OPTIONS, TRACE and GET drop any entity passed in.
 * getMethodName works only from the request's class, not from any name stored on the request.
 */
package com.alipay.mobile.common.transport.utils;

import android.text.TextUtils;

import org.apache.http.entity.HttpEntityWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;

import request.CustomHttpGet;
import request.CustomHttpPost;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public final class HttpRequestFactory {

    public static final HttpUriRequest createRequest(HttpEntity entity, String method, URI uri) {
        // Names are compared exactly, so "put" or a null method does not match here. It falls
        // through to the final branch and becomes a custom request carrying that name.
        if (TextUtils.equals(method, "PUT")) {
            HttpPut httpPut = new HttpPut(uri);
            if (entity != null) {
                httpPut.setEntity(new HttpEntityWrapper(entity));
            }
            return httpPut;
        } else if (TextUtils.equals(method, "POST")) {
            HttpPost httpPost = new HttpPost(uri);
            if (entity != null) {
                httpPost.setEntity(new HttpEntityWrapper(entity));
            }
            return httpPost;
        } else if (TextUtils.equals(method, "HEAD")) {
            return new HttpHead(uri);
        } else if (TextUtils.equals(method, "DELETE")) {
            return new HttpDelete(uri);
        } else if (TextUtils.equals(method, "OPTIONS")) {
            return new HttpOptions(uri);
        } else if (TextUtils.equals(method, "TRACE")) {
            return new HttpTrace(uri);
        } else if (TextUtils.equals(method, "GET")) {
            return new HttpGet(uri);
        } else {
            // other method names: sent with or without a body
            if (entity != null) {
                // CustomHttpPost is an HttpPost, so getMethodName later reports such a request as
                // "POST", not as the custom name it was built with.
                HttpPost httpPost = new CustomHttpPost(uri, method);
                httpPost.setEntity(new HttpEntityWrapper(entity));
                return httpPost;
            } else {
                return new CustomHttpGet(uri, method);
            }
        }
    }

    public static final String getMethodName(HttpRequest request) {
        // HttpPut is tested first, but the order between PUT and POST only matters for subclasses;
        // CustomHttpPost is caught by the HttpPost test below.
        if (request instanceof HttpPut) {
            return "PUT";
        } else if (request instanceof HttpPost) {
            return "POST";
        } else if (request instanceof HttpHead) {
            return "HEAD";
        } else if (request instanceof HttpDelete) {
            return "DELETE";
        } else if (request instanceof HttpOptions) {
            return "OPTIONS";
        } else {
            // Every other type, including HttpTrace and any request not matched above, reports
            // "GET".
            return "GET";
        }
    }
}

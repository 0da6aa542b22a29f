// Stands in for the mPaaS net SDK's cache-control decision; the files built so far only pass it along.
package com.alipay.mobile.common.netsdkextdependapi.nwcache;

public class CacheControlStrategy {
}

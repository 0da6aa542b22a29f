// Stands in for the mPaaS net SDK's network cache entry; the files built so far only pass it along.
package com.alipay.mobile.common.netsdkextdependapi.nwcache;

public class NwCacheEntry {
}

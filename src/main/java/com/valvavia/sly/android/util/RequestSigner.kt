package com.valvavia.sly.android.util

import com.valvavia.sly.android.sdk.SlySdk

/**
 * Adds the fields every backend request carries and signs them:
 * - "ts": the time in seconds;
 * - "token": the login token, for a signed-in request (isLogin) when one is stored;
 * - "sign": the MD5 (lower-case hex) of all other fields as "key=value" pairs sorted by key and
 *   joined with "&". The backend computes the same and refuses a request whose sign differs.
 */
object RequestSigner {
    /** The preferences file and key under which SharedPreferenceUtil keeps the token. */
    private const val PREFS_NAME = "valvavia-sly"
    private const val TOKEN_KEY = "token"

    @JvmStatic
    fun buildBody(params: Map<*, *>?, isLogin: Boolean): HashMap<String, String> = addCommonParamsOptional(params, isLogin)

    fun buildParams(params: Map<*, *>?, isLogin: Boolean): HashMap<String, String> = addCommonParamsOptional(params, isLogin)

    /** The signed request fields of [params], as [addCommonParamsOptional]. */
    fun build(params: Map<*, *>?, isLogin: Boolean): HashMap<String, String> = addCommonParamsOptional(params, isLogin)

    fun addCommonParamsOptional(params: Map<*, *>?, isLogin: Boolean): HashMap<String, String> {
        val fields = HashMap<String, String>()
        params?.forEach { (k, v) -> if (k != null && v != null) fields[k.toString()] = v.toString() }
        fields["ts"] = (System.currentTimeMillis() / 1000).toString()
        if (isLogin) {
            val token = SlySdk.context.getSharedPreferences(PREFS_NAME, 0).getString(TOKEN_KEY, "") ?: ""
            if (token.isNotEmpty()) {
                fields["token"] = token
            }
        }
        fields["sign"] = signature(fields)
        return fields
    }

    /** The sign of the fields, leaving out a "sign" field among them. */
    @JvmStatic
    fun signature(fields: Map<String, String>): String =
        Md5Utils.digestString(fields.filterKeys { it != "sign" }.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" })

    @JvmStatic
    fun sign(params: Map<*, *>?, isLogin: Boolean) = addCommonParamsOptional(params, isLogin)

    @JvmStatic
    fun signParams(params: Map<*, *>?, isLogin: Boolean) = addCommonParamsOptional(params, isLogin)

    @JvmStatic
    fun addBaseParams(params: Map<*, *>?, isLogin: Boolean) = addCommonParamsOptional(params, isLogin)

    @JvmStatic
    fun addCommonParamsWithPage(params: Map<*, *>?, isLogin: Boolean, page: Int, size: Int) =
        addPagingParamsAlt(params, isLogin, page, size)

    @JvmStatic
    fun addPagingParamsAlt(params: Map<*, *>?, isLogin: Boolean, page: Int, size: Int): HashMap<String, String> {
        val fields = HashMap<Any?, Any?>(params ?: emptyMap<Any, Any>())
        fields["page"] = page
        fields["size"] = size
        return addCommonParamsOptional(fields, isLogin)
    }

    /** Paging under "page" and "pageSize". */
    @JvmStatic
    fun addPagingParamsSizeKey(params: Map<*, *>?, isLogin: Boolean, page: Int, pageSize: Int): HashMap<String, String> {
        val fields = HashMap<Any?, Any?>(params ?: emptyMap<Any, Any>())
        fields["page"] = page
        fields["pageSize"] = pageSize
        return addCommonParamsOptional(fields, isLogin)
    }
}

/** The map with the common fields and sign added; see RequestSigner. */
fun Map<String, String?>.signWithLoginMark(isLogin: Boolean): HashMap<String, String> =
    RequestSigner.addCommonParamsOptional(this, isLogin)

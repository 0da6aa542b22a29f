/*
 * A second Gson type token for List<MemberExpireBean>, the same generic type as
 * MemberExpireListToken.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.MemberExpireBean

class MemberExpireListTokenAlt : TypeToken<List<MemberExpireBean>>()

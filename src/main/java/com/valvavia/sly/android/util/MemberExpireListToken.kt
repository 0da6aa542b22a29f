/*
 * Gson type token carrying the generic type List<MemberExpireBean> for deserialization.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.MemberExpireBean

class MemberExpireListToken : TypeToken<List<MemberExpireBean>>()

/*
 * Gson type token carrying the generic type List<MemberPrivilegeBean> for deserialization.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.MemberPrivilegeBean

class MemberPrivilegeListToken : TypeToken<List<MemberPrivilegeBean>>()

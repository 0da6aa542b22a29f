/*
 * Gson TypeToken keeping List<VirtualKey?>? for deserialization despite erasure.
 */
package com.valvavia.sly.android.sdk.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.sdk.bean.VirtualKey

class DefaultHandShankToken : TypeToken<List<VirtualKey?>?>()

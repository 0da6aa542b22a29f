/*
 * Gson TypeToken keeping List<SdkQualityItemBean?>? for deserialization despite erasure.
 */
package com.valvavia.sly.android.sdk.util

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.sdk.bean.SdkQualityItemBean

class SdkQualityIntervalListToken : TypeToken<List<SdkQualityItemBean?>?>()

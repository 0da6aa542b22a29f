/*
 * Gson type token for a mutable list of PersonalityLabelBean, used when caching taps.
 */
package com.valvavia.sly.android.fragment

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean

internal class ItemClickSaveTypeToken : TypeToken<MutableList<PersonalityLabelBean>>()

/*
 * Gson type token for a mutable list of PersonalityLabelBean, used when caching cancels.
 */
package com.valvavia.sly.android.fragment

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean

internal class SaveLabelsTypeToken : TypeToken<MutableList<PersonalityLabelBean>>()

/*
 * Gson type token for a mutable list of PersonalityLabelBean, used when reading cached labels.
 */
package com.valvavia.sly.android.fragment

import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean

internal class LoadLabelsTypeToken : TypeToken<MutableList<PersonalityLabelBean>>()

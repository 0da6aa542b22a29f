/*
 * Gson type token for deserializing JSON objects into Map<String, String>.
 */
package com.valvavia.sly.android.util

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<Map<String, String>>()

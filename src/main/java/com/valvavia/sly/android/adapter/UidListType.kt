/*
 * A Gson TypeToken that keeps the List<Long> type for parsing the user ids in upvote messages.
 */
package com.valvavia.sly.android.adapter

import com.google.gson.reflect.TypeToken

class UidListType : TypeToken<List<Long>>()

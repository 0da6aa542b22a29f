package com.valvavia.sly.android.view

/**
 * One piece of a CommEditText's content: a mention of [libleName] (id [libleId]) shown as
 * [showText], or plain text when [libleId] is empty.
 */
class CommTextSpan(
    val libleId: String,
    val libleName: String,
    val showText: String,
    val type: Int
)

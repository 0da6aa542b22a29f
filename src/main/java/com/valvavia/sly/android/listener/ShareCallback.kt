package com.valvavia.sly.android.listener

/** The two share targets a game screen offers: its society's team chat and a card sent to a follow. */
interface ShareCallback {
    fun onShareSociety()

    fun onShareCard()
}

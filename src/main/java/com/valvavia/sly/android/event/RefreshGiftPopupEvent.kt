/*
 * Parameterless message event that signals a gift popup refresh.
 */
package com.valvavia.sly.android.event

open class RefreshGiftPopupEvent : MessageEvent()

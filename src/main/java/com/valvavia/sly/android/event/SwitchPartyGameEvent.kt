/*
 * Party game switch event carrying ddRid as given.
 */
package com.valvavia.sly.android.event

open class SwitchPartyGameEvent(var ddRid: String) : MessageEvent()

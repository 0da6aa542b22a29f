/*
 * Event about saving personality labels, with an optional enable flag.
 */
package com.valvavia.sly.android.event

class PersonalityLabelSaveEvent(val enable: Boolean? = null) : MessageEvent()

package com.valvavia.sly.android.event

/**
 * 更新Label
 */
class PersonalityLabelUpdateEvent : MessageEvent()

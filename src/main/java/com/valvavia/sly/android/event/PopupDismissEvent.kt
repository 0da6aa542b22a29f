package com.valvavia.sly.android.event

/**
 * 关闭一些弹框Popup
 */
 class PopupDismissEvent : MessageEvent()

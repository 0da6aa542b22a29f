/*
 * Holds mutable state for one popup: shown starts false, enabled, cancelable and dismissible start
 * true, and request and anchor stay null until assigned.
 */
package app.popup

import popupmodel.PopupAnchor
import popupmodel.PopupRequest

/**
 * 功能：弹框状态类
 */
class PopupState {

    /**
     * 弹框是否展示
     */
    var shown = false

    var request: PopupRequest? = null

    var anchor: PopupAnchor? = null

    /**
     * 是否生效，默认true
     */
    var enabled = true

    /**
     * 是否支持取消，默认true
     */
    var cancelable = true

    /**
     * 是否支持手动关闭，默认true
     */
    var dismissible = true
}

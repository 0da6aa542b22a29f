package com.valvavia.sly.android.thirdgame.dialog

/**
 * 描述：通用交互处理接口
 */
interface ActionDialogListener {

    /**
     * 确认按钮点击
     */
    fun onConfirm()

    /**
     * Cancel button click; only onStateChanged has a default body.
     */
    fun onCancel()

    /**
     * dialog dismiss
     */
    fun onDismiss()

    /**
     * 更新状态
     * @param state 当前状态
     */
    fun onStateChanged(state : Boolean){}

    /**
     * 退出
     */
    fun exit()
}

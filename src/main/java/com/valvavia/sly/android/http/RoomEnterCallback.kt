/*
 * Holds a set of report fields from construction. Once the request succeeds, it either tells
 * WebViewActivity the change succeeded or hands SlyActivity the response with every stored field
 * unchanged and the request code last.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity

class RoomEnterCallback(
    view: BaseView?,
    private val requestCode: Int,
    private val targetType: Int?,
    private val category: Int,
    private val content: String,
    private val status: Int,
    private val title: String,
    private val imageUrls: List<String>,
    private val description: String,
    private val contact: String,
    private val extra1: String,
    private val extra2: String,
    private val extra3: String,
    private val extra4: String,
    private val subType: Int?
) : FailureAwareCallback<ResponseItem<Any>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<Any>?, view: BaseView?) {
        // The when block stops at the first match, so a WebViewActivity that is also a SlyActivity
        // gets only onModifySuccess, which receives neither the response nor the stored fields.
        when (view) {
            is WebViewActivity -> view.onModifySuccess()
            is SlyActivity -> view.handleReportResult(
                response,
                targetType,
                category,
                content,
                status,
                title,
                imageUrls,
                description,
                contact,
                extra1,
                extra2,
                extra3,
                extra4,
                subType,
                requestCode
            )
        }
    }
}

/*
 * Turns bracketed face tags in a TextView's text into image spans, loading each picture
 * asynchronously from the host that ChatFaceHelper supplies. appendGifText inserts one tag at the
 * cursor and spans it once its image arrives. parseGifText finds every tag in the existing text,
 * drops old DrawableImageSpans and re-spans each face tag as its load returns, counting finished
 * loads to fire a completion hook. Both skip spans when the host is empty, and pixel sizes are
 * computed lazily on first use.
 */
package com.valvavia.sly.android.view.gifview

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.ait.AitWatcherEditView
import com.valvavia.sly.android.common.ImageLoader
import com.valvavia.sly.android.helper.ChatFaceHelper

class FaceSpanUtil {

    companion object {

        /**
         * Default edge of a face image, in pixels. FACE_SPACE_SIZE is the inset before it, so a
         * drawable's bounds run from 4dp to 4dp plus the face size on each axis.
         */
        val FACE_SIZE_NORMAL: Int by lazy {
            SizeUtils.dp2px(62f)
        }

        @get:JvmName("faceSizeSmall")
        val faceSizeSmall: Int by lazy {
            SizeUtils.dp2px(28f)
        }

        val faceSizeSmall_22: Int by lazy {
            SizeUtils.dp2px(22f)
        }

        val FACE_SPACE_SIZE: Int by lazy {
            SizeUtils.dp2px(4f)
        }

        fun getFaceSizeSmall(): Int = faceSizeSmall

        /**
         * 拼接文本, 并插入表情
         */
        fun appendGifText(spannableString: SpannableStringBuilder, targetView: TextView, faceUrl: String, faceSize: Int = FACE_SIZE_NORMAL) {
            val offsetStr = "[$faceUrl]"
            // The tag goes in at the selection start, so the span covers insertStart until
            // insertStart plus the tag length. For example, "[a.gif]" inserted at 5 spans 5 until
            // 12.
            val insertStart = targetView.selectionStart
            val endIndex = insertStart + offsetStr.length
            spannableString.insert(insertStart, offsetStr)
            val hostUrl = ChatFaceHelper.instance.getFaceUrlHost()
            val fullFaceUrl = hostUrl + faceUrl
            // The tag text is inserted even with an empty host; only the image span is skipped
            // then.
            if(!ChatFaceHelper.instance.getFaceUrlHost().isNullOrEmpty()) {
                ImageLoader.load(targetView.context, fullFaceUrl) { drawable ->
                    if(drawable != null) {
                        drawable.setBounds(Rect(FACE_SPACE_SIZE, FACE_SPACE_SIZE, FACE_SPACE_SIZE + faceSize, FACE_SPACE_SIZE + faceSize))
                        val span = DrawableImageSpan(drawable)
                        spannableString.setSpan(span, insertStart, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // An AitWatcherEditView takes the text through updateText with false; any
                        // other view has its text replaced. An EditText's cursor then moves to the
                        // end of the whole text.
                        if(targetView is AitWatcherEditView) {
                            targetView.updateText(spannableString, false)
                        } else {
                            targetView.text = spannableString
                        }
                        if(targetView is EditText) {
                            targetView.setSelection(spannableString.length)
                        }
                    }
                }
            }
        }

        /** As [parseGifText] with the end of the loads told to [callback]. */
        fun parseGifText(targetView: TextView, faceSize: Int, callback: ParseGifTextCallback?) {
            parseGifText(targetView, faceSize) { callback?.onGifLoaded() }
        }

        fun parseGifText(targetView: TextView, faceSize: Int = FACE_SIZE_NORMAL, complete: (() -> Unit)? = null) {
            val originText = targetView.text
            val hostUrl = ChatFaceHelper.instance.getFaceUrlHost()
            // With no host no URL can be built, so the completion runs at once and the text stays
            // untouched.
            if(hostUrl.isNullOrEmpty()) {
                if(complete != null) {
                    complete()
                }
                return
            }
            // Each entry carries the tag text and its start and end offsets in originText.
            val gifList = ChatFaceHelper.instance.findFaceTags(originText)
            // 如果未找到表情, 则无需替换
            if(gifList.isEmpty()) {
                if(complete != null) {
                    complete()
                }
                return
            }
            // A SpannableStringBuilder is edited in place. Other text is copied first, and the
            // copy becomes the view's text once a load returns.
            val spannableString = if(originText is SpannableStringBuilder) {
                originText
            } else {
                SpannableStringBuilder(originText)
            }
            // Earlier face spans are cleared so that parsing the same text again does not stack
            // spans over a tag.
            val spanList = spannableString.getSpans(0, spannableString.length, DrawableImageSpan::class.java).toMutableList()
            for(span in spanList) {
                spannableString.removeSpan(span)
            }
            var loadCount = 0
            var faceTextCount = 0
            // Only tags accepted by isFaceUrl are loaded, and their count decides when completion
            // fires.
            gifList.forEach {
                if(ChatFaceHelper.instance.isFaceUrl(it.first)) {
                    faceTextCount ++
                }
            }
            if(faceTextCount == 0) {
                if(complete != null) {
                    complete()
                }
                return
            }
            for(i in gifList.indices) {
                //替换[i].name为emoji
                val faceUrl = gifList[i].first
                val startIndex = gifList[i].second
                val endIndex = gifList[i].third
                if(ChatFaceHelper.instance.isFaceUrl(faceUrl)) {
                    // Brackets are stripped and the host prepended, so "[x.gif]" becomes the host
                    // followed by "x.gif".
                    val realFaceUrl = faceUrl.replace("[", "").replace("]", "")
                    val hostUrl = ChatFaceHelper.instance.getFaceUrlHost()
                    val faceUrl = hostUrl + realFaceUrl
                    ImageLoader.load(targetView.context, faceUrl) { drawable ->
                        if(drawable != null) {
                            drawable.setBounds(Rect(FACE_SPACE_SIZE, FACE_SPACE_SIZE, FACE_SPACE_SIZE + faceSize, FACE_SPACE_SIZE + faceSize))
                            val span = DrawableImageSpan(drawable)
                            spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            targetView.text = spannableString
                        } else {
                            // A failed load still sets the text and counts toward completion, so a
                            // missing image does not hold back complete.
                            targetView.text = spannableString
                        }
                        loadCount ++
                        if(loadCount == faceTextCount && complete != null) {
                            complete()
                        }
                    }
                }
            }
        }

    }

    /** Told when every face of a parsed text has loaded. */
    interface ParseGifTextCallback {
        /**
         * Invoked through parseGifText's completion, which also runs at once when there is no host
         * or no face tag.
         */
        fun onGifLoaded()
    }
}

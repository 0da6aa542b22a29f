/*
 * Handles chat emoji faces written as bracketed tags: locating tag spans in text, recognising a
 * tag that names an image file, shortening such a tag to its name, and loading the image from a
 * host stored in SPStaticUtils preferences. normalizeFaceText combines isFaceUrl and
 * normalizeFaceName, while findFaceTags stands on its own.
 */
package com.valvavia.sly.android.helper

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.ImageLoader

object ChatFaceHelper {

    @JvmStatic
    val instance: ChatFaceHelper get() = this

    /**
     * Keeps everything before the first dot and re-closes the bracket, so "[smile.png]" becomes
     * "[smile]"; text without a dot is returned unchanged.
     */
    fun normalizeFaceName(faceName: String): String {
        if (faceName.contains("."))
            return faceName.split(".")[0] + "]"

        return faceName
    }


    /**
     * Returns each outermost bracketed span with its start and exclusive end index. Brackets are
     * counted: a span opens at a '[' when none is open and closes when a ']' balances the count,
     * and a ']' with nothing open is ignored. If brackets stay open at the end, the scan restarts
     * after the last outermost '[' and shifts offsets back. For "a[b[c]" the first pass finds
     * nothing, the rescan of "b[c]" finds "[c]" at 1 to 4, reported as 3 to 6.
     */
    fun findFaceTags(content: CharSequence): List<Triple<String, Int, Int>> {
        val res = mutableListOf<Triple<String, Int, Int>>()
        var countStartNum = 0
        var endNum = 0
        var tempStart = 0
        val len = content.length
        for (i in 0 until len) {
            if (content[i] == '[') {
                countStartNum++
                if (countStartNum == endNum + 1) {
                    tempStart = i
                }
            } else if (content[i] == ']' && endNum < countStartNum) {
                endNum++
                if (endNum == countStartNum) {
                    res.add(Triple(content.subSequence(tempStart, i + 1).toString(), tempStart, i + 1))
                }
            }
        }
        if (countStartNum > endNum) {
            val offset = tempStart + 1
            findFaceTags(content.subSequence(offset, len)).forEach {
                res.add(Triple(it.first, it.second + offset, it.third + offset))
            }
        }
        return res
    }

    fun normalizeFaceText(text: CharSequence?): CharSequence? {
        return when {
            // Null or empty input comes back as is; only text passing isFaceUrl is shortened.
            text.isNullOrEmpty() -> text
            isFaceUrl(text.toString()) -> normalizeFaceName(text.toString())
            else -> text
        }
    }

    /**
     * 判断是否为表情文本
     */
    fun isFaceUrl(face: String?): Boolean {
        // The whole text must be wrapped in brackets, and one of the listed extensions may appear
        // anywhere inside it.
        return !face.isNullOrEmpty() && face.startsWith("[") && face.endsWith("]") &&
                (face.contains(".png") || face.contains(".gif") || face.contains(".webp") || face.contains(".jpg") || face.contains(".jpeg"))
    }



    fun loadFace(context: Context, faceUrl: String, view: ImageView?) {
        view ?: return
        // Showing the view first lets the placeholder appear while loading and the error drawable
        // if loading fails.
        view.visibility = View.VISIBLE
        ImageLoader.loadImage(
            context,
            faceUrlHost + faceUrl,
            R.mipmap.place_holder,
            R.drawable.ic_face_load_error,
            view
        )
    }


    /**
     * Read once on first use, so a host saved to preferences later in the process is not picked
     * up.
     */
    private val faceUrlHost: String? by lazy { SPStaticUtils.getString("emoji_face_host", null) }

    /** The host that face image paths are relative to, from the app config. */
    @JvmName("faceUrlHostOf")
    fun getFaceUrlHost(): String? = faceUrlHost



}

/*
 * Shows a room-search popup for a bubble game: an EditText for the room ID plus close, cancel and
 * OK buttons, all skinned with GameResourceUtil files for gameId. It is sized the same way as the
 * confirm popup. Close and cancel only dismiss. OK reads the trimmed text; if it is empty, a toast
 * is shown and the popup stays open, and otherwise the popup dismisses and passes the text to
 * onConfirmClick.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.ToastUtil
import kotlin.math.roundToInt

class BubbleGameSearchPopup(context: Context, var gameId: String) : CenterPopupView(context) {

    // Views already looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Serves repeat lookups from viewCache; ids that findViewById cannot resolve are retried on
     * each call.
     */
    fun findCachedView(viewId: Int): View? {
        var cacheView = viewCache[viewId]
        if (cacheView == null) {
            findViewById<View>(viewId)?.let {
                cacheView = it
                viewCache[viewId] = it
            }
        }
        return cacheView
    }

    /**
     * Same sizing as BubbleGameConfirmPopup: the width is 300/360 of ScreenUtils.getAppScreenWidth() and the height is
     * 188/300 of the width (720 gives 600 × 376).
     */
    override fun getPopupWidth(): Int {
        val h = ScreenUtils.getAppScreenWidth()
        return (h / 360f * 300f).roundToInt()
    }

    /**
     * Recomputes the width on each call instead of reading a stored value.
     */
    override fun getPopupHeight(): Int {
        val w = this.getPopupWidth()
        return (w * 188f / 300f).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bubble_game_search
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ViewGroup>(R.id.iv_popup_bg).apply {
            background = BitmapDrawable.createFromPath(
                GameResourceUtil.getResourceFile(gameId, "bg_tanchuang_beijing")?.absolutePath
            )
        }
        findViewById<ImageView>(R.id.iv_title).apply {
            setViewSize(89, 24)
            setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_tanchuang_sousuofangjian")?.let {
                Uri.fromFile(it)
            })
        }
        // Kept in a local so the OK listener reads the text at tap time; if the layout lacks
        // et_content it is null, and onSearchClick then treats the input as empty.
        val contentEditText = findViewById<EditText>(R.id.et_content)?.apply {
            background = BitmapDrawable.createFromPath(GameResourceUtil.getResourceFile(gameId, "bg_shurukuang")?.absolutePath)
        }
        findViewById<ImageView>(com.valvavia.iyoucloud.R.id.iv_close).apply {
            setImageURI(GameResourceUtil.getResourceFile(gameId, "sousuofangjian_guanbi")?.let {
                Uri.fromFile(it)
            })
            setOnClickListener(::onCloseClick)
        }
        findViewById<ImageView>(com.valvavia.iyoucloud.R.id.iv_cancel).apply {
            setViewSize(113, 44)
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_tanchuang_quxiao")?.let {
                Uri.fromFile(it)
            })
            setOnClickListener(::onCancelClick)
        }
        findViewById<ImageView>(R.id.iv_ok)?.apply {
            setViewSize(113, 44)
            setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_tanchuang_queding")?.let {
                Uri.fromFile(it)
            })
            // Uses a lambda instead of a method reference because the handler also needs
            // contentEditText.
            setOnClickListener {
                onSearchClick(contentEditText, it)
            }
        }
    }

    private fun onSearchClick(et: EditText?, view: View) {
        // Trimming makes input of only spaces count as empty, and input of "  42 " is passed on as
        // "42".
        val roomId = et?.text?.toString()?.trim()
        if (roomId.isNullOrEmpty()) {
            ToastUtil.showToast("请输入房间ID！")
            return
        }
        // Dismisses first, then calls onConfirmClick with the trimmed ID; with no callback set,
        // the popup just closes.
        dismiss()
        onConfirmClick?.invoke(roomId)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Receives only a non-empty, trimmed room ID from onSearchClick.
     */
    var onConfirmClick: ((String) -> Unit)? = null

}

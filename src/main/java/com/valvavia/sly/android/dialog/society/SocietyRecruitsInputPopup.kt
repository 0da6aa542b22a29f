/*
 * A bottom popup for writing society recruitment text: it shows the society name, prefills the
 * editor with any given content, keeps a length counter and the send button state in step with
 * edits, and hands send button clicks to a listener set from outside. The popup sends nothing
 * itself; whoever handles the click can read the composed text through getSendMessage, while the
 * close icon empties the editor and dismisses.
 */
package com.valvavia.sly.android.dialog.society

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.CommEditText
import com.valvavia.sly.android.view.CommTextSpan
import com.valvavia.sly.android.view.TextChangedWatcher

class SocietyRecruitsInputPopup(
    context: Context,
    private val societyName: String = "",
    private val contentStr: String? = null,
) : BottomPopupView(context), View.OnClickListener {

    /**
     * Receiver of send button clicks; while it is null those clicks are ignored.
     */
    private var onMyClickListener: ClickListener? = null

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }

    /**
     * Empties the editor and then dismisses; the close icon uses this.
     */
    fun clearInput() {
        findViewById<EditText>(R.id.input_message_et).setText("")
        dismiss()
    }

    /**
     * Builds the outgoing text by joining the editor's spans in order: a span with no libleId adds
     * its shown text, and a span with one adds the tag HtmlTextUtil builds from its id and name.
     * With no spans the result is an empty string, never null. Example: a plain span "Join "
     * followed by a span with libleId "7" gives "Join " plus the tag for "7".
     */
    fun getSendMessage(): String? {
        var message = ""
        val spanTextList: List<CommTextSpan>? = findViewById<CommEditText>(R.id.input_message_et).getSpanTextList()
        if (!spanTextList.isNullOrEmpty() && spanTextList.isNotEmpty()) {
            for (commTextSpan in spanTextList) {
                if (TextUtils.isEmpty(commTextSpan.libleId)) {
                    message += commTextSpan.showText
                } else {
                    val text = HtmlTextUtil.buildLabelTag(commTextSpan.libleId, commTextSpan.libleName)
                    message += text
                }
            }
        }

        return message
    }

    override fun onCreate() {
        LogUtils.d("SocietyRecruitsInputPopup -> onCreate")
        super.onCreate()
        val tv_send = findViewById<Button>(R.id.btn_send)
        val et_content = findViewById<CommEditText>(R.id.input_message_et)
        val tv_sum = findViewById<TextView>(R.id.tv_input_sum)
        val iv_back = findViewById<ImageView>(R.id.society_square_close)
        findViewById<TextView>(R.id.society_name).text = societyName
        // Set before the text watcher is attached below, so this initial text does not update the
        // counter or the send button.
        et_content.setText(contentStr)

        iv_back.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                clearInput()
            }
        })

        et_content.setOnEditorActionListener(SendEditorActionListener(tv_send))

        tv_send.setOnClickListener(this)

        val callback = InputLengthWatcher(et_content, tv_send, tv_sum)
        et_content.addTextChangedListener(TextChangedWatcher(callback))
    }

    /** Updates the character counter and enables the send button while there is input. */
    class InputLengthWatcher(private val et_content: CommEditText, private val tv_send: Button, private val tv_sum: TextView) : TextChangedWatcher.TextChangeCallback {
        override fun beforeTextChanged() {

        }

        /**
         * Runs after each edit. Empty text disables sending and shows 0/50. Otherwise the counter
         * shows the current length, so 12 characters show 12/50.
         */
        override fun afterTextChanged() {
            if (TextUtils.isEmpty(et_content.text.toString())) {
                tv_send.isEnabled = false
                tv_sum.text = "0/50"
            } else {
                tv_sum.text = "${et_content.text.toString().length}/50"
                tv_send.isEnabled = et_content.text.toString().length >= 1
            }
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.society_square_content_edit_view
    }

    override fun onClick(view: View?) {
        onMyClickListener?.onClick(view)
    }
}

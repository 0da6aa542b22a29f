/*
 * Right-side drawer popup for reporting: the user picks one of seven fixed categories in a
 * four-column grid, writes 20 to 200 characters and may add photos. Its content is inflated from a
 * ViewStub in onCreate, where darkTheme chooses the layout, and onContentInflated wires up the
 * views. Category clicks and text edits both call updateSubmitButton, which only toggles the
 * button's selected look. onClick repeats the checks before it passes the click to the caller's
 * listener, which can read the getters before the popup is dismissed.
 */
package com.valvavia.sly.android.dialog.room

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.lxj.xpopup.core.DrawerPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ReportTypeAdapter
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.PhotoAddView

class ReportHorizontalPopup(context: Context) : DrawerPopupView(context), View.OnClickListener {

    private var reportBtn: View? = null
    private var typeRecycler: RecyclerView? = null
    private var contentInput: EditText? = null
    private var photoAddView: PhotoAddView? = null

    /**
     * An adapter position indexes straight into this list, so getReportTypeStr matches the grid
     * only while the adapter is built from it.
     */
    private val reportTypesLazy by lazy {
        mutableListOf(
            "广告", "色情", "违法犯罪", "欺骗", "骚扰", "谩骂", "其它"
        )
    }

    private var typeAdapter: ReportTypeAdapter? = null    //举报类型

    private var myClickListener: ClickListener? = null

    private fun onContentInflated(stub: ViewStub, inflated: View?) {
        if (inflated != null) {
            inflated.findViewById<View>(R.id.report_close).setOnClickListener(this)
            reportBtn = inflated.findViewById<View>(R.id.report_btn)?.apply {
                setOnClickListener(this@ReportHorizontalPopup)
                isSelected = false
            }
            typeRecycler = inflated.findViewById<RecyclerView>(R.id.report_rv)?.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 4)
                typeAdapter = ReportTypeAdapter(R.layout.report_type_item_view, getReportTypeList().toMutableList()).apply {
                    // The adapter receives darkTheme here. Each item click stores the position as
                    // the chosen category, recomputes the submit state and redraws the whole grid.
                    setSelectedPosition(darkTheme)
                    setOnItemClickListener { _, _, position ->
                        typeAdapter?.setLastPosition(position)
                        updateSubmitButton()
                        typeAdapter?.notifyDataSetChanged()
                    }
                }
                adapter = typeAdapter
            }
            val leftCountTv = inflated.findViewById<TextView>(R.id.tv_left_count)
            contentInput = inflated.findViewById<EditText>(R.id.report_et)?.apply {
                addTextChangedListener(CharCountWatcher(leftCountTv, this@ReportHorizontalPopup, this))
            }
            photoAddView = inflated.findViewById(R.id.view_photo_add)
        }
    }

    /**
     * Read in onCreate to pick the light or dark layout, so it must be set before the popup is
     * created; 1 selects the dark one.
     */
    var darkTheme = 0
    fun getReportTypeStr(): String {
        // -1 means no category is chosen and yields an empty string; otherwise position 2, for
        // instance, gives the third label.
        val lastPosition = typeAdapter?.getLastPosition() ?: -1
        if (lastPosition == -1) {
            return ""
        }
        return reportTypesLazy[lastPosition]
    }

    private fun updateSubmitButton() {
        // The selected (active) look needs both at least 20 characters and a chosen category.
        val inputValid = (contentInput?.text?.length ?: 0) >= 20
        reportBtn?.isSelected = inputValid && getReportType() != -1 && getReportTypeStr().isNotEmpty()
    }

    class CharCountWatcher(
        private val countView: TextView,
        private val popup: ReportHorizontalPopup,
        private val input: EditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Example: pasting 215 characters gives -15, so the text is cut to its first 200 and
            // the cursor is moved to the end. setText re-enters this method with length 200, which
            // shows 0 and stops there.
            val lastLength = 200 - (s?.length ?: 0)
            countView.text = lastLength.toString()
            popup.updateSubmitButton()
            if (lastLength < 0) {
                input.setText(s?.subSequence(0, 200)?.toString())
                input.setSelection(input.text?.length ?: 0)
                ToastHelper.showUnusualTip("最多不能超过200字哦～")
            }
        }
    }

    override fun onClick(v: View?) {
        val length = contentInput?.text?.length ?: 0
        // The close view skips validation; a toast blocks only the report button, when the text is
        // too short or no category is set.
        if (v?.id == R.id.report_btn) {
            // 举报
            if (length < 20) {
                ToastHelper.showUnusualTip("举报内容不少于20字哦～")
                return
            } else if (getReportType() == -1 || getReportTypeStr().isEmpty()) {
                ToastHelper.showUnusualTip("请至少举报分类哦～")
                return
            }
        }
        // The listener runs before dismiss, so it still sees the entered text, category and
        // images.
        myClickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val stub: ViewStub? = findViewById(R.id.content)
        stub?.apply {
            layoutResource = if (darkTheme == 1) R.layout.popup_report_view_include_dark else R.layout.popup_report_view_include
            setOnInflateListener(this@ReportHorizontalPopup::onContentInflated)
            inflate()
        }
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        myClickListener = onClickListener
    }


    private fun getReportTypeList(): List<String> {
        return reportTypesLazy
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_report_view_horizontal
    }

    fun getReportContent(): String {
        return contentInput?.text?.toString() ?: ""
    }

    fun getReportType(): Int {
        return typeAdapter?.getLastPosition() ?: -1
    }

    fun getUploadImages(): List<String> {
        return photoAddView?.getUploadImages() ?: ArrayList()
    }

}

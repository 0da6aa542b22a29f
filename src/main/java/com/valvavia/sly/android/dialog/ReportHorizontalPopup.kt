package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.DrawerPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ReportTypeAdapter

import com.valvavia.sly.android.listener.ActionClickListener2

class ReportHorizontalPopup(context: Context) : DrawerPopupView(context), View.OnClickListener {

    private var reportTypeAdapter: ReportTypeAdapter? = null
    private var clickListener: ActionClickListener2? = null
    /**
     * reportType is an index into this list, so reordering it changes what a reported value means.
     */
    private val reportTypeList: List<String> by lazy {
        listOf(
            "广告",
            "色情",
            "违法犯罪",
            "欺骗",
            "骚扰",
            "谩骂",
            "其它"
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_report_view_horizontal
    }

    /**
     * Enabled only when the text is non-empty and a type is chosen; whitespace alone counts as
     * text.
     */
    private fun updateReportButton() {
        val reportBtn = findViewById<TextView>(R.id.report_btn)
        val reportEt = findViewById<EditText>(R.id.report_et)
        reportBtn.isEnabled = !TextUtils.isEmpty(reportEt.text.toString()) && reportType >= 0
    }

    val reportContent: String
        get() {
            val reportEt = findViewById<EditText>(R.id.report_et)
            return reportEt.text.toString()
        }

    /**
     * -1 means the adapter does not exist yet, before onCreate; otherwise the adapter's
     * selectedPosition.
     */
    val reportType: Int
        get() = if (reportTypeAdapter != null) reportTypeAdapter!!.selectedPosition else -1

    /**
     * The close icon and the report button both route here and always dismiss; the listener tells
     * them apart by view.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.report_close).setOnClickListener(this)
        findViewById<TextView>(R.id.report_btn).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.report_rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.report_rv).layoutManager = GridLayoutManager(context, 4)

        reportTypeAdapter = ReportTypeAdapter(R.layout.report_type_item_view, reportTypeList)
        // Store the tapped index first so updateReportButton sees the new type, then redraw to
        // move the highlight.
        reportTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            reportTypeAdapter?.selectedPosition = position
            updateReportButton()
            reportTypeAdapter?.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.report_rv).adapter = reportTypeAdapter

        // Starts disabled since neither text nor type is set yet.
        findViewById<TextView>(R.id.report_btn).isEnabled = false
        findViewById<EditText>(R.id.report_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateReportButton()
            }

        })
    }

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        clickListener = onClickListener
    }
}

/*
 * A bottom-sheet report form: the user picks a category from a grid, writes 20 to 200 characters,
 * and then either attaches images or, for the voice category, picks a start and end time. onCreate
 * inflates a ViewStub with a dark or light layout, and bindInflatedViews then wires every widget.
 * beforeShow refills the form from data and imageList each time the popup is shown.
 * refreshViewState re-evaluates the submit button and the voice-time rows after text edits,
 * category taps and prefill. onClick validates before forwarding to the external listener, and
 * dismiss hides the keyboard and posts a refresh event.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopupext.popup.TimePickerPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.adapter.ReportTypeAdapter
import com.valvavia.sly.android.event.RefreshGDRecommendGameEvent
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.PhotoAddView
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

class ReportBottomPopup(context: Context) : BottomPopupView(context), View.OnClickListener {

    /**
     * Grid positions map to indexes of this list; reportType reads it by index, so position 7 is
     * the voice category whose checks use the time fields instead of images.
     */
    private val reportTypeList by lazy {
        listOf("广告", "色情", "违法犯罪", "欺骗", "骚扰", "谩骂", "其它", "语音违规")
    }

    /**
     * These views stay null until the stub is inflated in onCreate, which is why every access goes
     * through a safe call.
     */
    private var submitButton: View? = null
    private var reportRecycler: RecyclerView? = null
    private var contentEdit: EditText? = null
    private var photoAddView: PhotoAddView? = null
    private var reportTypeAdapter: ReportTypeAdapter? = null
    private var startTimeTv: TextView? = null
    private var endTimeTv: TextView? = null

    /**
     * Receives the click only after onClick's validation has passed.
     */
    private var onMyClickListener: ClickListener? = null

    /**
     * Optional prefill read in beforeShow, with keys reason_type, violate_start_at,
     * violate_end_at, reason, and images, where images holds a JSON array of paths.
     */
    var data: Map<String, Any>? = null
    /**
     * Applied after the images from data, so when both are set this list is the one shown.
     */
    var imageList: List<String>? = null

    // 1 为深色主题
    var darkTheme = 1

    override fun getImplLayoutId(): Int {
        return R.layout.popup_report_view_portrait
    }

    override fun getPopupHeight(): Int {
        // For example, an app height of 2000 px gives 1760 px.
        return (XPopupUtils.getAppHeight(context) * .88).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val stub = findViewById<ViewStub>(R.id.content)
        if (stub != null) {
            // The layout is picked at creation time, so darkTheme must be set before the popup is
            // created for it to take effect.
            stub.layoutResource =
                if (darkTheme == 1) R.layout.popup_report_view_include_dark else R.layout.popup_report_view_include
            // The listener is registered before inflate, so binding runs inside inflate() and the
            // view fields are set when onCreate returns.
            stub.setOnInflateListener { stub, inflated -> bindInflatedViews(stub, inflated) }
            stub.inflate()
        }
    }

    private fun bindInflatedViews(stub: ViewStub, inflated: View?) {
        inflated?.run {
            findViewById<View>(R.id.report_close).setOnClickListener({ v ->
                closePopup(v)
            })
            submitButton = findViewById<View>(R.id.report_btn)?.apply {
                this.setOnClickListener(this@ReportBottomPopup)
                // Starts unselected; refreshViewState toggles this as a visual cue, while onClick
                // still validates on every tap.
                isSelected = false
            }

            reportRecycler = findViewById<RecyclerView>(R.id.report_rv)?.apply {
                setHasFixedSize(true)
                // Four columns give two rows for the eight categories.
                layoutManager = GridLayoutManager(context, 4)
                reportTypeAdapter = ReportTypeAdapter(R.layout.report_type_item_view, reportTypeList.toMutableList())
                    .apply {
                        setSelectedPosition(darkTheme)
                        setOnItemClickListener { adapter, view, position ->
                            onReportTypeSelected(adapter, view, position)
                        }
                    }
                adapter = reportTypeAdapter
            }

            val tvLeftCount: TextView? = findViewById(R.id.tv_left_count)

            contentEdit = findViewById<EditText>(R.id.report_et)?.also {
                it.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Remaining characters, e.g. 205 typed gives -5, which triggers truncation
                        // to 200; the setText below fires this callback again with 0, so it stops
                        // there.
                        val count = 200 - (s?.length ?: 0)
                        tvLeftCount!!.text = count.toString()
                        refreshViewState()
                        if (count < 0) {
                            it.setText(s?.subSequence(0, 200)?.toString())
                            // setText resets the cursor, so it is moved back to the end.
                            it.setSelection(it.length())
                            ToastHelper.showUnusualTip("最多不能超过200字哦～")
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }

            photoAddView = findViewById<PhotoAddView>(R.id.view_photo_add)

            startTimeTv = findViewById<TextView>(R.id.start_time_tv)
            findViewById<View>(R.id.start_time_ll)?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    val mDefaultStartSelectedDate: Calendar? = Calendar.getInstance()
                    val minDate = Calendar.getInstance()
                    // The picker allows from 23 hours ago up to now and opens on the current time.
                    minDate.add(Calendar.HOUR_OF_DAY, -23)

                    XPopup.Builder(context).isDarkTheme(AppUtil.isDarkMode())
                        .asCustom(
                            TimePickerPopup(context)
                                .setDefaultDate(mDefaultStartSelectedDate)
                                .setMode(TimePickerPopup.Mode.YMDHM)
                                .setDateRange(minDate, mDefaultStartSelectedDate)
                                .setTimePickerListener(object : TimePickerListener {
                                    override fun onTimeConfirm(date: Date?, v: View?) {
                                        val currentTime = System.currentTimeMillis()
                                        // A null date counts as 0 and passes this check.
                                        if ((date?.time ?: 0L) > currentTime) {
                                            ToastHelper.showUnusualTip("开始时间不能大于当前时间")
                                            return
                                        }

                                        // Stored in TimeUtils' default format; the end picker and
                                        // the submit check parse this text back with string2Date
                                        // in the same format.
                                        startTimeTv?.text = TimeUtils.date2String(date)
                                    }

                                    override fun onTimeChanged(date: Date?) {
                                    }

                                    override fun onCancel() {

                                    }

                                })
                                .also { applyPickerStyle(it) }
                        )
                        .show()
                }
            })

            endTimeTv = findViewById<TextView>(R.id.end_time_tv)
            findViewById<View>(R.id.end_time_ll)?.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // The end time can only be picked after a start time exists, because the start
                    // text sets the lower bound below.
                    if (TextUtils.isEmpty(startTimeStr)) {
                        ToastHelper.showUnusualTip("请输入与语音违规开始时间")
                        return
                    }

                    val mDefaultStartSelectedDate: Calendar? = Calendar.getInstance()
                    val minDate = Calendar.getInstance()
                    val startDate = TimeUtils.string2Date(startTimeTv?.text?.toString() ?: "")
                    // Bounding the range at the parsed start time keeps the end picker from
                    // offering anything earlier than the start.
                    minDate.time = startDate

                    XPopup.Builder(context).isDarkTheme(AppUtil.isDarkMode())
                        .asCustom(
                            TimePickerPopup(context)
                                .setDefaultDate(mDefaultStartSelectedDate)
                                .setMode(TimePickerPopup.Mode.YMDHM)
                                .setDateRange(minDate, mDefaultStartSelectedDate)
                                .setTimePickerListener(object : TimePickerListener {
                                    override fun onTimeConfirm(date: Date?, v: View?) {
                                        val currentTime = System.currentTimeMillis()
                                        if ((date?.time ?: 0L) > currentTime) {
                                            ToastHelper.showUnusualTip("结束时间不能大于当前时间")
                                            return
                                        }

                                        // The confirmed time is compared against the start again;
                                        // if the start text fails to parse, it counts as 0 and any
                                        // end passes.
                                        if ((date?.time ?: 0L) < (TimeUtils.string2Date(startTimeStr)?.time ?: 0L)) {
                                            ToastHelper.showUnusualTip("结束时间不能小于开始时间")
                                            return
                                        }


                                        endTimeTv?.text = TimeUtils.date2String(date)
                                    }

                                    override fun onTimeChanged(date: Date?) {
                                    }

                                    override fun onCancel() {

                                    }

                                })
                                .also { applyPickerStyle(it) }
                        )
                        .show()
                }

            })
        }
    }

    private fun closePopup(v: View?) {
        // Goes through the overridden dismiss, so closing with the button also hides the keyboard
        // and posts the refresh event.
        dismiss()
    }

    override fun beforeShow() {
        // Runs on every show, so changes to data or imageList made between shows are reapplied.
        fillFromData()
    }

    /**
     * 关闭举报面板时，同步刷新一下游戏详情推荐界面
     */
    override fun dismiss() {
        super.dismiss()
        // Hides the keyboard that may still be open from the content field.
        KeyboardUtils.hideSoftInput(this)
        EventBus.getDefault().post(RefreshGDRecommendGameEvent(GameDetailActivity::class.java))
    }

    val reportType: Int
        get() {
            // -1 means nothing has been chosen yet or the adapter does not exist yet.
            return reportTypeAdapter?.getLastPosition() ?: -1
        }

    val reportTypeStr: String
        get() {
            // This guard keeps -1 from being used as a list index.
            if (reportType == -1) return ""

            return reportTypeList[reportType]
        }

    val startTimeStr: String
        get() {
            return startTimeTv?.text?.toString() ?: ""
        }

    val endTimeStr: String
        get() {
            return endTimeTv?.text?.toString() ?: ""
        }

    val reportContent: String
        get() {
            return contentEdit?.text?.toString() ?: ""
        }

    val uploadImages: List<String>
        get() {
            // Falls back to an empty list, so callers never receive null.
            return photoAddView?.getUploadImages() ?: mutableListOf()
        }

    override fun onClick(v: View?) {
        // For example, 19 characters fails the length check and shows a toast, and the listener is
        // not called.
        val contentTxt: Int = contentEdit?.text?.length ?: 0
        val contentValid = contentTxt >= 20

        v?.let {
            when (it.id) {
                R.id.report_btn -> {
                    // Checks run in order: category, then content length, then either both voice
                    // times or at least one image; the first failure shows a toast and returns.
                    if (reportType == -1 || reportTypeStr.isEmpty()) {
                        ToastHelper.showUnusualTip("请选择举报分类哦～")
                        return
                    }
                    if (!contentValid) {
                        ToastHelper.showUnusualTip("举报内容不少于20字哦～")
                        return
                    }

                    if (reportTypeStr == "语音违规") {
                        if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                            ToastHelper.showUnusualTip("请填写语音违规时间哦～")
                            return
                        }
                    }else{
                        if (uploadImages.size==0){
                            ToastHelper.showUnusualTip("请上传举报图片哦～")
                            return
                        }
                    }

                }
            }
        }
        // Reached only after every check passes, or for a view whose id is not report_btn.
        onMyClickListener?.onClick(v)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }

    private fun fillFromData() {
        data?.let { map ->
            (map["reason_type"] as Double).toInt().also {
                reportTypeAdapter?.setLastPosition(it)
                refreshViewState()
                // Rebinds all items so the restored selection is drawn.
                reportTypeAdapter?.notifyDataSetChanged()
            }

            startTimeTv?.text = map["violate_start_at"] as? String
            endTimeTv?.text = map["violate_end_at"] as? String
            contentEdit?.setText(map["reason"] as? String)

            // This string is the value of the let block, so the run block below receives it; when
            // data is null, the run block is skipped.
            map["images"] as? String
        }?.run {
            if (isNullOrEmpty()) return@run

            // Decodes the JSON array of image paths into a list for the photo view.
            val imageList = GsonUtils.fromJson<MutableList<String>>(this, object : TypeToken<MutableList<String>>() {}.type)
            if (photoAddView != null) {
                photoAddView?.setUploadImages(imageList!!)
            }
        }

        imageList?.let {
            photoAddView?.setUploadImages(it)
        }
    }

    private fun applyPickerStyle(timePicker: TimePickerPopup) {
        // Only dark mode overrides the colours; light mode keeps the picker defaults.
        if (AppUtil.isDarkMode()) {
            timePicker.textColorCenter = ContextCompat.getColor(context, R.color.white)
            timePicker.textColorOut = ContextCompat.getColor(context, R.color.color_959AA5)
            timePicker.dividerColor = ContextCompat.getColor(context, R.color.white_20)
        }
    }

    /**
     * 计算提交按钮状态：
     * 1 文字个数满足20字以上
     * 2 举报分类选择非空
     * 并按举报分类切换语音违规时间的显示
     */
    private fun refreshViewState() {
        val contentTxt: Int = contentEdit?.text?.length ?: 0
        // Here contentValid and typeValid are true when a check fails, so the button is selected
        // only when neither fails; for example, 25 characters with position 2 gives a selected
        // button.
        val contentValid = contentTxt < 20

        val typeValid = reportType == -1 || reportTypeStr.isEmpty()
        submitButton?.isSelected = !(contentValid || typeValid)

        // The time rows are shown only for the voice category, which matches the fields onClick
        // requires for it.
        if (reportTypeStr == "语音违规") {
            findViewById<View>(R.id.line_view).visibility = View.VISIBLE
            findViewById<View>(R.id.voice_time_tv).visibility = View.VISIBLE
            findViewById<View>(R.id.voice_time_ll).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.line_view).visibility = View.GONE
            findViewById<View>(R.id.voice_time_tv).visibility = View.GONE
            findViewById<View>(R.id.voice_time_ll).visibility = View.GONE
        }
    }

    private fun onReportTypeSelected(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position is stored before refreshViewState, so reportType and reportTypeStr already
        // return the new choice when the button state and rows are computed.
        reportTypeAdapter?.setLastPosition(position)
        refreshViewState()
        reportTypeAdapter?.notifyDataSetChanged()
    }
}

/*
 * Builds a screen for creating a new poll or editing an existing one: a title field, a list of 2
 * to 10 option fields, and an end time picked from a date-time popup. The voteId read from the
 * launching intent selects the mode. Create mode starts with two blank options, and edit mode asks
 * HttpUtilV2 to load the vote, which onVoteLoaded then takes. The toolbar's right text view checks
 * the input and submits through HttpUtilV2.updateVoteSubmit. onVoteUpdated returns the saved id to
 * the caller, and error handles one API error code itself.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.lxj.xpopupext.popup.TimePickerPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.post.VoteItemBean
import com.valvavia.sly.android.databinding.ActivityCreateVoteBinding
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.lxj.xpopup.XPopup
import app.listener.ViewClickListener
import com.lxj.xpopupext.listener.TimePickerListener

/**
 * Every form edit goes into voteItem.options, and submission reads that list. The screen fields
 * only feed that list through text watchers and the add and remove handlers.
 */
class CreateVoteActivity : VbBaseActivity<ActivityCreateVoteBinding>() {
    /**
     * Null until onDataPrepared sets up blank options or onVoteLoaded supplies the server's vote.
     * Until then, the option count reads as 0 and submit is blocked with the minimum-options
     * toast.
     */
    private var voteItem: VoteItemBean? = null
    /**
     * -1 or any negative value means create mode; a non-negative value is the id of the vote being
     * edited.
     */
    private var voteId: Int = -1
    /**
     * Kept as a field so the time-changed listener can reach the popup it belongs to and reset its
     * default date.
     */
    var timePicker: TimePickerPopup? = null

    override fun getDefaultLayoutId(): Int {
        return R.layout.toolbar_right_view_02
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCreateVoteBinding =
        ActivityCreateVoteBinding.inflate(inflater, container, true)

    /**
     * The submit trigger is the toolbar layout's item_tv, not a view in the binding. If that view
     * is missing, submit is never wired.
     */
    override fun onContentViewReady(contentView: View?) {
        contentView?.findViewById<TextView?>(R.id.item_tv)?.let { tv ->
            tv.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // Checks run in a fixed order: empty title, then any blank option, then fewer
                    // than two options. Only the first failure is shown.
                    if (TextUtils.isEmpty(binding?.etVoteTitle?.text)) {
                        showToast("投票标题还未填写哦~")
                        return
                    }

                    // An option counts as blank when its name is empty after
                    // JsonTextUtils.trimLines, so an option made only of line breaks is blocked
                    // here.
                    if (voteItem?.options?.find {
                            TextUtils.isEmpty(JsonTextUtils.trimLines(it.name))
                        } != null) {
                        showToast("投票选项不能为空哦~")
                        return
                    }

                    val size = voteItem?.options?.size ?: 0
                    if (size < 2) {
                        showToast("至少需创建2个投票选项哦~")
                        return
                    }


                    // Only each option's name and id are copied into EditVoteBean. The list is
                    // sent as a JSON string together with the raw title and end-time text.
                    val list = arrayListOf<VoteItemBean.EditVoteBean>()
                    voteItem?.options?.run {
                        this.forEach {
                            val bean = VoteItemBean.EditVoteBean().apply {
                                name = it.name
                                id = it.id
                            }
                            list.add(bean)
                        }
                    }

                    // Create mode calls the overload without an id. Edit mode passes voteId as a
                    // Long so the server updates that vote.
                    if (voteId < 0) {
                        HttpUtilV2.updateVoteSubmit(this@CreateVoteActivity,
                            binding?.etVoteTitle?.text.toString(),
                            GsonUtils.toJson(list),
                            binding?.tvEndTime?.text.toString()
                        )
                    } else {
                        HttpUtilV2.updateVoteSubmit(this@CreateVoteActivity, binding?.etVoteTitle?.text.toString(),
                            GsonUtils.toJson(list),
                            binding?.tvEndTime?.text.toString(),
                            voteId.toLong())
                    }
                }
            })
        }
    }

    override fun onStatusReset() {
        super.onStatusReset()
        // Adding stops at 10 options. The new blank option goes at the end, so the adapter is told
        // about an insert at lastIndex; after going from 3 to 4 options, that index is 3.
        binding?.btnAddOption?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                val size = voteItem?.options?.size ?: 0
                if (size >= 10) {
                    showToast("最多可创建10个投票选项哦~")
                    return
                }
                voteItem?.options?.add(VoteItemBean.DataBean())
                binding?.rvVoteOptions?.adapter?.let { adapter ->
                    voteItem?.options?.let { adapter.notifyItemInserted(it.lastIndex) }
                }
            }
        })

        binding?.tvEndTime?.let { textView ->
            textView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // The picker's range runs from the current minute to 100 years later.
                    // Calendar.set with the same fields leaves the seconds and milliseconds of now
                    // in place.
                    val startDate = Calendar.getInstance()
                    startDate.set(startDate[Calendar.YEAR],
                        startDate[Calendar.MONTH],
                        startDate[Calendar.DAY_OF_MONTH],
                        startDate[Calendar.HOUR_OF_DAY],
                        startDate[Calendar.MINUTE])

                    val endDate = Calendar.getInstance()
                    endDate.set(startDate[Calendar.YEAR] + 100,
                        startDate[Calendar.MONTH],
                        startDate[Calendar.DAY_OF_MONTH],
                        startDate[Calendar.HOUR_OF_DAY],
                        startDate[Calendar.MINUTE])

                    // Opens on the time already shown in tvEndTime, parsed with DATE_PATTERN.
                    // selectedDate4 copies only its year through minute, and it is the value the
                    // picker snaps back to.
                    val selectedDate = Calendar.getInstance()
                    val selectedDate4 = Calendar.getInstance()
                    selectedDate.time = parseDate(binding?.tvEndTime?.text.toString())
                    selectedDate4.set(selectedDate[Calendar.YEAR],
                        selectedDate[Calendar.MONTH],
                        selectedDate[Calendar.DAY_OF_MONTH],
                        selectedDate[Calendar.HOUR_OF_DAY],
                        selectedDate[Calendar.MINUTE])

                    timePicker = TimePickerPopup(this@CreateVoteActivity)
                        .setMode(TimePickerPopup.Mode.YMDHM)//显示类型
                        .setDateRange(startDate, endDate)//时间跨度：开始时间-结束时间
                        .setDefaultDate(selectedDate4) //默认显示的时间
                        .setTimePickerListener(object : TimePickerListener {
                            override fun onCancel() {

                            }

                            // The confirmed date is written back in DATE_PATTERN, which is also
                            // the format parseDate expects the next time the popup opens.
                            override fun onTimeConfirm(date: Date?, v: View?) {
                                LogUtils.d("onTimeConfirm, date1:${date}!!")
                                val dateStr = TimeUtils.date2String(date, DATE_PATTERN)
                                LogUtils.d("onTimeConfirm, date2:$dateStr")
                                binding?.tvEndTime?.text = dateStr
                            }

                            // The changed date is formatted to minute precision and then parsed
                            // back before being compared with startDate.
                            override fun onTimeChanged(date: Date?) {
                                val dateStr = TimeUtils.date2String(date, DATE_PATTERN)
                                LogUtils.d("onTimeChanged, date2:$dateStr")
                                val calendar = Calendar.getInstance()
                                calendar.time = parseDate(dateStr!!)
                                // Selecting a time earlier than now snaps back to the initial value
                                if (calendar < (startDate)) {
                                    timePicker?.setDefaultDate(selectedDate4)
                                    timePicker?.y()
                                }
                            }
                        })

                    // Dark mode only changes the wheel text and divider colors; in light mode the
                    // popup's own colors stay.
                    if (AppUtil.isDarkMode()) {
                        timePicker?.textColorCenter = ContextCompat.getColor(this@CreateVoteActivity, R.color.white)
                        timePicker?.textColorOut =
                            ContextCompat.getColor(this@CreateVoteActivity, R.color.color_959AA5)
                        timePicker?.dividerColor =
                            ContextCompat.getColor(this@CreateVoteActivity, R.color.white_20)
                    }

                    XPopup.Builder(this@CreateVoteActivity)
                        .isDarkTheme(AppUtil.isDarkMode())
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(timePicker)
                        .show()
                }
            })
        }
    }

    /**
     * Resets the end time to 30 minutes from now, formatted with DATE_PATTERN.
     */
    override fun onDataCleared() {
        binding?.tvEndTime?.text = getDefaultEndTime()
    }

    /**
     * Calendar is lenient by default, so an overflowing minute rolls into the next hour: at 10:45,
     * the minute becomes 75 and the result is 11:15 on the same day, or the next day near
     * midnight.
     */
    fun getDefaultEndTime(): String {
        val endDate = Calendar.getInstance()
        endDate.set(endDate[Calendar.YEAR],
            endDate[Calendar.MONTH],
            endDate[Calendar.DAY_OF_MONTH],
            endDate[Calendar.HOUR_OF_DAY],
            endDate[Calendar.MINUTE] + 30)
        return TimeUtils.date2String(endDate.time, DATE_PATTERN)
    }

    /**
     * Create mode builds blank options only when voteItem is still null, so an existing list is
     * not replaced. Edit mode puts off setupRecyclerView until onVoteLoaded.
     */
    override fun onDataPrepared() {
        voteId = intent.getIntExtra(EXTRA_VOTE_ID, -1)
        if (voteId < 0) {
            initToolbar(resources.getString( R.string.lable_create_vote ), true, showRightView = true)
            if (voteItem == null) {
                voteItem = VoteItemBean()
                voteItem!!.options = mutableListOf(VoteItemBean.DataBean(),
                    VoteItemBean.DataBean())
            }
            setupRecyclerView()
        } else {
            initToolbar("编辑投票", true, showRightView = true)
            HttpUtilV2.loadVoteItem(this, voteId, 0)
        }
    }

    /**
     * Makes a new adapter on each call, bound to the options list that voteItem holds at that
     * moment. For that reason, onVoteLoaded calls it again after replacing voteItem.
     */
    private fun setupRecyclerView() {
        binding?.rvVoteOptions?.let {
            it.visibility = View.VISIBLE
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val adapter = object : StBaseAdapter<VoteItemBean.DataBean, BaseViewHolder>(
                R.layout.item_view_create_vote,
                voteItem?.options
            ) {
                // Recycled holders keep the EditText of an earlier row. The earlier watcher,
                // stored as a view tag, is removed before setText so it neither writes this row's
                // text into the old item nor fires on the rebind.
                override fun convert(holder: BaseViewHolder, item: VoteItemBean.DataBean) {
                    val view = holder.getViewOrNull<EditText>(R.id.edit_vote_content)
                    view?.let {
                        (it.getTag(R.id.edit_vote_content) as? TextWatcher)?.let { old ->
                            it.removeTextChangedListener(old)
                        }
                        it.setText(item.name)
                        val watcher = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {
                            }


                            override fun afterTextChanged(s: Editable?) {
                                // Keeps the bound option's name equal to the field text. The
                                // submit check later reads those names.
                                item.name = if (TextUtils.isEmpty(s.toString())) "" else s.toString()
                            }
                        }
                        it.addTextChangedListener(watcher)
                        it.setTag(R.id.edit_vote_content, watcher)
                    }
                }
            }

            adapter.run {
                this.addChildClickViewIds(R.id.iv_remove)
                // Removing is refused when only two options are left, so the poll never drops
                // below the minimum that submit requires.
                this.setOnItemChildClickListener { _, _, position ->
                    val size = voteItem?.options?.size ?: 0
                    if (size > 2) {
                        voteItem?.options?.removeAt(position)
                        notifyItemRemoved(position)
                    } else {
                        showToast("至少需创建2个投票选项哦~")
                    }
                }
            }
            it.adapter = adapter
        }
    }

    /**
     * Only ApiException code 20107 is handled here, by showing its message. Every other error,
     * including non-API throwables, goes to the base handler.
     */
    override fun error(t: Throwable?, requestId: Int) {
        var isHandler = false
        if (t is ApiException) {
            if (t.errorCode == 20107) {
                t.message?.let { showMessage(it) }
                isHandler = true
            }
        }
        if (!isHandler) {
            super.error(t, requestId)
        }
    }

    /**
     * A null response or null data leaves the screen unchanged. Otherwise the loaded vote replaces
     * voteItem, fills the title, and rebuilds the list.
     */
    fun onVoteLoaded(item: ResponseItem<VoteItemBean>?) {
        item?.data?.run {
            voteItem = this
            binding?.etVoteTitle?.setText(this.title)
            setupRecyclerView()
        }
    }

    /**
     * Acts only when the response data has an "id". It then returns RESULT_OK with that id under
     * REQUEST_VOTE_ID and leaves the screen.
     */
    fun onVoteUpdated(item: ResponseItem<JsonObject>?) {
        item?.data?.get("id")?.let {
            LogUtils.d("${className} -> updateVoteSubmit, id: ${item?.data?.get("id")?.asInt}")
            setResult(Activity.RESULT_OK, Intent().putExtra(REQUEST_VOTE_ID, it.asInt))
            onBackPressed()
        }
    }

    /**
     * A new SimpleDateFormat is made on each call with the default locale. Text that does not
     * match the pattern makes parse throw ParseException.
     */
    fun parseDate(dateString: String?, pattern: String = DATE_PATTERN): Date {
        return SimpleDateFormat(pattern).parse(dateString)
    }

    companion object {
        const val EXTRA_VOTE_ID = "EXTRA_VOTE_ID"
        const val REQUEST_VOTE_ID = "REQUEST_VOTE_ID"
        const val DATE_PATTERN = "yyyy-MM-dd HH:mm"
        /**
         * The default voteId of -1 opens create mode. The caller gets the saved id back in
         * onActivityResult under the given requestCode.
         */
        fun start(
            activity: Activity,
            voteId: Int = -1,
            requestCode: Int,
        ) {
            val intent = Intent(activity, CreateVoteActivity::class.java)
            intent.putExtra(EXTRA_VOTE_ID, voteId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

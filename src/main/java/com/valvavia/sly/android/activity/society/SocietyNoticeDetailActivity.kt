/*
 * Shows one society notice, loaded by the id passed in the launch intent, along with two tabbed
 * lists of members who have and have not confirmed it. onDataPrepared builds the two list
 * fragments and tabs, then loadNoticeData sends the detail and confirm-user requests.
 * updateNoticeDetail fills the header, the fragments and the tab counts from the returned
 * NoticeBean, and caches it in noticeBean. The click handlers and updateHeaderLayout read that
 * cached bean, so edit, avatar and header sizing do nothing useful until a detail response has
 * arrived. Event-bus messages trigger reloads, and list-changing actions notify other screens.
 */
package com.valvavia.sly.android.activity.society

import android.widget.ImageView
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.society.NoticeBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.common.ImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyNoticeDetailBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.fragment.society.NoticeConfirmUserFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar

import eventbus.EventBusHub
import com.lxj.xpopup.XPopup
import app.listener.ClickListener

class SocietyNoticeDetailActivity : VbBaseActivity<ActivitySocietyNoticeDetailBinding>() {
    companion object {
        const val EXTRA_NOTICE_ID = "NOTICE_ID"

        /**
         * Passes the notice id as an Int extra, which mNoticeId reads back with getIntExtra.
         */
        fun startActivity(context: Context, noticeId: Int) {
            val intent = Intent(context, SocietyNoticeDetailActivity::class.java).apply {
                putExtra(EXTRA_NOTICE_ID, noticeId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * If the intent carries no id, this falls back to 0, and every request is then made with 0.
     */
    private val mNoticeId by lazy {
        intent.getIntExtra(EXTRA_NOTICE_ID, 0)
    }

    /**
     * Stays null until updateNoticeDetail runs, and is overwritten with null if a response has no
     * data.
     */
    private var noticeBean: NoticeBean? = null

    private var confirmedFragment: NoticeConfirmUserFragment? = null
    private var unconfirmedFragment: NoticeConfirmUserFragment? = null

    private val mAdapter by lazy {
        MyViewPager2Adapter(this)
    }
    private val mTabTexts by lazy {
        // Index 0 is the unconfirmed label and index 1 the confirmed label, matching the order in
        // which the fragments are added in onDataPrepared.
        arrayOf("未确认", "已确认")
    }

    override fun applyEvent() {
        binding?.run {
            ivBack.setOnClickListener {
                finish()
            }
            ivDelete.setOnClickListener {
                showConfirmDialog("删除公告", "确认要删除公告吗？") {
                    HttpUtil.getSocietyMemberRanking(this@SocietyNoticeDetailActivity, mNoticeId)
                }
            }
            ivEdit.setOnClickListener {
                // Opens the editor only when a detail has loaded and it has a society number;
                // otherwise the click is ignored.
                noticeBean?.societyNo?.let {
                    ClubNewEditActivity.LAUNCHER.startEditor(this@SocietyNoticeDetailActivity, it, noticeBean)
                }
            }
            avatar.setOnClickListener {
                // Returns from the listener when the creator id is missing, so no profile page
                // opens before data arrives.
                val id = noticeBean?.createUser?.id ?: return@setOnClickListener
                PersonalPageActivity.Launcher.start(
                    this@SocietyNoticeDetailActivity,
                    id.toString()
                )
            }
            tvExpand.setOnClickListener {
                updateHeaderLayout()
            }
            tvConfirm.setOnClickListener {
                // Uses the same detail request as loadNoticeData, but passes true for the last
                // argument instead of false.
                HttpUtil.getSocietyNoticeDetail(this@SocietyNoticeDetailActivity, mNoticeId, true)
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The cast assumes every tab has a TextView custom view, which the mediator in
                    // onDataPrepared sets for both tabs.
                    styleTab(tab.customView as TextView, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    styleTab(tab.customView as TextView, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun showConfirmDialog(title: String, content: String, onConfirm: () -> Unit) {
        val dialog = CommonPopupV2(this, title, content, "取消", "确定")
        dialog.setClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only the button with id btn_ok runs the callback; any other click in the popup
                // skips it.
                if (v?.id == R.id.btn_ok) {
                    onConfirm.invoke()
                }
            }
        })

        XPopup.Builder(this).asCustom(dialog).show()
    }

    override fun onDataPrepared() {
        // The argument 1 goes to the unconfirmed list at page 0 and the argument 0 to the
        // confirmed list at page 1, so the arguments are the reverse of the page positions.
        unconfirmedFragment = NoticeConfirmUserFragment.newInstance(1)
        confirmedFragment = NoticeConfirmUserFragment.newInstance(0)
        mAdapter.addFragments(unconfirmedFragment!!, confirmedFragment!!)
        binding?.viewPage2?.adapter = mAdapter
        val tabLayout = binding?.tabLayout
        val vp = binding?.viewPage2
        if (tabLayout != null && vp != null) {
            // 关联TabLayout和ViewPager2
            val mediator = TabLayoutMediator(tabLayout, vp) { tab, position ->
                val tv = TextView(this).apply {
                    // Every tab starts with a count of 0 until updateTabCount writes the real
                    // sizes.
                    text = String.format("%s（%d）", mTabTexts[position], 0)
                    gravity = Gravity.CENTER
                    // Page 0 is styled as selected because the pager starts on its first page.
                    styleTab(this, position == 0)
                }
                tab.customView = tv
            }
            mediator.attach()
        }

        // Requests are sent only after the fragments exist, so updateNoticeDetail can pass the
        // user lists to them.
        loadNoticeData()
    }

    private fun loadNoticeData() {
        HttpUtil.getNoticeConfirmUsers(this@SocietyNoticeDetailActivity, mNoticeId)
        HttpUtil.getSocietyNoticeDetail(this@SocietyNoticeDetailActivity, mNoticeId, false)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyNoticeDetailBinding {
        return ActivitySocietyNoticeDetailBinding.inflate(inflater, container, true)
    }

    private fun setAppBarDragEnabled(appBarLayout: AppBarLayout?, dragEnabled: Boolean = true) {
        if (appBarLayout == null) {
            return
        }
        val lp = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = lp?.behavior as? AppBarLayout.Behavior
        // Installs a new callback on each call, replacing any earlier one, so the last dragEnabled
        // value passed is the one that applies.
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return dragEnabled
            }
        })
    }

    fun updateNoticeDetail(response: ResponseItem<NoticeBean>) {
        // Stored before the null check, so a response with no data also clears the cached bean.
        noticeBean = response.data
        val data = response.data ?: return
        confirmedFragment?.updateList(data.confirmedUsers)
        unconfirmedFragment?.updateList(data.unconfirmedUsers)
        binding?.run {
            // Tab 0 shows the unconfirmed count and tab 1 the confirmed count; a null list counts
            // as 0.
            updateTabCount(0, data.unconfirmedUsers?.size ?: 0)
            updateTabCount(1, data.confirmedUsers?.size ?: 0)
            GlideImageLoader.getInstance()
                    .loadImage(
                            this@SocietyNoticeDetailActivity,
                            data.createUser?.avatar,
                            avatar.getView<ImageView>(256),
                            R.drawable.place_holder_avatar
                    )
            avatar.loadFrame(data.createUser?.avatarFrame)
            tvName.text = data.createUser?.displayName
            tvContent.text = data.content
            tvUpdateUser.text = data.updateUserName
            tvUpdateTime.text = String.format("编辑于%s", AppUtil.formatRelativeDateTime(data.updateTime))
            tvView.text = data.viewNum.toString()
            tvView.isVisible = true
            actionGroup.isVisible = data.canModify()
            ivPinned.isVisible = data.isTop()
            ivSendNew.isVisible = data.isSendNewcomer()
            ivAudit.isVisible = !data.reviewPass()
            // The tabs, their divider lines and the pager appear only when confirmation is
            // required and the user can modify the notice.
            tabLayout.isVisible = data.needConfirm() && data.canModify()
            tabLine.isVisible = data.needConfirm() && data.canModify()
            viewListLine.isVisible = data.needConfirm() && data.canModify()
            viewPage2.isVisible = data.needConfirm() && data.canModify()
            // For a notice sent to newcomers, the confirm button appears only when the viewer is a
            // newcomer; otherwise any notice that needs confirmation shows it.
            if (data.isSendNewcomer()) {
                confirmGroup.isVisible = data.needConfirm() && data.isNewcomer()
            } else {
                confirmGroup.isVisible = data.needConfirm()
            }
            // Once confirmed, the button is disabled and shows the confirmed label.
            tvConfirm.isEnabled = !data.isConfirmed
            tvConfirm.text = if (data.isConfirmed) {
                "已确认"
            } else {
                "确认收到"
            }
            if (data.needConfirm() && data.canModify()) {
                // 显示确认列表时，头部默认折叠
                toolbarLayout.minimumHeight = SizeUtils.dp2px(50f)
                // Posted so that tvContent has been laid out and its height is measured rather
                // than 0.
                tvContent.post {
                    // 内容高度超过96dp时显示展开按钮
                    expandGroup.isVisible = tvContent.height > SizeUtils.dp2px(96f)
                    // 加载header图片
                    val headerUrl = data.image
                    if (headerUrl != null) {
                        ImageLoader
                                .loadDrawable(this@SocietyNoticeDetailActivity, headerUrl) { drawable ->
                                    ivImage.setImageDrawable(drawable)
                                    val imgHeight = drawable?.intrinsicHeight ?: 0
                                    // Checks again once the image arrives, adding its intrinsic
                                    // pixel height. With 96dp equal to 192px, content of 150px
                                    // plus an image of 60px gives 210 > 192, so the expand button
                                    // shows.
                                    expandGroup.isVisible = tvContent.height + imgHeight > SizeUtils.dp2px(96f)
                                }
                    }
                }
            } else {
                GlideImageLoader.getInstance().loadImage(this@SocietyNoticeDetailActivity, data.image, ivImage)
                // 否则直接展开头部
                toolbarLayout.minimumHeight = 0
                // With no confirm list, the header is expanded at once instead of waiting for the
                // expand button.
                updateHeaderLayout()
            }
        }
    }

    private fun updateHeaderLayout() {
        val bnd = binding ?: return
        // Setting WRAP_CONTENT lets the header grow to its full content height.
        bnd.headerLayout.layoutParams?.run {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        bnd.headerLayout.requestLayout()
        bnd.expandGroup.isVisible = false
        noticeBean?.let {
            // Both branches apply exactly when the confirm list is hidden, which pins the toolbar
            // at the full header height so it cannot collapse.
            if (!it.needConfirm()) {
                // 获取未折叠时的Toolbar最小高度
                bnd.toolbarLayout.minimumHeight = bnd.headerContent.getHeight()
            } else if (!it.canModify()) {
                bnd.toolbarLayout.minimumHeight = bnd.headerContent.getHeight()
            }
        }
        // Uses the default argument of true, so after expanding, the app bar can be dragged again.
        setAppBarDragEnabled(bnd.appBarLayout)
    }

    private fun styleTab(tv: TextView, tabIsSelected: Boolean) {
        // Both states use 16dp; only the color and boldness differ.
        if (tabIsSelected) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            tv.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            tv.typeface = Typeface.DEFAULT
        }
    }

    private fun updateTabCount(tabIndex: Int, count: Int) {
        (binding?.tabLayout?.getTabAt(tabIndex)?.customView as? TextView)?.text =
                String.format("%s（%d）", mTabTexts[tabIndex], count)
    }

    fun notifyListAndFinish() {
        // Tells listeners to refresh the notice list before this screen closes.
        EventBusHub.post(
                EventMessage(
                        "EVENT_UPDATE_NOTICE_LIST"
                )
        )
        finish()
    }

    /**
     * Reloads this screen's detail and user lists, then asks list screens to refresh.
     */
    fun reloadAfterUpdate() {
        loadNoticeData()
        EventBusHub.post(
                EventMessage(
                        "EVENT_UPDATE_NOTICE_LIST"
                )
        )
    }

    override fun onEventMessage(eventMessage: EventMessage) {
        // Only the detail-update code triggers a reload; all other codes are ignored.
        when (eventMessage.code) {
            "EVENT_UPDATE_NOTICE_DETAIL" -> {
                loadNoticeData()
            }
        }
    }

    override fun onDataCleared() {
        // Turns off app-bar dragging; updateHeaderLayout turns it back on.
        setAppBarDragEnabled(binding?.appBarLayout, false)
    }
}

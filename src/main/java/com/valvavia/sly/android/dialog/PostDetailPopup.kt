/*
 * Shows a right-side drawer with one page in a ViewPager2. The page is a post detail fragment, or
 * a GameTutorialFragment built from a cached GameStartTipBean when postId is -1 or -2. onCreate
 * attaches the lazily built adapter, wires the close image and float_window_tv to the shared
 * onClick, and picks the title text from the same postId values. onClick forwards the tapped view
 * to an optional listener, then closes the drawer.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.adapter.MyViewPager2Adapter
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.fragment.game.GameTutorialFragment
import app.listener.ClickListener
import com.lxj.xpopup.XPopup

class PostDetailPopup(
    context: Context,
    private val postId: Long
) :
    DrawerPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    // -1 shows the start tip, -2 the game tutorial, anything else a post.
    private val mAdapter: MyViewPager2Adapter by lazy {
        // This lazy body first runs when onCreate reads mAdapter. The host must be a
        // FragmentActivity, because the adapter needs one to host its fragment.
        val hostActivity = getActivity()
        MyViewPager2Adapter(hostActivity as FragmentActivity).apply {
            // Both sentinel branches read the same cached bean. For -1 the tip goes into the first
            // argument, and for -2 gameTutorial is passed by name, so each id gets a different
            // part of it.
            if (postId == -1L) {
                // This expects a GameStartTipBean to be stored under "game_start_tip". The cast
                // does not allow a null or a different type.
                val gameStartTipBean =
                    CacheDiskStaticUtils.getSerializable("game_start_tip") as GameStartTipBean
                addFragment(GameTutorialFragment.newInstance(gameStartTipBean.tip))
            } else if (postId == -2L) {
                val gameStartTipBean =
                    CacheDiskStaticUtils.getSerializable("game_start_tip") as GameStartTipBean
                addFragment(GameTutorialFragment.newInstance(gameTutorial = gameStartTipBean.gameTutorial))
            } else {
                addFragment(PostDetailFragment.newInstance(postId))
            }
        }
    }

    /**
     * Both the close image and float_window_tv land here. The listener gets the view itself so it
     * can tell them apart, and the drawer always dismisses afterwards.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ViewPager2>(com.valvavia.sly.android.R.id.view_pager).adapter = mAdapter
        findViewById<ImageView>(com.valvavia.sly.android.R.id.close_img).setOnClickListener(this)
        findViewById<TextView>(com.valvavia.sly.android.R.id.float_window_tv)
            .setOnClickListener(this)
        // These cases mirror the adapter's branches, so the title always matches the page shown:
        // -1, -2, or any real post id.
        when (postId) {
            -1L -> {
                findViewById<TextView>(com.valvavia.sly.android.R.id.title_tv).text = "温馨提示"
            }

            -2L -> {
                findViewById<TextView>(com.valvavia.sly.android.R.id.title_tv).text = "教程详情"
            }

            else -> {
                findViewById<TextView>(com.valvavia.sly.android.R.id.title_tv).text = "攻略详情"
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return com.valvavia.sly.android.R.layout.popup_post_detail
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        clickListener = onClickListener
    }

    /**
     * The drawer slides in from the right, covers the status and navigation bar areas, and can be
     * closed by back press or an outside touch.
     */
    fun showPopup() {
        XPopup.PopupBuilder(getActivity())
            .isViewMode(true)
            .popupPosition(PopupPosition.Right)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(this).show()
    }
}

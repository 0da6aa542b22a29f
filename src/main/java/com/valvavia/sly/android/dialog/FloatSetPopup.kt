package com.valvavia.sly.android.dialog

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.sdk.bean.GameConfigInfo

/**
 * Settings panel shown over a running game. Its tabs are fragments: switchFragmentTab hides the
 * shown ones and shows the one for the tab in a single transaction; subclasses add their own tabs
 * through showFragmentForTab and hideAllFragments.
 */
open class FloatSetPopup(
    protected val baseActivity: BaseActivity,
    protected val gameConfigInfo: GameConfigInfo?,
    protected val supportHandle: Boolean = false,
    protected val archiveType: Int = 0,
    protected val identity: Int = 1,
    protected val type: Int = 1,
    protected val supplier: Int = 0,
    protected val using: String? = "",
    protected val standbyTime: Int? = 0,
    protected val gameDuration: JsonObject? = null,
    protected val isPortraitGame: Boolean = false,
    protected val gameId: Long
) : BaseFullScreenPopupView(baseActivity, false) {

    var currentTab: Int = -1
        private set

    override fun getImplLayoutId(): Int {
        return R.layout.popup_float_set
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.gp_room_fl)?.setOnClickListener(this)
        findViewById<View>(R.id.gp_exit_fl)?.setOnClickListener(this)
        findViewById<View>(R.id.fp_repair_tv)?.setOnClickListener(this)
        findViewById<View>(R.id.fp_activity_img)?.setOnClickListener(this)
    }

    fun showPopup() {
        XPopup.Builder(context).isDestroyOnDismiss(false).asCustom(this).show()
    }

    fun switchFragmentTab(tabIndex: Int) {
        val transaction = baseActivity.supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        showFragmentForTab(tabIndex, transaction)
        transaction.commitAllowingStateLoss()
        currentTab = tabIndex
    }

    /** The base panel holds no tab fragment of its own; subclasses add theirs. */
    protected open fun showFragmentForTab(tabIndex: Int, transaction: FragmentTransaction) {
    }

    protected open fun hideAllFragments(transaction: FragmentTransaction) {
    }

    /** Unselects every control tab and hides the tab content. */
    protected fun resetControlTabs() {
        findViewById<View>(R.id.gp_room_fl)?.isSelected = false
        findViewById<View>(R.id.gp_load_file_fl)?.isSelected = false
        findViewById<View>(R.id.fragment_container)?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gp_exit_fl -> {
                dismiss()
                baseActivity.finish()
            }

            R.id.fp_repair_tv -> {
                dismiss()
                baseActivity.getGameView()?.cloudGameView?.reconnectGame()
            }

            // The activity entry (shown while a sign-in can be claimed) opens the game's sign-in popup.
            R.id.fp_activity_img -> callback?.onGamePopupListSet(System.currentTimeMillis())

            else -> super.onClick(v)
        }
    }

    /** What the panel's entries ask of the game screen (FloatSetCallback through the screen's GameHelp). */
    var callback: app.listener.GameHelpCallback? = null

    /** The scale last chosen, the key layout in use, and the booster in use (null: none). */
    var scaleType: Int = 0
        private set
    var currentGameConfig: GameConfigInfo? = gameConfigInfo
        private set
    var currentBooster: com.valvavia.sly.android.bean.GameBoosterBean? = null
        private set

    override fun onShow() {
        super.onShow()
        callback?.refreshFloatSet()
    }

    override fun onDismiss() {
        super.onDismiss()
        callback?.onResume()
    }

    /** Opens [tab] when one is given. */
    fun updateShowTab(tab: Int?) {
        tab?.let { switchFragmentTab(it) }
    }

    fun initBoosterView() {
        currentBooster = com.valvavia.sly.android.util.AppUtil.getGameBoosterList(gameId)?.firstOrNull { it.using }
    }

    /** The game's activity entry shows while its sign-in can be claimed. */
    fun setActivityIconVisible(visible: Boolean) {
        findViewById<View>(R.id.fp_activity_img)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The surface scales the video itself for types 1..3 (fit, balanced, fill); any other needs the stream anew. */
    fun isFullScreenScale(scaleType: Int) = scaleType !in 1..3

    fun selectScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    fun updateVirtualKeyboardData(config: GameConfigInfo?) {
        currentGameConfig = config
    }
}

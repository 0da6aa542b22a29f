/*
 * Shows a full-screen popup that hosts a YsGameFragment for the given url inside the host
 * activity's fragment manager. onCreate first registers a DismissReceiver for the h5-popup dismiss
 * action, then attaches the fragment. The popup opens with no animation over a black_1 background.
 */
package com.valvavia.sly.android.dialog.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.BaseFullScreenPopupView
import com.valvavia.sly.android.fragment.home.YsGameFragment
import com.valvavia.sly.android.util.DismissReceiver
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class YsGameFullScreenPopup(

    private val mHostActivity: AppCompatActivity,

    val url: String
) : BaseFullScreenPopupView(mHostActivity) {

    /**
     * The fragment is built with background and loading disabled. Reflection writes the container
     * into its private mContainer field before the replace transaction runs.
     */
    @SuppressLint("PrivateApi")
    private fun attachFragment() {
        findViewById<FrameLayout?>(R.id.container)?.let {
            val fragment = YsGameFragment.newInstance(Bundle().apply {
                putBoolean("disableBg", true)
                putString("url", url)
                putBoolean("disableLoading", true)
            })
            // Fragment needs its container set before the transaction commits
            val mContainer = Fragment::class.java.getDeclaredField("mContainer")
            mContainer.isAccessible = true
            mContainer[fragment] = it
            // commitNowAllowingStateLoss runs the replace at once, so the fragment is in place
            // while onCreate is still running, even if the activity state has already been saved.
            mHostActivity.supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(it.id, fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
    }

    fun showWithCallback(callback: XPopupCallback? = null): YsGameFullScreenPopup {
        XPopup.Builder(mHostActivity)
            .animationDuration(0)
            .setPopupCallback(callback)
            .shadowBgColor(resources.getColor(R.color.black_1))
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()

        // mDismissReceiver comes from the base class. It is created before the fragment is
        // attached and is tied to this popup and the host activity.
        mDismissReceiver = DismissReceiver(this, mHostActivity, mHostActivity.getString(R.string.st_permission_action_dismiss_h5_popup))
        attachFragment()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ys_game_fullscreen
    }

    companion object {
        /**
         * Tag for the fragment placed in the container. Each show replaces whatever that container
         * held before.
         */
        private const val FRAGMENT_TAG = "YsGamePopup"
    }

}

/*
 * Hosts one RecentContactStrangerFragment and adds a one-item overflow menu; confirming that item
 * asks the fragment to clear its stranger contacts. Launch arguments travel as a nested Bundle
 * under EXTRA_ARGS and are cached in bundleArgs. Each time loadFragment runs, from onDataPrepared
 * or onNewIntent, it hands them to a fresh fragment. The fragment field always points at the most
 * recently built instance, and that is the instance the clear confirmation acts on.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivityRecentContactStrangerBinding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.fragment.RecentContactStrangerFragment
import com.lxj.xpopup.XPopup

class RecentContactStrangerActivity : VbBaseActivity<ActivityRecentContactStrangerBinding>(){
    companion object {

        /**
         * Key for the nested argument Bundle; the same key is read from the intent and from saved
         * state.
         */
        const val EXTRA_ARGS = "args"

        fun start(activity: Activity, args: Bundle?=null) {
            val intent = Intent(activity, RecentContactStrangerActivity::class.java)
            intent.putExtra(EXTRA_ARGS,args)
            activity.startActivity(intent)
        }
    }
    private var bundleArgs: Bundle?=null

    private var fragment: RecentContactStrangerFragment?=null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityRecentContactStrangerBinding {
        return ActivityRecentContactStrangerBinding.inflate(inflater,container,true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent extra wins, and the saved-state bundle under the same key is only a fallback;
        // if both are missing, bundleArgs is null. It is assigned before super.onCreate so
        // anything the base onCreate triggers already sees the arguments.
        bundleArgs = (intent?.getBundleExtra(EXTRA_ARGS))?:savedInstanceState?.getBundle(EXTRA_ARGS)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one. bundleArgs is then
        // overwritten, with null if the new intent has no extra and no saved-state fallback, and
        // the fragment is rebuilt with it.
        setIntent(intent)
        bundleArgs = intent?.getBundleExtra(EXTRA_ARGS)
        loadFragment()
    }

    override fun onDataPrepared() {
        loadFragment()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        findViewById<View>(R.id.toolbar)?.run {
            visibility = View.GONE
        }
        initStatusBar(android.R.color.transparent,android.R.color.transparent,lightMode = true)
    }

    override fun onStatusReset() {
        // Clicking c runs onBackPressed and then finish, so the activity closes after the back
        // handling.
        binding?.c?.setOnClickListener {
            onBackPressed()
            finish()
        }

        binding?.d?.setOnClickListener { showMoreMenu() }
    }
    private fun loadFragment() {
        // Each call builds a new fragment and replaces whatever occupies fl_container.
        // commitAllowingStateLoss lets the replace go through instead of throwing if the state has
        // already been saved, as can happen when this runs from onNewIntent.
        fragment = RecentContactStrangerFragment.newInstance(bundleArgs)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_container,fragment!!,"RecentContactStrangerFragment")
            commitAllowingStateLoss()
        }

    }
    private fun showMoreMenu() {
        val items = arrayOf("清空全部")
        XPopup.Builder(this)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .atView(binding?.d)
            .offsetX(12)
            .offsetY(12)
            .asAttachList(items, null, { _, text -> showCleanConfirm(text) }, R.layout.attach_room_list_view, R.layout.attach_room_list_item_view)
            .show()
    }
    private fun showCleanConfirm(text:String){
        // Only the single label offered by showMoreMenu triggers the confirmation; any other text
        // is ignored.
        if(text=="清空全部"){
            val dialog = CommonPopupCenter(this,"",getString(R.string.message_clean_stranger_content),"取消","确定")
            dialog.setOnMyClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    // Only a click with the btn_ok id clears contacts; if fragment is still null,
                    // nothing is cleared.
                    when(v?.id){
                        R.id.btn_ok -> {
                            fragment?.clearStrangerContacts()
                        }
                    }
                }
            })
            // Outside touches and back presses do not dismiss this confirmation.
            val popup = XPopup.Builder(this@RecentContactStrangerActivity).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false).asCustom(dialog)
            popup.show()
        }
    }
}

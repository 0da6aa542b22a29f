/*
 * Centered sign-in calendar with seven day slots that all reuse one item layout. Each slot's views
 * are looked up inside its own include and labelled with reward hours and an ordinal. Each slot is
 * then marked done or open from how many rewards the accumulated sign-in time represents. The open
 * slot and the sign, close and info views all report clicks to the listener set through
 * setOnMyClickListener, and every click except on the info text then closes the popup. The sign
 * button is disabled once today's sign-in is recorded.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SignBean
import com.valvavia.sly.android.listener.ActionClickListener2

class SignInPopup(context: Context, private val signBean: SignBean?) : CenterPopupView(context),
    View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sign_in
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.sign_in_popup_width)
    }

    override fun onCreate() {
        super.onCreate()

        // The seven includes share child ids, so each lookup starts from the include's own id to
        // reach that slot's row, icon, hours text and ordinal text.
        val itemLL01 = findViewById<View>(R.id.item_01).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon01 = findViewById<View>(R.id.item_01).findViewById<ImageView>(R.id.item_icon)
        val itemHour01 = findViewById<View>(R.id.item_01).findViewById<TextView>(R.id.item_hour)
        val itemTimes01 = findViewById<View>(R.id.item_01).findViewById<TextView>(R.id.item_times)

        val itemLL02 = findViewById<View>(R.id.item_02).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon02 = findViewById<View>(R.id.item_02).findViewById<ImageView>(R.id.item_icon)
        val itemHour02 = findViewById<View>(R.id.item_02).findViewById<TextView>(R.id.item_hour)
        val itemTimes02 = findViewById<View>(R.id.item_02).findViewById<TextView>(R.id.item_times)

        val itemLL03 = findViewById<View>(R.id.item_03).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon03 = findViewById<View>(R.id.item_03).findViewById<ImageView>(R.id.item_icon)
        val itemHour03 = findViewById<View>(R.id.item_03).findViewById<TextView>(R.id.item_hour)
        val itemTimes03 = findViewById<View>(R.id.item_03).findViewById<TextView>(R.id.item_times)

        val itemLL04 = findViewById<View>(R.id.item_04).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon04 = findViewById<View>(R.id.item_04).findViewById<ImageView>(R.id.item_icon)
        val itemHour04 = findViewById<View>(R.id.item_04).findViewById<TextView>(R.id.item_hour)
        val itemTimes04 = findViewById<View>(R.id.item_04).findViewById<TextView>(R.id.item_times)

        val itemLL05 = findViewById<View>(R.id.item_05).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon05 = findViewById<View>(R.id.item_05).findViewById<ImageView>(R.id.item_icon)
        val itemHour05 = findViewById<View>(R.id.item_05).findViewById<TextView>(R.id.item_hour)
        val itemTimes05 = findViewById<View>(R.id.item_05).findViewById<TextView>(R.id.item_times)

        val itemLL06 = findViewById<View>(R.id.item_06).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon06 = findViewById<View>(R.id.item_06).findViewById<ImageView>(R.id.item_icon)
        val itemHour06 = findViewById<View>(R.id.item_06).findViewById<TextView>(R.id.item_hour)
        val itemTimes06 = findViewById<View>(R.id.item_06).findViewById<TextView>(R.id.item_times)

        val itemLL07 = findViewById<View>(R.id.item_07).findViewById<LinearLayout>(R.id.item_ll)
        val itemIcon07 = findViewById<View>(R.id.item_07).findViewById<ImageView>(R.id.item_icon)
        val itemHour07 = findViewById<View>(R.id.item_07).findViewById<TextView>(R.id.item_hour)
        val itemTimes07 = findViewById<View>(R.id.item_07).findViewById<TextView>(R.id.item_times)

        val signImg = findViewById<ImageView>(R.id.sign_img)

        // Slots one to six show the per-sign-in reward and the seventh shows the streak reward.
        // The replace turns text such as "2.0小时" into "2小时".
        itemHour01.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour02.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour03.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour04.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour05.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour06.text = "${signBean?.singleAward}小时".replace(".0", "")
        itemHour07.text = "${signBean?.continuityAward}小时".replace(".0", "")

        itemTimes01.text = "第一次"
        itemTimes02.text = "第二次"
        itemTimes03.text = "第三次"
        itemTimes04.text = "第四次"
        itemTimes05.text = "第五次"
        itemTimes06.text = "第六次"
        itemTimes07.text = "第七次"

        // Only the seventh slot swaps in its own icon selector.
        itemIcon07.setImageResource(R.drawable.sign_in_7_selector)


        // Number of sign-ins already done: the accumulated time divided by the per-sign-in reward,
        // truncated to an Int. For example, a quotient of 3 means slots one to three are finished.
        val dayNum = signBean?.run {
            (signInTimes / singleAward).toInt()
        }
        // For n completed sign-ins, slots 1..n are disabled. Unless today is already signed, slot
        // n+1 is then highlighted and made clickable; for example, n = 3 disables slots 1–3 and
        // opens slot 4. At 7 every slot is done, and null or any other value leaves every slot
        // untouched.
        when(dayNum) {
            0 -> {
                // With nothing signed yet, the first slot opens whatever isSignIn says.
                enableItem(itemLL01, itemTimes01)
            }
            1 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                // If today's sign-in is recorded, no slot is opened, so nothing in the grid
                // becomes clickable.
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL02, itemTimes02)
                }
            }
            2 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL03, itemTimes03)
                }
            }
            3 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                disableItem(itemLL03, itemIcon03, itemHour03)
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL04, itemTimes04)
                }
            }
            4 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                disableItem(itemLL03, itemIcon03, itemHour03)
                disableItem(itemLL04, itemIcon04, itemHour04)
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL05, itemTimes05)
                }
            }
            5 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                disableItem(itemLL03, itemIcon03, itemHour03)
                disableItem(itemLL04, itemIcon04, itemHour04)
                disableItem(itemLL05, itemIcon05, itemHour05)
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL06, itemTimes06)
                }
            }
            6 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                disableItem(itemLL03, itemIcon03, itemHour03)
                disableItem(itemLL04, itemIcon04, itemHour04)
                disableItem(itemLL05, itemIcon05, itemHour05)
                disableItem(itemLL06, itemIcon06, itemHour06)
                if (!(signBean?.isSignIn ?: false)) {
                    enableItem(itemLL07, itemTimes07)
                }
            }
            7 -> {
                disableItem(itemLL01, itemIcon01, itemHour01)
                disableItem(itemLL02, itemIcon02, itemHour02)
                disableItem(itemLL03, itemIcon03, itemHour03)
                disableItem(itemLL04, itemIcon04, itemHour04)
                disableItem(itemLL05, itemIcon05, itemHour05)
                disableItem(itemLL06, itemIcon06, itemHour06)
                disableItem(itemLL07, itemIcon07, itemHour07)
            }
        }

        // Blocks a second sign-in on the same day by disabling the sign button.
        if (signBean?.isSignIn!!) {
            signImg.isEnabled = false
        }

        findViewById<TextView>(R.id.sign_info).setOnClickListener(this)
        signImg.setOnClickListener(this)
        findViewById<ImageView>(R.id.sign_close).setOnClickListener(this)
    }

    /**
     * Greys out a completed slot: the row, icon and hours text lose their enabled state, while the
     * ordinal text is left as it is.
     */
    private fun disableItem(itemLL: LinearLayout, itemIcon: ImageView, itemHour: TextView) {
        itemLL.isEnabled = false
        itemIcon.isEnabled = false
        itemHour.isEnabled = false
    }


    /**
     * Opens the next slot by selecting its row, enabling its ordinal text and making the row
     * clickable. This is the only grid slot that gets a listener.
     */
    private fun enableItem(itemLL: LinearLayout, itemTimes: TextView) {
        itemLL.isSelected = true
        itemTimes.isEnabled = true
        itemLL.setOnClickListener(this)
    }

    /**
     * Set by the host; while it is null, clicks only close the popup.
     */
    private var clickListener: ActionClickListener2? = null

    fun setOnMyClickListener(onClickListener: ActionClickListener2){
        this.clickListener = onClickListener
    }


    /**
     * The host's listener sees every click first, including the info text. After that, every click
     * except the info text dismisses the popup, so the sign image, close button and open slot all
     * end here.
     */
    override fun onClick(v: View?) {
        clickListener?.let {
            it.onClick(v)
        }

        if(v?.id == R.id.sign_info) {
            // 签到说明
            return
        }

        // 关闭
        dismiss()
    }

}

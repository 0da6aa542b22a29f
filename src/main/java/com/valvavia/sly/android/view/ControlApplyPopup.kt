/*
 * Shows a short-lived request banner at the bottom of an activity as soon as it is constructed.
 * The init block inflates the layout, adds it to the content frame and starts a five-second
 * removal timer, then wires the buttons. Tapping any button reports the bound ControlApplyListBean
 * to the listener and removes the banner early. The listener therefore has to be set right after
 * construction to catch taps.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import app.listener.ItemClickListener

class ControlApplyPopup(
    var activity: Activity,
    private val message: String,
    private val people: Int,
    val controlApplyBean: ControlApplyListBean,
) : View.OnClickListener {

    private var popupView: View? = null
    private var rootLayout: FrameLayout? = null
    /**
     * The Int in the pair is always -1, so a listener tells the buttons apart by the clicked view.
     */
    var callback: ItemClickListener<Pair<ControlApplyListBean, Int>>? = null

    init {
        showPopup()
        // Runs after showPopup because the buttons are looked up in popupView, which is null until
        // it is inflated.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        popupView?.findViewById<TextView?>(R.id.nrc_no)?.setOnClickListener(this)
        popupView?.findViewById<TextView?>(R.id.nrc_yes_z)?.setOnClickListener(this)
        popupView?.findViewById<TextView?>(R.id.nrc_yes_f)?.setOnClickListener(this)
    }

    private fun showPopup() {
        rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the LayoutParams built below alone decide the banner's
        // size and position.
        popupView = inflater.inflate(R.layout.notify_request_control, null)
        popupView?.findViewById<TextView?>(R.id.nrc_text)?.text = message

        // With more than one person, both accept buttons show, one per option. With one or zero
        // people, only nrc_yes_z stays, restyled as a single agree button.
        if (people > 1) {
            popupView?.findViewById<TextView?>(R.id.nrc_yes_z)?.apply {
                text = this.resources.getString(R.string.relay_room_1p)
            }
            popupView?.findViewById<TextView?>(R.id.nrc_yes_f)?.apply {
                visibility = View.VISIBLE
                text = this.resources.getString(R.string.relay_room_2p)
            }
        } else {
            popupView?.findViewById<TextView?>(R.id.nrc_yes_z)?.apply {
                setTextColor(this.resources.getColor(R.color.room_control_agree))
                text = this.resources.getString(R.string.relay_room_agree)
                setBackgroundResource(R.drawable.shape_nrc_yes)
            }
            popupView?.findViewById<TextView?>(R.id.nrc_yes_f)?.visibility = View.GONE
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
            bottomMargin = activity.resources.getDimensionPixelOffset(R.dimen.fb_top_margin)
        }

        popupView?.let {
            rootLayout?.addView(it, layoutParams)
        }
        popupView?.apply {
            // Fires even after a tap has already removed the banner; removeView then finds no
            // child to remove.
            postDelayed({
                removePopupView()
            }, 5000)
        }
    }

    private fun removePopupView() {
        rootLayout?.removeView(popupView)
    }

    fun setOnItemClickListener(listener: ItemClickListener<Pair<ControlApplyListBean, Int>>?) {
        callback = listener
    }

    override fun onClick(v: View?) {
        callback?.onItemClick(v, Pair(controlApplyBean, -1))
        removePopupView()
    }

}

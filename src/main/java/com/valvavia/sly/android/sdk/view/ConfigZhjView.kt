/*
 * Compact FrameLayout summary of a combination key made of VirtualKey entries, with five slots
 * that each hold a text or an icon. The constructor inflates config_zhj_view and binds every slot
 * view. setZhjList then fills the slots in order and marks lists longer than five with a "more"
 * background and an arrow. Tapping the view opens ShowCombinationKeyPopup with the full stored
 * list. The arrow shows the up icon while the popup is open and the down icon after it is
 * dismissed.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.listener.ActionClickListener as OnClickFastListener
import com.valvavia.sly.android.sdk.popup.ShowCombinationKeyPopup
import com.valvavia.sly.android.sdk.util.AppUtils

class ConfigZhjView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Full list handed to the popup; null until setZhjList runs, so a tap before that passes null.
     */
    private var mZhjList: List<VirtualKey>? = null

    private lateinit var mZhjKeyLl: LinearLayout
    private lateinit var mKeyTvOne: TextView //按键-1
    private lateinit var mKeyImgOne: ImageView //图标-1
    private lateinit var mKeyTvTwo: TextView //按键-2
    private lateinit var mKeyImgTwo: ImageView //图标-2
    private lateinit var mKeyTvThree: TextView //按键-3
    private lateinit var mKeyImgThree: ImageView //图标-3
    private lateinit var mKeyTvFour: TextView //按键-4
    private lateinit var mKeyImgFour: ImageView //图标-4
    private lateinit var mKeyTvFive: TextView //按键-5
    private lateinit var mKeyImgFive: ImageView //图标-5
    private lateinit var mPlusThree: TextView
    private lateinit var mPlusFour: TextView
    private lateinit var mPlusFive: TextView
    /**
     * Internal so code elsewhere in the module can change the arrow icon.
     */
    internal lateinit var mArrowUpImg: ImageView

    init {
        // Runs in init so every lateinit view is bound before any caller can use setZhjList.
        inflate(context)
    }

    private fun inflate(context: Context) {
        // With a non-null root, inflate attaches the layout to this view and returns it, so
        // rootView is this ConfigZhjView and the whole view takes the click.
        val rootView = LayoutInflater.from(context).inflate(R.layout.config_zhj_view, this)

        mZhjKeyLl = rootView.findViewById(R.id.zhj_key_ll)
        mKeyTvOne = rootView.findViewById(R.id.key_tv_one)
        mKeyImgOne = rootView.findViewById(R.id.key_img_one)
        mKeyTvTwo = rootView.findViewById(R.id.key_tv_two)
        mKeyImgTwo = rootView.findViewById(R.id.key_img_two)
        mKeyTvThree = rootView.findViewById(R.id.key_tv_three)
        mKeyImgThree = rootView.findViewById(R.id.key_img_three)
        mKeyTvFour = rootView.findViewById(R.id.key_tv_four)
        mKeyImgFour = rootView.findViewById(R.id.key_img_four)
        mKeyTvFive = rootView.findViewById(R.id.key_tv_five)
        mKeyImgFive = rootView.findViewById(R.id.key_img_five)
        mPlusThree = rootView.findViewById(R.id.plus_three)
        mPlusFour = rootView.findViewById(R.id.plus_four)
        mPlusFive = rootView.findViewById(R.id.plus_five)
        mArrowUpImg = rootView.findViewById(R.id.arrow_up_img)

        rootView.setOnClickListener(object: OnClickFastListener() {
            override fun onFastClick(v: View?) {
                // Flipped to up before the popup opens; the dismiss listener below flips it back.
                mArrowUpImg.setImageResource(R.drawable.icon_arrow_up_vk)
                val popup = ShowCombinationKeyPopup(context, mZhjList)
                popup.setOnDismissListener(object: ShowCombinationKeyPopup.OnDismissListener {
                    override fun onDismiss() {
                        mArrowUpImg.setImageResource(R.drawable.icon_arrow_down_vk)
                    }
                })
                // Anchors the popup to this view and passes the view's current width.
                popup.showPopup(rootView, this@ConfigZhjView.width)
            }
        })
    }

    /**
     * Picks text or icon by vk.type: 100 shows the keyboard label for primaryCode, 200 to 204 each
     * show a fixed icon, and 500 to 599 show the text for the type. Any other type touches neither
     * view, and nothing here hides a view, so earlier visibility is kept.
     */
    private fun updateVk(tv: TextView, iv: ImageView, vk: VirtualKey) {
        when (vk.type) {
            100 -> {
                tv.visibility = View.VISIBLE
                tv.text = AppUtils.getKeyboardText(vk.primaryCode)
            }
            200 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.icon_zhj_ml)
            }
            201 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.icon_zhj_mm)
            }
            202 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.icon_zhj_mr)
            }
            203 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.icon_zhj_mup)
            }
            204 -> {
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.drawable.icon_zhj_mdown)
            }
            in 500..599 -> {
                tv.visibility = View.VISIBLE
                tv.text = AppUtils.getTypeText(vk.type)
            }
        }
    }

    /**
     * Fills slots in list order, and from the third slot on also shows its plus sign. For example,
     * three keys fill slots one to three and show only plus_three. Seven keys fill all five, then
     * index 5 sets the more background, shows the arrow and stops, so index 6 is never visited.
     */
    fun setZhjList(zhjList: List<VirtualKey>) {
        mZhjList = zhjList
        zhjList.forEachIndexed { index, vk ->
            when(index) {
                0 -> {
                    updateVk(mKeyTvOne, mKeyImgOne, vk)
                }
                1 -> {
                    updateVk(mKeyTvTwo, mKeyImgTwo, vk)
                }
                2 -> {
                    mPlusThree.visibility = View.VISIBLE
                    updateVk(mKeyTvThree, mKeyImgThree, vk)
                }
                3 -> {
                    mPlusFour.visibility = View.VISIBLE
                    updateVk(mKeyTvFour, mKeyImgFour, vk)
                }
                4 -> {
                    mPlusFive.visibility = View.VISIBLE
                    updateVk(mKeyTvFive, mKeyImgFive, vk)
                }
                else -> {
                    mZhjKeyLl.setBackgroundResource(R.drawable.zhj_more_bg)
                    mArrowUpImg.visibility = View.VISIBLE
                    // Non-local return from the inline forEachIndexed: it leaves setZhjList
                    // entirely, not just this item.
                    return
                }
            }
        }
    }
}

/*
 * Shows a row of up to fifteen key slots, each a label with a close icon, for the VirtualKey
 * entries kept in mVirtualKeyList. Each public change (add, clear, append a list) and each tap on
 * a close icon first changes the list and then calls updateZhjUI. That call hides every slot,
 * shows one slot per entry in list order, and reports the new size to an optional
 * OnDataChangeListener. Because slot n always mirrors list index n-1 after a redraw, removing an
 * entry shifts every later entry one slot to the left.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.util.AppUtils
import kotlin.jvm.JvmOverloads

/**
 * 添加组合键
 */
class AddZhjView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Label slots, assigned by inflate from init; after a redraw, slot One shows list index 0 and
     * slot Fifteen shows index 14.
     */
    private lateinit var mKeyTvOne: TextView
    private lateinit var mKeyTvTwo: TextView
    private lateinit var mKeyTvThree: TextView
    private lateinit var mKeyTvFour: TextView
    private lateinit var mKeyTvFive: TextView
    private lateinit var mKeyTvSix: TextView
    private lateinit var mKeyTvSeven: TextView
    private lateinit var mKeyTvEight: TextView
    private lateinit var mKeyTvNine: TextView
    private lateinit var mKeyTvTen: TextView
    private lateinit var mKeyTvEleven: TextView
    private lateinit var mKeyTvTwelve: TextView
    private lateinit var mKeyTvThirteen: TextView
    private lateinit var mKeyTvFourteen: TextView
    private lateinit var mKeyTvFifteen: TextView
    /**
     * Stays null until setOnDataChangeListener is called; while it is null, updateZhjUI redraws
     * without reporting the size.
     */
    private var mOnDataChangeListener: OnDataChangeListener? = null

    /**
     * Close icons paired with the labels above; every one has this view as its click listener, and
     * onClick tells them apart by view id.
     */
    private lateinit var mZhjCloseOne: ImageView
    private lateinit var mZhjCloseTwo: ImageView
    private lateinit var mZhjCloseThree: ImageView
    private lateinit var mZhjCloseFour: ImageView
    private lateinit var mZhjCloseFive: ImageView
    private lateinit var mZhjCloseSix: ImageView
    private lateinit var mZhjCloseSeven: ImageView
    private lateinit var mZhjCloseEight: ImageView
    private lateinit var mZhjCloseNine: ImageView
    private lateinit var mZhjCloseTen: ImageView
    private lateinit var mZhjCloseEleven: ImageView
    private lateinit var mZhjCloseTwelve: ImageView
    private lateinit var mZhjCloseThirteen: ImageView
    private lateinit var mZhjCloseFourteen: ImageView
    private lateinit var mZhjCloseFifteen: ImageView

    /**
     * Public and mutable, but changing it directly through this property does not redraw the slots
     * or notify the listener; only the methods below call updateZhjUI.
     */
    var mVirtualKeyList: ArrayList<VirtualKey> = ArrayList()
    /**
     * Runs inflate before any other method can run, so every lateinit slot field is assigned by
     * the time clearZhj or onClick touches it.
     */
    init {
        this.inflate(context)
    }

    /**
     * Hides both views of all fifteen slots so no stale slot stays on screen, for example when the
     * list shrinks from 3 entries to 2; GONE also removes them from layout space.
     */
    private fun clearZhj() {
        this.mKeyTvOne.visibility = View.GONE
        this.mZhjCloseOne.visibility = View.GONE
        this.mKeyTvTwo.visibility = View.GONE
        this.mZhjCloseTwo.visibility = View.GONE
        this.mKeyTvThree.visibility = View.GONE
        this.mZhjCloseThree.visibility = View.GONE
        this.mKeyTvFour.visibility = View.GONE
        this.mZhjCloseFour.visibility = View.GONE
        this.mKeyTvFive.visibility = View.GONE
        this.mZhjCloseFive.visibility = View.GONE
        this.mKeyTvSix.visibility = View.GONE
        this.mZhjCloseSix.visibility = View.GONE
        this.mKeyTvSeven.visibility = View.GONE
        this.mZhjCloseSeven.visibility = View.GONE
        this.mKeyTvEight.visibility = View.GONE
        this.mZhjCloseEight.visibility = View.GONE
        this.mKeyTvNine.visibility = View.GONE
        this.mZhjCloseNine.visibility = View.GONE
        this.mKeyTvTen.visibility = View.GONE
        this.mZhjCloseTen.visibility = View.GONE
        this.mKeyTvEleven.visibility = View.GONE
        this.mZhjCloseEleven.visibility = View.GONE
        this.mKeyTvTwelve.visibility = View.GONE
        this.mZhjCloseTwelve.visibility = View.GONE
        this.mKeyTvThirteen.visibility = View.GONE
        this.mZhjCloseThirteen.visibility = View.GONE
        this.mKeyTvFourteen.visibility = View.GONE
        this.mZhjCloseFourteen.visibility = View.GONE
        this.mKeyTvFifteen.visibility = View.GONE
        this.mZhjCloseFifteen.visibility = View.GONE
    }

    /**
     * Inflates with this view as the root, so the layout's children attach directly to this
     * FrameLayout and findViewById searches inside it.
     */
    private fun inflate(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.add_zhj_view, this)

        this.mKeyTvOne = findViewById(R.id.key_tv_one)
        this.mZhjCloseOne = findViewById(R.id.zhj_close_one)
        this.mKeyTvTwo = findViewById(R.id.key_tv_two)
        this.mZhjCloseTwo = findViewById(R.id.zhj_close_two)
        this.mKeyTvThree = findViewById(R.id.key_tv_three)
        this.mZhjCloseThree = findViewById(R.id.zhj_close_three)
        this.mKeyTvFour = findViewById(R.id.key_tv_four)
        this.mZhjCloseFour = findViewById(R.id.zhj_close_four)
        this.mKeyTvFive = findViewById(R.id.key_tv_five)
        this.mZhjCloseFive = findViewById(R.id.zhj_close_five)
        this.mKeyTvSix = findViewById(R.id.key_tv_six)
        this.mZhjCloseSix = findViewById(R.id.zhj_close_six)
        this.mKeyTvSeven = findViewById(R.id.key_tv_seven)
        this.mZhjCloseSeven = findViewById(R.id.zhj_close_seven)
        this.mKeyTvEight = findViewById(R.id.key_tv_eight)
        this.mZhjCloseEight = findViewById(R.id.zhj_close_eight)
        this.mKeyTvNine = findViewById(R.id.key_tv_nine)
        this.mZhjCloseNine = findViewById(R.id.zhj_close_nine)
        this.mKeyTvTen = findViewById(R.id.key_tv_ten)
        this.mZhjCloseTen = findViewById(R.id.zhj_close_ten)
        this.mKeyTvEleven = findViewById(R.id.key_tv_eleven)
        this.mZhjCloseEleven = findViewById(R.id.zhj_close_eleven)
        this.mKeyTvTwelve = findViewById(R.id.key_tv_twelve)
        this.mZhjCloseTwelve = findViewById(R.id.zhj_close_twelve)
        this.mKeyTvThirteen = findViewById(R.id.key_tv_thirteen)
        this.mZhjCloseThirteen = findViewById(R.id.zhj_close_thirteen)
        this.mKeyTvFourteen = findViewById(R.id.key_tv_fourteen)
        this.mZhjCloseFourteen = findViewById(R.id.zhj_close_fourteen)
        this.mKeyTvFifteen = findViewById(R.id.key_tv_fifteen)
        this.mZhjCloseFifteen = findViewById(R.id.zhj_close_fifteen)

        // Only the close icons get the click listener; tapping a label does nothing in this class.
        this.mZhjCloseOne.setOnClickListener(this)
        this.mZhjCloseTwo.setOnClickListener(this)
        this.mZhjCloseThree.setOnClickListener(this)
        this.mZhjCloseFour.setOnClickListener(this)
        this.mZhjCloseFive.setOnClickListener(this)
        this.mZhjCloseSix.setOnClickListener(this)
        this.mZhjCloseSeven.setOnClickListener(this)
        this.mZhjCloseEight.setOnClickListener(this)
        this.mZhjCloseNine.setOnClickListener(this)
        this.mZhjCloseTen.setOnClickListener(this)
        this.mZhjCloseEleven.setOnClickListener(this)
        this.mZhjCloseTwelve.setOnClickListener(this)
        this.mZhjCloseThirteen.setOnClickListener(this)
        this.mZhjCloseFourteen.setOnClickListener(this)
        this.mZhjCloseFifteen.setOnClickListener(this)
    }

    /**
     * Makes one slot visible and sets its text from vk.type. For type 100, the text comes from
     * AppUtils.getKeyboardText with primaryCode. For 200 to 204, it is a fixed mouse button or
     * wheel label. For 500 to 599, it comes from AppUtils.getTypeText with the type. The when has
     * no else, so any other type shows the slot with whatever text the TextView already had.
     */
    private fun updateVk(tv: TextView, iv: ImageView, vk: VirtualKey) {
        tv.visibility = View.VISIBLE
        iv.visibility = View.VISIBLE
        when (vk.type) {
            100 -> {
                tv.text = AppUtils.getKeyboardText(vk.primaryCode)
            }
            200 -> {
                tv.text = "左键"
            }
            201 -> {
                tv.text = "中键"
            }
            202 -> {
                tv.text = "右键"
            }
            // Example: an entry with type 203 shows the wheel-up label and ignores primaryCode.
            203 -> {
                tv.text = "滚轮上"
            }
            204 -> {
                tv.text = "滚轮下"
            }
            in 500..599 -> {
                tv.text = AppUtils.getTypeText(vk.type)
            }
        }
    }

    /**
     * Full redraw: hide everything, then re-show slots in list order. Example: with 3 entries,
     * slots One to Three become visible, slots Four to Fifteen stay hidden, and onChange(3) is
     * sent.
     */
    private fun updateZhjUI() {
        this.clearZhj()
        for((index, i) in this.mVirtualKeyList.withIndex()) {

            // The index selects the slot; entries at index 15 or beyond match no branch, so they
            // stay in the list but get no slot.
            when(index) {
                0 -> {
                    updateVk(this.mKeyTvOne, this.mZhjCloseOne, i)
                }
                1 -> {
                    updateVk(this.mKeyTvTwo, this.mZhjCloseTwo, i)
                }
                2 -> {
                    updateVk(this.mKeyTvThree, this.mZhjCloseThree, i)
                }
                3 -> {
                    updateVk(this.mKeyTvFour, this.mZhjCloseFour, i)
                }
                4 -> {
                    updateVk(this.mKeyTvFive, this.mZhjCloseFive, i)
                }
                5 -> {
                    updateVk(this.mKeyTvSix, this.mZhjCloseSix, i)
                }
                6 -> {
                    updateVk(this.mKeyTvSeven, this.mZhjCloseSeven, i)
                }
                7 -> {
                    updateVk(this.mKeyTvEight, this.mZhjCloseEight, i)
                }
                8 -> {
                    updateVk(this.mKeyTvNine, this.mZhjCloseNine, i)
                }
                9 -> {
                    updateVk(this.mKeyTvTen, this.mZhjCloseTen, i)
                }
                10 -> {
                    updateVk(this.mKeyTvEleven, this.mZhjCloseEleven, i)
                }
                11 -> {
                    updateVk(this.mKeyTvTwelve, this.mZhjCloseTwelve, i)
                }
                12 -> {
                    updateVk(this.mKeyTvThirteen, this.mZhjCloseThirteen, i)
                }
                13 -> {
                    updateVk(this.mKeyTvFourteen, this.mZhjCloseFourteen, i)
                }
                14 -> {
                    updateVk(this.mKeyTvFifteen, this.mZhjCloseFifteen, i)
                }
            }

        }

        // Reports the whole list size, which counts entries that have no visible slot, and runs
        // only after all slot updates are done.
        mOnDataChangeListener?.onChange(mVirtualKeyList.size)
    }
    /**
     * 添加组合键
     */
    fun addVkToZhj(virtualKey: VirtualKey) {
        mVirtualKeyList.add(virtualKey)
        updateZhjUI()
    }

    /**
     * Empties the list, hides all slots, and reports a size of 0.
     */
    fun clear() {
        mVirtualKeyList.clear()
        updateZhjUI()
    }

    /**
     * Maps each close icon id to the list index its slot shows and removes that entry. Example:
     * with [A, B, C], tapping close two calls removeAt(1), leaving [A, C]. After the redraw, slot
     * Two shows C, slot Three is hidden, and onChange(2) is sent. A null view or an unmatched id
     * does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.zhj_close_one -> {
                // A close icon is visible only when its index is below the list size after a
                // redraw, so this index stays in range as long as the list was not changed through
                // mVirtualKeyList without a redraw.
                mVirtualKeyList.removeAt(0)
                updateZhjUI()
            }
            R.id.zhj_close_two -> {
                mVirtualKeyList.removeAt(1)
                updateZhjUI()
            }
            R.id.zhj_close_three -> {
                mVirtualKeyList.removeAt(2)
                updateZhjUI()
            }
            R.id.zhj_close_four -> {
                mVirtualKeyList.removeAt(3)
                updateZhjUI()
            }
            R.id.zhj_close_five -> {
                mVirtualKeyList.removeAt(4)
                updateZhjUI()
            }
            R.id.zhj_close_six -> {
                mVirtualKeyList.removeAt(5)
                updateZhjUI()
            }
            R.id.zhj_close_seven -> {
                mVirtualKeyList.removeAt(6)
                updateZhjUI()
            }
            R.id.zhj_close_eight -> {
                mVirtualKeyList.removeAt(7)
                updateZhjUI()
            }
            R.id.zhj_close_nine -> {
                mVirtualKeyList.removeAt(8)
                updateZhjUI()
            }
            R.id.zhj_close_ten -> {
                mVirtualKeyList.removeAt(9)
                updateZhjUI()
            }
            R.id.zhj_close_eleven -> {
                mVirtualKeyList.removeAt(10)
                updateZhjUI()
            }
            R.id.zhj_close_twelve -> {
                mVirtualKeyList.removeAt(11)
                updateZhjUI()
            }
            R.id.zhj_close_thirteen -> {
                mVirtualKeyList.removeAt(12)
                updateZhjUI()
            }
            R.id.zhj_close_fourteen -> {
                mVirtualKeyList.removeAt(13)
                updateZhjUI()
            }
            R.id.zhj_close_fifteen -> {
                mVirtualKeyList.removeAt(14)
                updateZhjUI()
            }
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnDataChangeListener(onDataChangeListener: OnDataChangeListener) {
        this.mOnDataChangeListener = onDataChangeListener
    }

    /**
     * Appends to the current entries instead of replacing them. For example, 2 existing entries
     * plus a 3-entry list gives 5 entries in slots One to Five. To replace the contents, call
     * clear first.
     */
    fun setZhjList(zhjList: List<VirtualKey>) {
        mVirtualKeyList.addAll(zhjList)
        updateZhjUI()
    }

    /**
     * Receives the entry count after every redraw, including the redraws caused by clear and by
     * close icon taps.
     */
    interface OnDataChangeListener {
        fun onChange(size: Int)
    }

}

/*
 * Shows a bottom sheet with a three-column grid of six voice-effect labels. It starts with the
 * highlight on the effect preset that AgoraManagerV2 currently holds. A tap stores the position as
 * the adapter's lastPosition, calls the ClickListener with a null view and dismisses. The caller
 * then reads getEffectType or getEffectText, which both use that same position.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.AudioEffectAdapter
import com.valvavia.sly.android.databinding.PopupAudioEffectSettingBinding
import com.valvavia.sly.android.util.AgoraManagerV2

class AudioEffectSettingPopup(context: Context) : BottomPopupView(context),
    View.OnClickListener {

    private var binding: PopupAudioEffectSettingBinding? = null
    private val effectTypeList by lazy {
        mutableListOf("原声", "大叔", "御姐", "正太", "猪八戒", "绿巨人")
    }

    private var onClickListener: ClickListener? = null

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Forwards the clicked view to the listener and then closes the sheet.
     */
    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
        dismiss()
    }

    private var effectAdapter: AudioEffectAdapter? = null

    override fun onCreate() {
        super.onCreate()
        binding = PopupAudioEffectSettingBinding.bind(popupImplView)
        binding?.rvAudioEffect?.setHasFixedSize(true)
        binding?.rvAudioEffect?.layoutManager = GridLayoutManager(context, 3)
        val mAdapter = AudioEffectAdapter(R.layout.audio_effect_type_item_view, effectTypeList)
        effectAdapter = mAdapter
        // The preset is used directly as a grid position, so only values 0 to 5 line up with a
        // label. getEffectText indexes effectTypeList with this value.
        effectAdapter?.lastPosition = AgoraManagerV2.getInstanceLazy().audioEffectPreset.toInt()
        effectAdapter?.setOnItemClickListener { adapter, view, position ->
            handleItemSelected(adapter, view, position)
        }
        binding?.rvAudioEffect?.adapter = effectAdapter
    }

    private fun handleItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        effectAdapter?.lastPosition = position
        effectAdapter?.notifyDataSetChanged()
        // A null view is passed, so the listener has to call getEffectType or getEffectText to
        // learn the choice.
        onClickListener?.onClick(null)
        dismiss()
    }

    fun getEffectText(): String {
        // Before onCreate runs, effectAdapter is null and index 0 is used. For example, tapping
        // the third cell gives position 2, so getEffectType returns 2 and this returns the third
        // label.
        return effectTypeList[effectAdapter?.lastPosition ?: 0]
    }

    fun getEffectType(): Int {
        return effectAdapter?.lastPosition ?: 0
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_audio_effect_setting
    }
}

/*
 * Dropdown attached to an anchor view. It lists a society archive's entries, marks the selected
 * one with a check, and reports a tapped archive through onItemClick before closing.
 * showAttachedPopup picks the side to open on. It measures a separate copy of the popup's layout
 * at the anchor's width, then opens above the anchor when the screen space below it is smaller
 * than that height plus the top margin. The shown list and the measured copy both use
 * createArchiveAdapter, so their rows have the same height. The popup's width is fixed to the
 * anchor's width.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.game.SocietyArchiveBean
import com.valvavia.sly.android.databinding.PopupSelectedSocietyArchiveBinding
import com.lxj.xpopup.XPopup

class SelectedSocietyArchivePopup(
	context: Context, private val societyArchiveBean: SocietyArchiveBean
) : AttachPopupView(context) {

	/**
	 * Stays null until onCreate binds it to the inflated content.
	 */
	private var binding: PopupSelectedSocietyArchiveBinding? = null

	var onItemClick: ((SocietyArchiveBean.Archive) -> Unit)? = null

	private val mAdapter by lazy { createArchiveAdapter() }

	override fun getImplLayoutId(): Int {
		return R.layout.popup_selected_society_archive
	}

	private fun onArchiveItemClick(
		thisApply: BaseQuickAdapter<SocietyArchiveBean.Archive, *>,
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		position: Int
	) {
		onItemClick?.invoke(thisApply.data[position])
		dismiss()
	}

	override fun onCreate() {
		super.onCreate()
		// popupImplView is the layout inflated from getImplLayoutId.
		binding = PopupSelectedSocietyArchiveBinding.bind(this.popupImplView)
		binding?.recyclerView?.run {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(context)
			mAdapter.let {
				it.setList(societyArchiveBean.archives)
				it.setOnItemClickListener { adapter, view, position ->
					onArchiveItemClick(it, adapter, view, position)
				}
				// Inside run, this adapter is the RecyclerView's property, not the click lambda's
				// parameter of the same name.
				adapter = it
			}
		}
	}

	/**
	 * 判断依附view下方的空间是否在可控范围内
	 */
	private fun isSpaceBelowTooSmall(
		view: View, marginTop: Int
	): Boolean {
		val xy = IntArray(2)
		view.getLocationOnScreen(xy)
		// Space below the anchor is the screen height minus the anchor's bottom edge. For example,
		// a screen 2000 tall with the anchor at y 1500 and height 100 leaves 400; with content 380
		// and margin 18, 400 < 398 is false, so the popup opens below.
		val dHeight = resources.displayMetrics.heightPixels - (xy[1] + view.height)
		return dHeight < measureContentHeight(view.width) + marginTop
	}

	/**
	 * Measures the content with the archive list at the given width, so the height is known
	 * before the popup is laid out.
	 */
	private fun measureContentHeight(width: Int): Int {
		// The copy is inflated against this popup without being attached, so it keeps the root's
		// XML layout params, and the shown popup is untouched.
		val probe = PopupSelectedSocietyArchiveBinding.inflate(LayoutInflater.from(context), this, false)
		probe.recyclerView.layoutManager = LinearLayoutManager(context)
		probe.recyclerView.adapter = createArchiveAdapter().apply { setList(societyArchiveBean.archives) }
		val lpHeight = probe.root.layoutParams?.height ?: 0
		// A fixed layout height is used exactly. wrap_content and match_parent are negative
		// constants, so they fall through to an unspecified measure.
		val heightSpec = if (lpHeight > 0) View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
		else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		probe.root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
		return probe.root.measuredHeight
	}

	fun showAttachedPopup(attachView: View) {
		val marginTop = resources.getDimensionPixelOffset(R.dimen.st_dp_6)
		val isSpaceBelowTooSmall = isSpaceBelowTooSmall(attachView, marginTop)
		// The animation direction matches the chosen side, so the popup scrolls in from the
		// anchor's edge.
		XPopup.Builder(context).atView(attachView).hasShadowBg(false).offsetY(marginTop).popupPosition(if (isSpaceBelowTooSmall) PopupPosition.Top else PopupPosition.Bottom)
			.popupAnimation(if (isSpaceBelowTooSmall) PopupAnimation.ScrollAlphaFromBottom else PopupAnimation.ScrollAlphaFromTop)
			.popupWidth(attachView.width).maxWidth(attachView.width).asCustom(this).show()
	}

	private fun createArchiveAdapter(): BaseQuickAdapter<SocietyArchiveBean.Archive, BaseViewHolder> {
		return object : BaseQuickAdapter<SocietyArchiveBean.Archive, BaseViewHolder>(R.layout.item_society_archive_child_view) {
			override fun convert(holder: BaseViewHolder, item: SocietyArchiveBean.Archive) {
				holder.setText(R.id.sa_tv, item.fileName)
				when (item.type) {
					1 -> {
						holder.setText(R.id.type_tv, "自动")
						holder.setTextColor(R.id.type_tv, Color.parseColor("#F57F36"))
					}

					2 -> {
						holder.setText(R.id.type_tv, "手动")
						holder.setTextColor(R.id.type_tv, Color.parseColor("#57BEFF"))
					}

					3 -> {
						holder.setText(R.id.type_tv, "临时")
						holder.setTextColor(R.id.type_tv, Color.parseColor("#32DED4"))
					}

					4 -> {
						holder.setText(R.id.type_tv, "共享")
						holder.setTextColor(R.id.type_tv, Color.parseColor("#BB72FF"))
					}
				}
				// The check image is set on every bind; the visibility below decides which row
				// shows it.
				holder.setImageResource(R.id.state_img, R.drawable.gda_check_mark)
				val archiveId = item.archiveId
				// Uses an empty id when no archive is selected; the check shows only on the row
				// whose archiveId equals this value.
				val selectedArchiveId = societyArchiveBean.selectedArchive?.archiveId ?: ""
				holder.setVisible(R.id.state_img, archiveId == selectedArchiveId)
			}
		}
	}

}

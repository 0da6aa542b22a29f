/*
 * Shows a grid of outfit items of one type, taken from the "type" argument, with a preview panel
 * for that type above the grid. initListener must run first: it sets currentType, sets up the grid
 * and inflates the preview stub into previewView, which onActionBeanChanged fills in later. Data
 * goes from requestData through requestOutfits to onOutfitListLoaded. That method either diffs the
 * new list into an existing adapter or attaches one, then runs the base-class selection and falls
 * back to the first item with status 2. Pull-to-refresh sends a flag that skips the base request,
 * and end stops the refresh spinner.
 */
package com.valvavia.sly.android.fragment.bag

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.outfit.OutfitAdapter
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentBagItemBinding
import com.valvavia.sly.android.dialog.shop.OutfitPreviewPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import app.listener.ViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.tools.util.MathUtils
class BagItemFragment : BaseOutfitFragment<FragmentBagItemBinding>() {

    /**
     * View inflated from the preview stub; it stays null when the type has no preview layout, so
     * every preview lookup below does nothing.
     */
    private var previewView: View? = null
    /**
     * Bean last shown by the page-effect preview, read by its click listener at click time.
     */
    private var previewBean: OutfitBean? = null
    /**
     * Running enter-effect animation, kept so that a new start can stop the old one first.
     */
    private var moveAnimator: Animator? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBagItemBinding {
        return FragmentBagItemBinding.inflate(inflater, container, attachToRoot)
    }

    override fun updateOutfitButton(view: View?, bean: OutfitBean?, onClick: Consumer<Any?>?) {
        super.updateOutfitButton(view, bean, onClick)
        // Refreshes an open popup with goodsInfo after the base class has updated the button.
        popup?.updateContent(goodsInfo)
    }

    override fun onOutfitListLoaded(item: ResponseItem<List<OutfitBean>>?, requestCode: Int) {
        Log.d(
            logTag,
            "updateAvatarFrameList ${item?.errcode}, ${
            item?.errmsg
            }. requestCode=${requestCode}"
        )
        // Drops the "no_border" entry from the static memory cache before the new list is built.
        CacheMemoryStaticUtils.remove("no_border")
        val list = generateDataSet2(item?.data, 1)
        // Deferred so that base handling and selection run only after the adapter holds the new
        // list: from the differ listener when an adapter exists, otherwise right after setList.
        val action = Runnable {
            super.onOutfitListLoaded(item, requestCode)
            super.updateSelectedItem(requestCode)
            // Auto-selects only when base selection left nothing selected; the result of
            // firstOrNull is null-checked inside let, so a list with no status-2 item changes
            // nothing.
            if (selectedItem == null && list != null) {
                list.firstOrNull { it.status == 2 }.let {
                    if (it != null) {
                        onActionBeanChanged(it)
                    }
                }
            }
        }
        val adapter = binding?.recyclerView?.adapter
        if (adapter != null) {
            if (listAdapter != null) {
                // Items are matched by id, and areContentsTheSame is always false, so every
                // matched item is rebound on each load.
                listAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<OutfitBean>() {
                    override fun areItemsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(oldItem: OutfitBean, newItem: OutfitBean): Boolean {
                        return false
                    }
                })
                var differ = listAdapter!!.differ
                // Clears listeners from earlier loads so that their action runnables don't fire
                // again alongside this one.
                differ.clearAllListListener()
                differ.addListListener { _, _ ->
                    action.run()
                }
                listAdapter!!.setDiffNewData(list)
            }
            // Returns here so that action runs once, from the differ listener, and not a second
            // time below.
            return
        }
        binding?.recyclerView?.also {
            it.adapter = listAdapter?.also { a ->
                val layoutManager = binding?.recyclerView?.layoutManager
                (layoutManager as? GridLayoutManager)?.run {
                    // The grid takes span sizes from the adapter, so an item can cover more than
                    // one of the SPAN_COUNT columns.
                    spanSizeLookup = a.spanSizeLookup
                }
                a.setList(list)
            }
        }
        action.run()
    }

    override fun initListener() {
        super.initListener()
        // Defaults to AVATAR_FRAME when no "type" argument is set; Type.valueOf throws if the
        // string names no Type constant.
        val type =
            arguments?.getString("type", com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME.toString())
        val currentType = Type.valueOf(
            type ?: com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME.toString()
        )
        this.currentType = currentType
        setTag("BagItem_$currentType")
        args.putInt("layoutLoc", SPAN_COUNT)
        binding?.recyclerView?.also { rv ->
            GridLayoutManager(rv.context, SPAN_COUNT).also {
                rv.layoutManager = it
            }
            rv.setHasFixedSize(true)
            // Avatar frames and badges get the full margin; other types get five sixths of it,
            // using integer division, so a margin of 60 gives 50.
            val padding = when (currentType) {
                com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME, com.valvavia.sly.android.fragment.outfit.Type.BADGE -> margin
                else -> (margin * 5 / 6)
            }
            rv.setPadding(padding, 0, padding, 0)
            rv.addItemDecoration(itemDecoration)
        }

        // The preview stub is inflated once per view; types with no matching layout return early
        // and leave previewView null.
        binding?.previewStub?.also { vs ->
            val arg = when (currentType) {
                com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME -> R.layout.bag_preview_avatar
                com.valvavia.sly.android.fragment.outfit.Type.BADGE -> R.layout.bag_preview_badge
                com.valvavia.sly.android.fragment.outfit.Type.BUSINESS -> R.layout.bag_preview_business_card
                com.valvavia.sly.android.fragment.outfit.Type.CHAT_BUBBLE -> R.layout.bag_preview_chat_bubble
                com.valvavia.sly.android.fragment.outfit.Type.MIKE_WAVE -> R.layout.bag_preview_mike_wave
                com.valvavia.sly.android.fragment.outfit.Type.ENTER_EFFECT -> R.layout.bag_preview_enter_effect
                com.valvavia.sly.android.fragment.outfit.Type.PAGE_EFFECT -> R.layout.bag_preview_page_effect
                else -> return@also
            }
            vs.layoutResource = arg
            // The listener is set before inflate() so that the inflated view is captured into
            // previewView.
            vs.setOnInflateListener { _, inflated ->
                previewView = inflated
            }
            vs.inflate()
        }

    }

    override fun showActionButton(item: OutfitBean) {
        super.showActionButton(item)
        // Goes through the overridden updateOutfitButton, so an open popup is refreshed as well.
        updateOutfitButton(binding?.outfitBottom?.outfitButton, item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is OutfitUpdateEvent) {
            val arg = messageEvent.args
            // Only an OutfitUpdateEvent whose args have refreshAvatar set reloads the preview
            // avatar.
            if (arg != null && arg.getBoolean("refreshAvatar")) {
                loadUserAvatar()
            }
        }
    }

    override fun initView() {
        requestData()
    }

    override fun initData() {
        binding?.refreshLayout?.setOnRefreshListener {
            // The flag bit marks a pull-to-refresh request for requestData.
            requestData(0x400000)
        }
    }

    override fun requestData(requestCode: Int) {
        // `and` binds tighter than `!=`, so with 0x400000 set the base request is skipped; 0 runs
        // it. requestOutfits runs in both cases.
        if (requestCode and 0x400000 != 0x400000) {
            super.requestData(requestCode)
        }
        requestOutfits(currentType)
    }

    /**
     * Fills the preview widget with id preview in a different way for each type, then sets the
     * shared name and source labels. A null bean clears the preview.
     */
    override fun onActionBeanChanged(bean: OutfitBean?) {
        super.onActionBeanChanged(bean)
        when (currentType) {
            com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME -> {
                loadUserAvatar()
                previewView?.findViewById<Avatar?>(R.id.preview)?.loadFrame(bean?.url)
            }

            com.valvavia.sly.android.fragment.outfit.Type.BADGE -> OutfitAdapter.viewBinder.loadIconImage(
                previewView?.findViewById<ImageView?>(R.id.preview),
                bean
            )

            com.valvavia.sly.android.fragment.outfit.Type.BUSINESS -> OutfitAdapter.viewBinder.setImageResourceOrUrl(
                previewView?.findViewById<ImageView?>(R.id.preview),
                bean,
                true
            )

            com.valvavia.sly.android.fragment.outfit.Type.CHAT_BUBBLE -> OutfitAdapter.viewBinder.bindChatBubbleText(
                previewView?.findViewById<TextView?>(R.id.preview),
                bean
            )

            com.valvavia.sly.android.fragment.outfit.Type.MIKE_WAVE -> {
                // This returns from the whole method, so the name and source labels below are not
                // updated either.
                if (context == null) {
                    return
                }
                OutfitAdapter.viewBinder.bindMikeWave(
                    previewView?.findViewById<com.valvavia.sly.android.view.widget.AnimViewWrapper?>(
                        R.id.preview
                    ), bean?.url
                )
                GlideImageLoader.get().loadImage(
                    requireContext(),
                    AppUtil.currentUser?.avatar,
                    previewView?.findViewById(R.id.mike_wave_avatar),
                    R.drawable.place_holder_avatar
                )
            }

            com.valvavia.sly.android.fragment.outfit.Type.ENTER_EFFECT -> {
                previewView?.findViewById<TextView?>(R.id.preview)?.also { view ->
                    OutfitAdapter.viewBinder.bindEnterEffectText(
                        view,
                        bean
                    )
                    // Replaces any text set by bindEnterEffectText with the current user's display
                    // name plus a fixed suffix.
                    view.text = "${AppUtil.currentUser?.display_name} 来了~"
                    // Each new selection restarts the slide animation from the right.
                    startMoveAnim(view)
                }
            }

            com.valvavia.sly.android.fragment.outfit.Type.PAGE_EFFECT -> {
                // Stored in a field so that the click listener below shows the bean current at
                // click time, not at bind time.
                previewBean = bean
                previewView?.findViewById<com.valvavia.sly.android.view.widget.AnimViewWrapper?>(
                    R.id.page_effect_1
                )?.also {
                    OutfitAdapter.viewBinder.bindView(
                        it,
                        bean
                    )
                    // Clips the effect view to the rounded outline from RoundOutlineProvider.
                    it.clipToOutline = true
                    it.outlineProvider = RoundOutlineProvider()
                }
                previewView?.findViewById<View>(R.id.preview_action)?.also {
                    // The action is hidden when there is no bean or its id is 0.
                    it.visibility = if (this.previewBean == null || this.previewBean!!.id == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    it.setOnClickListener(object : ViewClickListener() {
                        override fun onViewClick(view: View?) {
                            previewBean?.also { b ->
                                if (b.url != "2131231890") {
                                    OutfitPreviewPopup(
                                        requireActivity() as SlyActivity,
                                        b
                                    ).showWithListener()
                                }
                            }
                        }
                    })
                }
            }
            else -> {}
        }
        // With no bean, avatar frames show a fixed prompt and other types show an empty name.
        previewView?.findViewById<TextView?>(R.id.preview_name)?.also {
            it.text =
                bean?.name ?: when (currentType) {
                    com.valvavia.sly.android.fragment.outfit.Type.AVATAR_FRAME -> "设置头像边框更有范儿~"
                    else -> ""
                }
        }
        previewView?.findViewById<TextView?>(R.id.preview_name_source)?.also {
            it.text = bean?.source
        }
    }

    private fun loadUserAvatar() {
        // Guards requireContext, which throws once the fragment is detached.
        if (context == null) {
            return
        }
        // The target is the view the Avatar returns for key 256, cast to ImageView; it is null
        // when no Avatar preview exists.
        GlideImageLoader.get().loadAvatar(
            requireContext(),
            AppUtil.currentUser?.avatar,
            previewView?.findViewById<Avatar>(R.id.preview)
                ?.getView<View>(256) as ImageView?,
            R.drawable.place_holder_avatar
        )
    }


    private fun startMoveAnim(b: View) {
        // Guards resources, which throw once detached; this also ends the loop after removal,
        // since onAnimationEnd calls back here.
        if (!isAdded) {
            return
        }
        val metrics = resources.displayMetrics
        val tx = MathUtils.screenExtent(
            metrics.widthPixels,
            metrics.heightPixels
        )
        LogUtils.d(
            "EnterEffectSettingFragment",
            "startMoveAnim tx=$tx, width=${b.width}, translationX=${b.translationX}"
        )
        // Listeners are removed before end() so that ending the old set doesn't fire its
        // onAnimationEnd and start a second loop.
        moveAnimator?.run {
            removeAllListeners()
            end()
            cancel()
        }
        val anim =
            AnimatorSet().also {
                moveAnimator = it
                // Slides in from tx to 0, waits 3 s, then slides out. With tx 1080 and a width of
                // 400, the exit target is -(680/2) - 400 = -740.
                it.playSequentially(*listOf(
                    ValueAnimator.ofFloat(tx.toFloat(), 0f).also {
                        it.duration = 1000
                        it.interpolator = PathInterpolator(.25f, .1f, .25f, 1f)
                        it.addUpdateListener { animator ->
                            b.translationX = animator.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(0f, -((tx - b.width) / 2f) - b.width.toFloat()).also {
                        it.duration = 1000
                        it.interpolator = PathInterpolator(.42f, .0f, 1f, 1f)
                        it.addUpdateListener { animator ->
                            b.translationX = animator.animatedValue as Float
                        }
                        // The delay holds the view at translationX 0 for 3 s before the exit
                        // slide.
                        it.startDelay = 3000
                    }
                ).toTypedArray()
                )
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Restarts the animation, so the enter effect loops until it is replaced
                        // or the fragment is no longer added.
                        startMoveAnim(b)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
        anim.start()
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Stops the pull-to-refresh spinner after the base class finishes the request.
        binding?.refreshLayout?.finishRefresh()
    }

    override fun getActionButtonContainer(): View? {
        return binding?.outfitBottom?.actionContainer
    }


    companion object {
        const val SPAN_COUNT = 3
        fun newInstance(bundle: Bundle? = null): BagItemFragment {
            var fragment = BagItemFragment()
            // With no bundle, arguments stay unset, so initListener falls back to AVATAR_FRAME.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }

    }
}

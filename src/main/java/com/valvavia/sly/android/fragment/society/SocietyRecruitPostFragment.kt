/*
 * Edits a society's recruit post, prefilling its fields from the fragment arguments and its tag
 * lists from a JSON string cached on disk. Game selection goes through the in-memory cache key
 * "multi_choose_game", which HeaderGameClickListener seeds and a RefreshUIEvent of type 4369 reads
 * back into gameAdapter. A SocietyRecruitPostEvent validates the inputs and submits them through
 * HttpUtil with request code 1, and updateData handles the reply for that code. EventBus
 * registration lasts from onCreateView to onDestroyView, and onDestroyView also clears the cache
 * key.
 */
package com.valvavia.sly.android.fragment.society

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.society.SocietyRecruitWordBean
import com.valvavia.sly.android.databinding.FragmentSocietyRecruitPostBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshUIEvent
import com.valvavia.sly.android.event.society.SocietyRecruitPostEvent
import com.valvavia.sly.android.event.society.SocietyRecruitPostSuccessEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocietyRecruitPostFragment : VbBaseFragment<FragmentSocietyRecruitPostBinding>() {

    /**
     * Passed to the chooser as MAX_CHOOSE_GAME and used by bindAdapterHeader, which removes the
     * add-game header once 4 games are listed.
     */
    internal val maxGameCount = 4
    /**
     * Read from the arguments in initListener; while it is null, a submit event stops silently
     * after the other checks pass.
     */
    private var societyNo: String? = null

    /**
     * One lazy instance, so initView, the header listener and the event handler all read and
     * replace the same data list.
     */
    private val gameAdapter: RecruitGameAdapter by lazy { RecruitGameAdapter() }

    /**
     * Both recommendation lists share this one decoration instance, which is why initListener
     * removes it before adding it.
     */
    private val itemSpaceDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            /**
             * With a display density of 2.75, the right offset is (8 * 2.75).toInt() = 22 px.
             */
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 标签之间留出水平间距
                outRect.right = (8 * view.resources.displayMetrics.density).toInt()
            }
        }
    }

    companion object {
        /**
         * Arguments are attached only when non-null; the fragment reads societyName, societyNo,
         * societyRecruitActiveVal, societyRecruitGames, societyRecruitWelfare and
         * societyRecruitContent from them.
         */
        fun newInstance(args: Bundle? = null): SocietyRecruitPostFragment {
            return SocietyRecruitPostFragment().apply {
                args?.let { arguments = it }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSocietyRecruitPostBinding {
        return FragmentSocietyRecruitPostBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * 在此方法初始化view
     */
    override fun initView() {
        binding?.societyNameText?.setText(arguments?.getString("societyName"))
        binding?.activeValueInput?.setText(arguments?.getString("societyRecruitActiveVal"))
        // A missing argument or a parse failure both leave gameList null, and the caught exception
        // is dropped.
        val gameList: List<GameLibraryBean.DataBean>? =
            try {
                GsonUtils.fromJson(arguments?.getString("societyRecruitGames"), object :
                    TypeToken<List<GameLibraryBean.DataBean>>() {}.type)
            } catch (e: Exception) {
                null
            }
        gameAdapter.setList(gameList)
        // A null list counts as 0 games, so the add-game header is shown; with 4 games it is not.
        bindAdapterHeader(gameList?.size ?: 0)
        binding?.welfareInput?.setText(arguments?.getString("societyRecruitWelfare"))
        binding?.contentInput?.setText(arguments?.getString("societyRecruitContent"))
        // Recommendation words come from the disk cache key "society_recruit_word"; if parsing
        // fails, bean is null and both lists below are hidden.
        val bean: SocietyRecruitWordBean? =
            try {
                GsonUtils.fromJson(
                    CacheDiskUtils.getInstance().getString("society_recruit_word", ""),
                    object : TypeToken<SocietyRecruitWordBean>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        if (bean?.societyWelfare.isNullOrEmpty()) {
            binding?.welfareRecommendList?.visibility = View.GONE
        } else {
            binding?.welfareRecommendList?.visibility = View.VISIBLE
            binding?.welfareRecommendList?.run {
                this.adapter = TagAdapter(
                    R.layout.item_view_society_recruit_welfare_recommend,
                    bean?.societyWelfare,
                    R.drawable.shape_f2f6f7_15,
                    this@SocietyRecruitPostFragment.resources.getColor(R.color.color_777777)
                ).apply {
                    setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClicked(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            // A tapped tag is appended to the current welfare text with no
                            // separator, so text "A" plus word "B" gives "AB".
                            val word: String? = adapter.getItemOrNull(position) as? String
                            if (word != null) {
                                binding?.welfareInput?.setText("${binding?.welfareInput?.text}${word}")
                            }
                        }
                    })
                }
            }
        }
        if (bean?.societyContent.isNullOrEmpty()) {
            binding?.contentRecommendList?.visibility = View.GONE
        } else {
            binding?.contentRecommendList?.visibility = View.VISIBLE
            binding?.contentRecommendList?.run {
                this.adapter = TagAdapter(
                    R.layout.item_view_society_recruit_welfare_recommend,
                    bean?.societyContent,
                    R.drawable.shape_f2f6f7_15,
                    this@SocietyRecruitPostFragment.resources.getColor(R.color.color_777777)
                ).apply {
                    setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClicked(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            // Same append rule as the welfare list, applied to the content field.
                            val word: String? = adapter.getItemOrNull(position) as? String
                            if (word != null) {
                                binding?.contentInput?.setText("${binding?.contentInput?.text}${word}")
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 在此方法初始化事件监听器
     */
    override fun initListener() {
        TAG = "SocietyRecruitPost"
        super.initListener()
        societyNo = arguments?.getString("societyNo")
        binding?.gameListView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = gameAdapter
        }
        binding?.welfareRecommendList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Removing before adding keeps one 8dp offset per item if initListener runs again on
            // the same list.
            removeItemDecoration(itemSpaceDecoration)
            addItemDecoration(itemSpaceDecoration)
        }
        binding?.contentRecommendList?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            removeItemDecoration(itemSpaceDecoration)
            addItemDecoration(itemSpaceDecoration)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Clearing the key makes the next header click seed the chooser again from the adapter,
        // because HeaderGameClickListener only writes the key when it is empty.
        CacheMemoryStaticUtils.remove("multi_choose_game")
    }

    /**
     * 已选游戏少于 [maxGameCount] 时添加选择游戏的头部，达到上限时移除
     */
    private fun bindAdapterHeader(gameCount: Int) {
        Log.i(TAG, "bindAdapterHeader $gameCount")
        with(gameAdapter) {
            // The header is added only once; with 2 games and a header already present, the final
            // branch just logs. After removal at 4 or more games, a later count below 4 adds a
            // fresh header.
            if (!hasHeaderLayout() && gameCount < maxGameCount) {
                val headerView = LayoutInflater.from(this@SocietyRecruitPostFragment.context)
                    .inflate(R.layout.item_view_society_recruit_post_game, null)
                headerView.run {
                    // The header reuses the game item layout with its action view hidden.
                    findViewById<View>(R.id.action).visibility = View.GONE
                    // The listener gets the adapter, the header view itself and this fragment,
                    // whose maxGameCount it forwards to the chooser.
                    setOnClickListener(HeaderGameClickListener(this@with, this, this@SocietyRecruitPostFragment))
                }
                // Index 0 with horizontal orientation puts the header before the games in the
                // horizontal row.
                setHeaderView(headerView, 0, LinearLayout.HORIZONTAL)
            } else if (gameCount >= maxGameCount) {
                removeAllHeaderView()
            } else {
                Log.i(TAG, "hasHeaderLayout")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is RefreshUIEvent) {
            when (messageEvent.type) {
                // 从缓存读取已选择的游戏并刷新列表
                4369 -> {
                    val gameList: ArrayList<GameLibraryBean.DataBean>? =
                        CacheMemoryStaticUtils.get("multi_choose_game") as ArrayList<GameLibraryBean.DataBean>?
                    gameAdapter.setList(gameList)
                    bindAdapterHeader(gameList?.size ?: 0)
                }
            }
        } else if (messageEvent is SocietyRecruitPostEvent) {
            // The text must parse as an Int, so "12" passes while "" or "12a" shows the toast; the
            // raw text, not the parsed value, is submitted.
            val active: Int? = binding?.activeValueInput?.text?.toString()?.toIntOrNull()
            if (active == null) {
                ToastHelper.showUnusualTip("请输入正确的活跃值")
                return
            }
            // At least one selected game is required before submitting.
            if (gameAdapter.data.size < 1) {
                ToastHelper.showUnusualTip("请选择喜好游戏")
                return
            }
            if (societyNo == null) {
                return
            }
            // Game ids go into an insertion-ordered set and are joined with commas, so ids 3, 7, 3
            // become "3,7".
            submitRecruit(
                societyNo!!,
                binding?.activeValueInput?.text.toString(),
                mutableSetOf<Any>().apply {
                    gameAdapter.data.forEach {
                        add(it.id)
                    }
                }.joinToString(","),
                binding?.welfareInput?.text.toString(),
                binding?.contentInput?.text.toString()
            )
        }
    }

    /**
     * 编辑或提交招募信息
     * @param societyNo String 社团id
     * @param active String 活跃值
     * @param type String 游戏id
     * @param welfare String 福利
     * @param introduce String 招募内容
     */
    private fun submitRecruit(
        societyNo: String,
        active: String,
        type: String,
        welfare: String,
        introduce: String,
    ) {
        // The trailing 1 is the request code that updateData matches to handle this reply.
        HttpUtil.editSocietyRecruit(
            this,
            societyNo,
            active,
            type,
            welfare,
            introduce,
            1
        )
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        when (requestCode) {
            1 -> {
                // On success, SocietyRecruitPostSuccessEvent is posted before the activity goes
                // back.
                if (response != null && response.isSuccess()) {
                    EventBus.getDefault().post(SocietyRecruitPostSuccessEvent())
                    activity?.onBackPressed()
                } else {
                    // 该错误码以弹窗展示服务端消息
                    if (response != null && response.code == 20107) {
                        // Code 20107 shows the message in a popup only when the host is a
                        // SlyActivity and the message is non-null.
                        response.message?.let {
                            (activity as? SlyActivity)?.showMessagePopup(it)
                        }
                    } else if (!TextUtils.isEmpty(response?.message)) {
                        // Other failures show a toast only when there is a message, so a null
                        // response with no message shows nothing.
                        ToastHelper.showUnusualTip(response?.message)
                    }

                }
            }
        }
    }

}

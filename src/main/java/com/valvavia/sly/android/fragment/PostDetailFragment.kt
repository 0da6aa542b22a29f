package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.VbLaunchClickListener
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityPostDetailBinding
import com.valvavia.sly.android.dialog.CommonPopupV2

import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.RichEditor

/**
 * A post read inside the game's side drawer: title, author with the follow button, and the body
 * in the rich editor, whose page can save a shared key layout (vb) to a game or start it.
 */
class PostDetailFragment : VbBaseFragment<ActivityPostDetailBinding>() {
    private var postId = 0L
    private var post: PostItemBean? = null
    private var following = false
    private var htmlReady = false
    private var societyNo = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        ActivityPostDetailBinding.inflate(inflater, container, attachToRoot)

    override fun initView() {
        postId = arguments?.getLong(KEY_POST_ID) ?: 0L
        val binding = binding ?: return
        binding.backImg.visibility = View.GONE
        binding.richEditor.setInputEnabled(false)
        (activity as? SlyActivity)?.let { binding.richEditor.addJavascriptInterface(JsBridge(it, binding.richEditor), "android") }
        binding.richEditor.setLoadURL(HttpUtil.getPostEditorUrl())
        binding.btnPersonFollow.setOnClickListener { follow() }
        HttpUtil.getPostDetail(this, postId, REQUEST_POST)
    }

    private fun isLoggedIn() = !TextUtils.isEmpty(SharedPreferenceUtil.getToken())

    private fun follow() {
        val userId = post?.user?.id ?: return
        if (!isLoggedIn()) {
            (activity as? BaseActivity)?.showLoginPopup()
            return
        }
        HttpUtil.followUser(this, if (following) 1 else 0, userId.toString(), if (following) 2 else 1)
    }

    fun onPostResult(item: ResponseItem<PostItemBean>?, type: Int) {
        val data = item?.data ?: return
        post = data
        val binding = binding ?: return
        binding.tvPostTitle.text = data.title
        binding.tvPostTitle.visibility = if (TextUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
        binding.tvUserName.text = data.user.nickname
        binding.tvCreateTime.text = data.created_at
        binding.tvStarNum.text = data.star_num.toString()
        context?.let { GlideImageLoader.getInstance().loadImage(it, data.user.avatar, binding.avatar.getView<View>(256) as android.widget.ImageView, R.drawable.place_holder_avatar) }
        binding.btnPersonFollow.visibility = if (data.self) View.GONE else View.VISIBLE
        if (htmlReady) binding.richEditor.setHtml(data.content)
        if (isLoggedIn() && !data.self) HttpUtil.getUserRelation(this, 1, data.user.id.toString())
    }

    fun updateFollowButton(item: ResponseItem<RoomAvatarInfoBean>?) {
        val data = item?.data ?: return
        following = data.relation > 1
        binding?.btnPersonFollow?.text = if (following) "已关注" else getString(R.string.add_follow)
        binding?.btnPersonFollow?.isSelected = following
    }

    fun onFollowResult(item: ResponseItem<RoomAvatarInfoBean?>?, requestCode: Int) {
        ToastHelper.showSuccess(if (requestCode > 1) "已取消关注" else "已关注")
        following = requestCode <= 1
        binding?.btnPersonFollow?.text = if (following) "已关注" else getString(R.string.add_follow)
        binding?.btnPersonFollow?.isSelected = following
    }

    /** The games the shared keys fit: one is saved to directly; none has no game to save to. */
    fun onCategoriesResult(item: ResponseItem<List<Category>>?) {
        val category = item?.data?.firstOrNull()
        if (category == null) {
            ToastHelper.show(getString(R.string.game_not_support))
            return
        }
        CacheMemoryStaticUtils.put("share_game_id", category.id.toLong())
        val shareId = CacheMemoryStaticUtils.get<String>("get_share_id")?.toInt() ?: 0
        val vkName = CacheMemoryStaticUtils.get<String>("share_vb_name") ?: return
        HttpUtil.saveVbToGame(this, category.id.toLong(), shareId, vkName, REQUEST_SAVE_VB)
    }

    fun showSavedVbPopup(item: ResponseItem<VbBean>?, position: Int, vkName: String) {
        val activity = activity ?: return
        CommonPopupV2(activity, "按键已保存", vkName + "已保存到我的按键", "好的", "立即使用").apply {
            setClickListener(VbLaunchClickListener(item))
        }.showPopup()
    }

    fun onSavedVbResult(item: ResponseItem<VbBean>?) {
        val data = item?.data
        if (data == null) {
            ToastHelper.show("该按键已删除")
            return
        }
        GameManager.getInstance().startGame(
            data.gameId, vkName = String.format("personal_%s_%s_%s", data.mode, data.configId, data.version)
        )
    }

    /** The society linked in the post: the user's own opens its main page, another its detail. */
    fun onSocietyResult(item: ResponseItem<MySocietyBean?>?, type: Int) {
        val activity = activity ?: return
        val mine = item?.data
        if (mine?.existSociety == true && mine.societyInfoResult?.society?.societyNo == societyNo) {
            SocietyMainActivity.start(activity, societyNo)
        } else {
            SocietyDetailActivity.start(activity, societyNo)
        }
        societyNo = ""
    }

    inner class JsBridge(activity: SlyActivity, richEditor: RichEditor?) : WebViewJsBridge(activity, richEditor) {
        private fun params(json: String) = GsonUtils.fromJson(json, Map::class.java) as Map<*, *>?

        @JavascriptInterface
        fun isReady() {
            activity.runOnUiThread {
                htmlReady = true
                post?.let { binding?.richEditor?.setHtml(it.content) }
            }
        }

        @JavascriptInterface
        fun useVirtualKey(json: String) {
            val shareId = params(json)?.get("shareId") as String? ?: return
            activity.runOnUiThread {
                if (isLoggedIn()) HttpUtil.getVirtualKey(this@PostDetailFragment, shareId.toInt()) else (activity as? BaseActivity)?.showLoginPopup()
            }
        }

        @JavascriptInterface
        fun getVirtualKey(json: String) {
            val map = params(json) ?: return
            activity.runOnUiThread {
                if (!isLoggedIn()) {
                    (activity as? BaseActivity)?.showLoginPopup()
                    return@runOnUiThread
                }
                post?.let {
                    CacheMemoryStaticUtils.put("get_share_id", map["shareId"])
                    CacheMemoryStaticUtils.put("share_vb_name", map["name"])
                    HttpUtil.getVbGameCategories(this@PostDetailFragment, it.target_id)
                }
            }
        }

        @JavascriptInterface
        fun openSociety(json: String) {
            val id = params(json)?.get("societyId") as String? ?: return
            activity.runOnUiThread {
                if (!isLoggedIn()) {
                    (activity as? BaseActivity)?.showLoginPopup()
                    return@runOnUiThread
                }
                societyNo = id
                HttpUtil.getMySociety(this@PostDetailFragment, REQUEST_SOCIETY)
            }
        }    }

    companion object {
        private const val KEY_POST_ID = "postId"
        private const val REQUEST_POST = 1
        private const val REQUEST_SOCIETY = 2
        private const val REQUEST_SAVE_VB = 21

        fun newInstance(postId: Long): PostDetailFragment =
            PostDetailFragment().apply { arguments = Bundle().apply { putLong(KEY_POST_ID, postId) } }
    }
}

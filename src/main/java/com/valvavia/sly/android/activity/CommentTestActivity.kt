/*
 * Lets the signed-in user rate a game and write a review, then submit it or save it as a draft
 * through HttpUtil. On start it sends any locally stored temporary draft up, then loads the user's
 * own comment for the game. HttpUtil reports back through onSelfCommentLoaded, onDraftLoaded,
 * onCommentSubmitted and error, and the action or type number passed with each request tells the
 * callback which flow started it. Two fields carry state across these flows: selfComment, the
 * existing comment, and draft, the draft being edited, whose id goes with every submit and save.
 * Back and the back button both go through handleExit, which may ask to save before closing
 * through closeActivity2.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listener.ClickListener
import app.listener.ViewClickListener

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommentTestDraftBoxActivity
import com.valvavia.sly.android.bean.comment.GameCommentSelfBean
import com.valvavia.sly.android.bean.community.post.CmntDraftListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityIWantCommentTestBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.DraftDeleteEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PersonCommentRefreshEvent
import com.valvavia.sly.android.event.ScoreSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.view.CommTextSpan
import com.valvavia.sly.android.view.TextChangedWatcher

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

class CommentTestActivity : VbBaseActivity<ActivityIWantCommentTestBinding>() {

    /**
     * Holds the request codes, which double as action values in the HttpUtil callbacks and the
     * draft box launch, the preference key prefixes and the intent extra keys.
     */
    companion object Navigator {
        const val REQUEST_COMMENT_ID = 20
        const val REQUEST_DRAFT_PREPROCESS_ID = 21
        const val REQUEST_DRAFT_BOX_ID = 25
        const val TEMP_DRAFT_TITLE_KEY = "comment_test_sp_key_temp_draft_title"
        const val TEMP_DRAFT_CONTENT_KEY = "comment_test_sp_key_temp_draft_content"
        const val GAME_ID_KEY = "game_id"
        const val RATING_KEY = "rating"

        /**
         * A rating of 0 means none was picked, so onSelfCommentLoaded then falls back to the saved
         * score.
         */
        fun start(activity: Activity, gameId: Long, rating: Float = 0f) {
            val intent = Intent(activity, CommentTestActivity::class.java)
            intent.putExtra(GAME_ID_KEY, gameId)
            intent.putExtra(RATING_KEY, rating)
            activity.startActivity(intent)
        }
    }

    /**
     * Set by onSelfCommentLoaded; compared with the editor text to decide whether leaving or
     * opening the draft box needs a save.
     */
    private var selfComment: GameCommentSelfBean? = null
    /**
     * Comes from the draft box result or a draft save response and is cleared by a matching
     * DraftDeleteEvent; its id is sent on submit and save, or -1 when it is null.
     */
    private var draft: CmntDraftListBean.DataBean? = null

    /**
     * Five labels for ratings 1 to 5, read at index rating minus 1 in onRatingChanged.
     */
    private val tagOptions = arrayOf("没啥特点", "马马虎虎", "值得一玩", "比较不错", "强烈推荐")

    /**
     * The game id falls back to 0 when the extra is missing.
     */
    override fun onDataPrepared() {
        initTitleBar()
        restoreDraft()
        HttpUtil.getSelfGameComments(this, intent.getLongExtra(GAME_ID_KEY, 0))
    }

    /**
     * Only an ApiException with code 20107 gets a message popup; every other error, null included,
     * goes to the base handling.
     */
    override fun error(error: Throwable?, requestCode: Int) {
        var processed = false
        if (error is ApiException && error.errorCode == 20107) {
            error.message?.let { showMessagePopup(it) }
            processed = true
        }
        if (!processed) {
            super.error(error, requestCode)
        }
    }

    override fun setupViews() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false, 0.2f)
        immersionBar.fitsSystemWindows(true)
        immersionBar.keyboardEnable(true)
        immersionBar.init()
    }

    /**
     * Wires every click, rating and text listener on the binding.
     */
    override fun onStatusReset() {
        binding?.btnSubmit?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                submitComment()
            }
        })
        binding?.ratingBar?.setOnRatingChangeListener { _, rating, _ -> onRatingChanged(rating) }
        binding?.btnBack?.setOnClickListener { onBackButtonClick(it) }
        // The handler is empty; beforeTextChanged triggers it through callOnClick.
        binding?.editContainer?.setOnClickListener { onNoOpClick(it) }
        // Keeps the character counter and the submit button in step with the text
        binding?.etContent?.addTextChangedListener(TextChangedWatcher(
            object : TextChangedWatcher.TextChangeCallback {
                override fun afterTextChanged() {
                    val text = binding?.etContent?.text
                    if (TextUtils.isEmpty("$text")) {
                        binding?.tvCount?.text = "0/1000"
                    } else {
                        updateSubmitButton()
                        // The counter uses the raw length, spaces included, so 25 typed characters
                        // show 25/1000.
                        binding?.tvCount?.text = "${binding?.etContent?.text.toString().length}/1000"
                    }
                }

                override fun beforeTextChanged() {
                    binding?.editContainer?.callOnClick()
                }
            }
        ))
        binding?.btnDraft?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                val content = binding?.etContent?.text.toString().trim()
                // With empty text, or no draft and text equal to the existing comment, there is
                // nothing new to save, so the draft box opens directly.
                if (TextUtils.isEmpty(content) || (draft == null && !TextUtils.isEmpty(selfComment?.content) && content == selfComment?.content)) {
                    CommentTestDraftBoxActivity.start(this@CommentTestActivity, REQUEST_DRAFT_BOX_ID, intent.getLongExtra(GAME_ID_KEY, 0))
                } else {
                    // REQUEST_COMMENT_ID makes onDraftLoaded keep the returned draft and then open
                    // the draft box.
                    saveDraft(REQUEST_COMMENT_ID)
                }
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityIWantCommentTestBinding {
        return ActivityIWantCommentTestBinding.inflate(inflater, container, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17 && resultCode == -1) {
            // The id falls back to -1 when the extra is absent; the span shows the name after an @
            // sign.
            val id = data?.getLongExtra("REQUEST_AT_USER_ID", -1L)
            val name = data?.getStringExtra("REQUEST_AT_USER_NAME")
            binding?.etContent?.insertSpan(CommTextSpan(id.toString(), name.orEmpty(), "@$name", 1))
        } else if (requestCode == REQUEST_DRAFT_BOX_ID) {
            // A result without a draft returns early and leaves everything as it was; otherwise
            // the rating is replaced and the text only when the draft has content.
            draft = data?.getSerializableExtra("draft") as? CmntDraftListBean.DataBean ?: return
            binding?.ratingBar?.rating = draft?.score ?: 0f
            if (!TextUtils.isEmpty(draft?.content)) {
                binding?.etContent?.setText(HtmlTextUtil.parseContent(draft?.content))
            }
            // A draft of another game switches the page to that game
            if (draft?.game_id != intent.getLongExtra(GAME_ID_KEY, 0)) {
                intent.putExtra(GAME_ID_KEY, draft?.game_id)
                // Action 1 makes onSelfCommentLoaded refresh only the header, so the draft text
                // and rating just loaded are kept.
                HttpUtil.getSelfGameComments(this, intent.getLongExtra(GAME_ID_KEY, 0), 1)
            }
        }
    }

    override fun isLoadingEnable(action: Int): Boolean {
        // Returns true only for action 1, the value passed by submitComment and the game switch
        // reload.
        return action == 1
    }

    override fun onBackPressed() {
        handleExit()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // A draftID of 0 or less matches any draft; a positive one must equal the current draft
        // id.
        if (event is DraftDeleteEvent && CommentTestActivity::class.java == event.activityClass && draft != null && (event.draftID <= 0 || event.draftID == draft?.id)) {
            draft = null
        }
    }

    /**
     * The header is filled on every response, but the rating and text only for action 0. A rating
     * extra above 0 wins over the saved score, so a start with 4 shows 4 even when the saved score
     * is 3.
     */
    fun onSelfCommentLoaded(response: ResponseItem<GameCommentSelfBean>?, action: Int) {
        response?.data?.let {
            selfComment = it
            GlideImageLoader.getInstance().loadImage(this, selfComment?.game_logo, binding?.ivGameLogo)
            binding?.tvGameName?.text = selfComment?.game_name
            binding?.tvPlayTime?.text = "游戏时长 ${AppUtil.formatDurationHm(selfComment?.play_time!!)}"
            if (action == 0) {
                if (intent.getFloatExtra(RATING_KEY, 0f) > 0) {
                    binding?.ratingBar?.rating = intent.getFloatExtra(RATING_KEY, 0f)
                } else {
                    binding?.ratingBar?.rating = selfComment?.score ?: 0f
                }
                if (!TextUtils.isEmpty(selfComment?.content)) {
                    binding?.etContent?.setText(HtmlTextUtil.parseContent(selfComment?.content))
                }
            }
        }
    }

    /**
     * The response body is not read; four screens are told to refresh before the page closes.
     */
    fun onCommentSubmitted(response: ResponseItem<JsonObject>?) {
        showToast("评测成功", R.mipmap.icon_tips_success)
        EventBus.getDefault().post(ScoreSuccessEvent(GameDetailActivity::class.java))
        EventBus.getDefault().post(ScoreSuccessEvent(CommentDetailActivity::class.java))
        EventBus.getDefault().post(PersonCommentRefreshEvent(PersonalPageActivity::class.java))
        EventBus.getDefault().post(PersonCommentRefreshEvent(MyCollectActivity::class.java))
        closeActivity2()
    }

    /**
     * Temporary preferences are cleared on every draft response, including the one that only
     * uploaded them.
     */
    fun onDraftLoaded(response: ResponseItem<CmntDraftListBean.DataBean>?, action: Int) {
        clearTempDraft()

        when (action) {
            REQUEST_COMMENT_ID -> {
                response?.data?.let { draft = it }
                CommentTestDraftBoxActivity.start(this, REQUEST_DRAFT_BOX_ID, intent.getLongExtra(GAME_ID_KEY, 0))
            }
            REQUEST_DRAFT_PREPROCESS_ID -> return
            else -> closeActivity2()
        }
    }

    private fun onRatingChanged(rating: Float) {
        // Zero clears the label, and the submit button state is then rechecked for both branches.
        if (rating == 0f) {
            binding?.tvRatingDesc?.text = ""
        } else {
            // Truncates the rating to at least 1, e.g. 3.5 gives index 3, which picks the third
            // label. Indexes 1 and 2 are shown in gray.
            val index = rating.toInt().coerceAtLeast(1)
            if (index <= 2) {
                binding?.tvRatingDesc?.setTextColor(resources.getColor(R.color.comment_test_gray))
            } else {
                binding?.tvRatingDesc?.setTextColor(resources.getColor(R.color.color_333333))
            }
            binding?.tvRatingDesc?.text = tagOptions[index - 1]
        }
        updateSubmitButton()
    }

    private fun onBackButtonClick(view: View) {
        handleExit()
    }

    private fun onNoOpClick(view: View) {
    }

    /**
     * Returns an empty string when nothing is stored for this user.
     */
    private fun getTempDraftContent(): String {
        return SPUtils.getInstance().getString(getContentSpKey(), "")
    }

    private fun getContentSpKey(): String {
        // Keys are scoped per user id, so uid 7 gives the prefix followed by _7_; a null current
        // user throws, which is why restoreDraft and clearTempDraft check for one first.
        return "${TEMP_DRAFT_CONTENT_KEY}_${AppUtil.getCurrentUser()!!.uid}_"
    }

    private fun getTempDraftTitle(): String {
        return SPUtils.getInstance().getString(getTitleSpKey(), "")
    }

    private fun getTitleSpKey(): String {
        return "${TEMP_DRAFT_TITLE_KEY}_${AppUtil.getCurrentUser()!!.uid}_"
    }

    // Offers to save a draft when the text differs from the loaded draft or the existing comment
    private fun handleExit() {
        // Trimmed text is compared here, so text that is only spaces closes the page without a
        // prompt.
        val content = binding?.etContent?.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            closeActivity2()
            return
        }

        val shouldSaveDraft = if (draft != null) {
            draft?.content != content
        } else {
            TextUtils.isEmpty(selfComment?.content) || content != selfComment?.content
        }

        if (shouldSaveDraft) {
            commonPopup = (
                CommonPopupV2(
                    this,
                    "温馨提示",
                    "评测还未提交，是否保存至草稿后再退出",
                    "立即退出",
                    "保存草稿"
                )
            )
            commonPopup?.setClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    // Saving passes type 0, so the page closes in onDraftLoaded once the save
                    // responds; cancelling clears the temporary draft and closes at once.
                    if (v?.id == R.id.btn_ok) {
                        saveDraft()
                    } else if (v?.id == R.id.btn_cancel) {
                        clearTempDraft()
                        closeActivity2()
                    }
                }
            })
            // Touching outside and back cannot dismiss the dialog, so one of its two buttons must
            // be chosen.
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(commonPopup)
                .show()
        } else {
            clearTempDraft()
            closeActivity2()
        }
    }

    // Submit needs at least 20 characters and a rating
    private fun updateSubmitButton() {
        binding?.btnSubmit?.let {
            // Needs at least 20 raw characters and a rating above 0, so 19 characters with 5 stars
            // keeps the button disabled.
            val enabled = binding?.etContent?.text.toString().length >= 20 && (binding?.ratingBar?.rating ?: 0f) > 0
            it.isEnabled = enabled
        }
    }

    private fun submitComment() {
        // The rating is checked first, so a missing rating is reported even when the text is also
        // too short.
        if ((binding?.ratingBar?.rating ?: 0f) <= 0f) {
            showToast("请选择评分！")
        } else {
            val content = binding?.etContent?.text.toString().trimStart().trimEnd()
            // A text of 25 spaces passes the raw length check but fails this trimmed one, with the
            // same message.
            if (TextUtils.isEmpty(content)) {
                showToast("评测不能少于20字！")
            } else if (binding?.etContent?.text.toString().length < 20) {
                showToast("评测不能少于20字！")
            } else {
                // The rating is truncated to an Int, so 3.5 is sent as 3, and action 1 is used.
                val id = if (draft != null) draft!!.id else -1L
                HttpUtil.submitGameComment(
                    this,
                    intent.getLongExtra(GAME_ID_KEY, 0),
                    binding?.ratingBar?.rating?.toInt() ?: 0,
                    buildCommentText(),
                    id,
                    1
                )
            }
        }
    }

    /**
     * Joins the editor spans in order: plain spans give their shown text and spans with a libleId
     * become label markup. Returns an empty string when there are no spans.
     */
    fun buildCommentText(): String {
        var result = ""
        val spans = binding?.etContent?.getSpanTextList()
        if (spans != null && spans.size > 0) {
            for (span in spans) {
                result += if (TextUtils.isEmpty(span.libleId)) {
                    span.showText
                } else {
                    HtmlTextUtil.buildLabelText(span.libleId, span.libleName)
                }
            }
        }
        return result
    }

    /**
     * Unlike submitComment, this sends the trimmed plain text rather than buildCommentText; with
     * empty text no request is sent, so nothing follows.
     */
    private fun saveDraft(type: Int = 0) {
        val content = binding?.etContent?.text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            val id = if (draft != null) draft!!.id else -1L
            HttpUtil.submitCommentDraft(
                this,
                intent.getLongExtra(GAME_ID_KEY, 0),
                content,
                binding?.ratingBar?.rating?.toInt() ?: 0,
                id,
                type
            )
        }
    }

    /**
     * Runs only with a current user and stored content; the upload uses
     * REQUEST_DRAFT_PREPROCESS_ID, so its response just clears the stored values.
     */
    private fun restoreDraft() {
        if (AppUtil.getCurrentUser() != null && !TextUtils.isEmpty(getTempDraftContent())) {
            LogUtils.d("PublishDiscussActivity -> preProcessDraftSP")
            HttpUtil.saveTempDraft(this, 0, getTempDraftContent(), getTempDraftTitle(), -1, REQUEST_DRAFT_PREPROCESS_ID)
        }
    }

    private fun clearTempDraft() {
        LogUtils.d("PublishDiscussActivity -> removeTempDraftSP")
        if (AppUtil.getCurrentUser() != null) {
            SPUtils.getInstance().remove(getTitleSpKey())
            SPUtils.getInstance().remove(getContentSpKey())
        }
    }

    /**
     * Calls the base onBackPressed directly because this class's override would lead back into
     * handleExit; exceptions are logged and the page stays open.
     */
    private fun closeActivity2() {
        try {
            KeyboardUtils.hideSoftInput(this)
            super.onBackPressed()
        } catch (e: Exception) {
            LogUtils.e("Exception-->${e.message}")
        }
    }
}

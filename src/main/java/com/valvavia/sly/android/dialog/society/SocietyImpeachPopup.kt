/*
 * Shows a bottom popup about impeaching a society leader. onCreate anchors the container, fills in
 * the avatar, greeting and body text, chooses between the send button (type 0) and the vote bar
 * (types 1 and 2), and then calls setupImpeachProgress. setupImpeachProgress can be called again
 * later with a new type and bean. It stores them, sizes the red (agree) and blue (disagree) bars
 * by ConstraintLayout percent width, and dims the side the user did not pick. getPopupHeight reads
 * type, so type decides the popup's height as well as which views are shown. showPopup hands the
 * view to XPopup.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.EntityListCallback
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3 as UserInfo
import com.valvavia.sly.android.dialog.BaseBottomPopupView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

class SocietyImpeachPopup : BaseBottomPopupView {

  val TAG = "SocietyImpeachPopup"
  val hostActivity: Activity
  /**
   * Replaced each time setupImpeachProgress runs, so it always holds the bean the bar was last
   * drawn from.
   */
  var societyImpeach: SocietyImpeachBean?
  var type: Int = 2 // 0 shows the send button, 1 and 2 show the vote progress
  val args: Bundle?

  val mDateFormat = SimpleDateFormat("yyyy.MM.dd")

  /**
   * type defaults to 2, the post-vote view. args carries fallbacks such as "societyAvatar" and
   * "societyCreateUser" for data the bean does not hold.
   */
  constructor(hostActivity: Activity, societyImpeach: SocietyImpeachBean?, type: Int = 2, args: Bundle? = null) : super(hostActivity, false) {
    this.hostActivity = hostActivity
    this.societyImpeach = societyImpeach
    this.type = type
    this.args = args
  }

  override fun onCreate() {
    super.onCreate()
    // Pins the popup to the bottom centre, lifted 12dp off the screen edge.
    val params = bottomPopupContainer?.layoutParams as? FrameLayout.LayoutParams
    params?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    params?.bottomMargin = SizeUtils.dp2px(12f)
    bottomPopupContainer?.layoutParams = params
    findViewById<ImageView>(R.id.society_icon)?.let { icon ->
      GlideImageLoader.instance.loadImage(icon.context, args?.getString("societyAvatar"), icon)
    }

    findViewById<TextView>(R.id.user_name)?.let { userName ->
      userName.text = "hi~" + AppUtil.getCurrentUser()?.display_name
    }

    // Types 0 and 1 name the leader, using the bean's creator id first and the args value when the
    // bean is null. Type 2 shows the auto-reassignment notice only when latencyClosingTime is
    // positive; otherwise the text stays as the layout sets it.
    findViewById<TextView>(R.id.content)?.let { content ->
      if (type == 0 || type == 1) {
        (societyImpeach?.createUser ?: args?.getLong("societyCreateUser"))?.let { uid ->
          setLeaderText(uid, content)
        }
      } else {
        (societyImpeach?.latencyClosingTime ?: 0L).let { time ->
          if (time > 0) content.text = "弹劾已生效，团长如在 ${TimeUtils.millis2String(time, mDateFormat)} 前还未上线，则系统会自动为社团重新分配团长"
        }
      }
    }

    findViewById<View>(R.id.society_impeach_send)?.let { sendBtn ->
      sendBtn.visibility = if (type == 0) View.VISIBLE else View.GONE
      // The send button and both bars are handled by the popup's own onClick rather than separate
      // lambdas.
      sendBtn.setOnClickListener(this)
    }

    findViewById<ConstraintLayout>(R.id.society_impeach_progress)?.let { progressLayout ->
      progressLayout.visibility = if (type == 1 || type == 2) View.VISIBLE else View.GONE
    }

    findViewById<View>(R.id.society_impeach_progress_red)?.setOnClickListener(this)
    findViewById<View>(R.id.society_impeach_progress_blue)?.setOnClickListener(this)

    findViewById<View>(R.id.society_impeach_close)?.let { it ->
      it.setOnClickListener { onCloseClick(it) }
    }

    setupImpeachProgress(type, societyImpeach)
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  var mShowing = false

  /**
   * Counts as shown if the base class says so or the local flag is set; both teardown paths below
   * clear the flag.
   */
  override fun isShow(): Boolean {
    return super.isShow() || mShowing
  }

  override fun onDetachedFromWindow() {
    mShowing = false
    super.onDetachedFromWindow()
  }

  override fun beforeDismiss() {
    mShowing = false
    super.beforeDismiss()
  }

  // fetched: the user info was already requested once, so show whatever is cached
  private fun setLeaderText(uid: Long, tv: TextView, fetched: Boolean = false) {
    // On a cache miss it asks the loader once and recurses with fetched=true, so the second pass
    // renders even if the load brought nothing back and cannot loop.
    var user: UserInfo? = UserInfoLoader.getInstance().getCachedProfile(uid)
    if (user == null && !fetched) {
      UserInfoLoader.getInstance().loadUsers(listOf(uid.toString()), object : EntityListCallback {
        override fun onEntitiesLoaded(result: List<UserInfo>) {
          setLeaderText(uid, tv, true)
        }
      })
    } else {
      var displayName = user?.displayName
      // When there is no profile, the lookup uses user id 0.
      val remarkInfo: RemarkDBInfo? = RemarkDBManager.getInstance()?.findByUserId(user?.userid ?: 0L)
      // A non-blank remark the current user saved for the leader replaces the profile's display
      // name.
      if (!JsonTextUtils.isBlankOrNull(remarkInfo?.remark)) {
        displayName = remarkInfo?.remark
      }
      // Builds one line with only the leader's name in the accent colour.
      SpanUtils.with(tv)
        .append("团长 ").append(displayName.toString()).setForegroundColor(resources.getColor(R.color.colorAccent))
        .append(" 久未上线~邀你参与弹劾，为社团重新分配团长~").create()
    }
  }

  /**
   * Can be called after onCreate to redraw with fresh vote data, because it overwrites type and
   * societyImpeach before reading them.
   */
  fun setupImpeachProgress(type: Int, impeach: SocietyImpeachBean?) {
    Log.i(TAG, "setupImpeachProgress $type, $impeach")
    this.type = type
    this.societyImpeach = impeach

    val voteAgreeCount = impeach?.voteAgreeCount ?: 0
    val voteDisagreeCount = impeach?.voteDisagreeCount ?: 0
    val totalVoteCount = voteAgreeCount + voteDisagreeCount
    val myVoteOption = impeach?.myVoteOption

    // Only options 1 and 0 count as a vote; null or any other value means the user has not voted.
    val isVotedByMe = myVoteOption == IMPEACH_VOTE_AGREE || myVoteOption == IMPEACH_VOTE_DISAGREE
    val closedTime = impeach?.voteClosingTime ?: 0L
    // A missing closing time becomes 0, so voting is treated as closed.
    val isVotingOpen = closedTime >= System.currentTimeMillis()

    // Alpha is reset to full on every call so dimming from an earlier call does not linger.
    val redProgress = findViewById<View>(R.id.society_impeach_progress_red)?.apply { alpha = 1.0f }
    val redProgressStart = findViewById<View>(android.R.id.text1).apply { alpha = 1.0f }
    val redLabel = findViewById<TextView>(R.id.society_impeach_progress_red_des)?.apply { alpha = 1.0f }
    val redLabelLogo = findViewById<View>(R.id.society_impeach_red_selected)

    val blueProgress = findViewById<View>(R.id.society_impeach_progress_blue)?.apply { alpha = 1.0f }
    val blueProgressEnd = findViewById<View>(android.R.id.text2)?.apply { alpha = 1.0f }
    val blueLabel = findViewById<TextView>(R.id.society_impeach_progress_blue_des)?.apply { alpha = 1.0f }
    val blueLabelLogo = findViewById<View>(R.id.society_impeach_blue_selected)

    findViewById<TextView>(R.id.society_impeach_member)?.let { member ->
      member.visibility = if (type == 0) View.GONE else View.VISIBLE
      member.text = "${totalVoteCount}人已参与投票"
    }
    findViewById<TextView>(R.id.society_impeach_deadline)?.let { deadline ->
      deadline.visibility = if (type == 0) View.GONE else View.VISIBLE
      if (isVotingOpen) {
        deadline.text = "${TimeUtils.millis2String(closedTime, mDateFormat)} 截止"
      } else {
        deadline.text = "投票已结束"
      }
    }
    // && binds before ||, so the bars split evenly with labels hidden when the user has not voted
    // and voting is still open, or when there are no votes, which also keeps the division below
    // from dividing by zero.
    if (!isVotedByMe && isVotingOpen || totalVoteCount <= 0) {
      val redParams = redProgress?.layoutParams as? ConstraintLayout.LayoutParams
      redParams?.matchConstraintPercentWidth = 0.5f
      redProgress?.layoutParams = redParams
      redLabel?.visibility = View.GONE
      redLabelLogo?.visibility = View.GONE

      val blueParams = blueProgress?.layoutParams as? ConstraintLayout.LayoutParams
      blueParams?.matchConstraintPercentWidth = 0.5f
      blueProgress?.layoutParams = blueParams
      blueLabel?.visibility = View.GONE
      blueLabelLogo?.visibility = View.GONE
    } else {
      // Example: 3 agree and 1 disagree gives radio 0.75. This is clamped to 0.7 for the width,
      // while the label shows 75%.
      val radio = voteAgreeCount * 1.0f / totalVoteCount
      // Clamps the red share to between MIN_RATIO and 1 - MIN_RATIO, so each bar keeps at least
      // 30% of the row even when the vote is one-sided.
      val radioRatio = Math.min(1 - MIN_RATIO, Math.max(MIN_RATIO, radio))
      val radioPercent = (radio * 100).roundToInt()
      val redParams = redProgress?.layoutParams as? ConstraintLayout.LayoutParams
      redParams?.matchConstraintPercentWidth = radioRatio
      redProgress?.layoutParams = redParams
      redLabel?.let { label ->
        label.visibility = View.VISIBLE
        label.text = "${voteAgreeCount}人（${radioPercent}%）"
      }
      redLabelLogo?.visibility = if (myVoteOption == IMPEACH_VOTE_AGREE) View.VISIBLE else View.GONE

      val blueParams = blueProgress?.layoutParams as? ConstraintLayout.LayoutParams
      // Blue takes the rest of the clamped width. Its label uses 100 minus the rounded red
      // percent, so the two labels always add up to 100.
      blueParams?.matchConstraintPercentWidth = 1.0f - radioRatio
      blueProgress?.layoutParams = blueParams
      blueLabel?.let { label ->
        label.visibility = View.VISIBLE
        label.text = "${voteDisagreeCount}人（${100 - radioPercent}%）"
      }
      blueLabelLogo?.visibility = if (myVoteOption == IMPEACH_VOTE_DISAGREE) View.VISIBLE else View.GONE
    }
    // Whichever side carries the user's selection mark stays at full opacity and the other side is
    // faded to half.
    if (redLabelLogo?.visibility == View.VISIBLE) {
      blueProgress?.alpha = 0.5f
      blueProgressEnd?.alpha = 0.5f
      blueLabel?.alpha = 0.5f
    } else if (blueLabelLogo?.visibility == View.VISIBLE) {
      redProgress?.alpha = 0.5f
      redProgressStart.alpha = 0.5f
      redLabel?.alpha = 0.5f
    }
  }

  /**
   * Returns this so callers can keep the reference for later setupImpeachProgress calls.
   */
  fun showPopup(callback: XPopupCallback? = null): SocietyImpeachPopup {
    XPopup.Builder(hostActivity)
      .animationDuration(200)
      .shadowBgColor(resources.getColor(R.color.black_80))
      .setPopupCallback(callback)
      .asCustom(this)
      .show()
    return this
  }

  override fun getImplLayoutId(): Int {
    return R.layout.popup_society_impeach
  }

  override fun getPopupHeight(): Int {
    // Height is the width times a fixed ratio, and type 0 uses the smaller ratio.
    return (popupWidth * if (type == 0) POP_RATIO_INITIAL else POP_RATIO).roundToInt()
  }

  override fun getPopupWidth(): Int {
    // Scales 336 by minSize/360; for example, a minSize of 720 gives a width of 672.
    return (ViewUtils.minSize / 360f * POP_MAX_WIDTH).roundToInt()
  }

  companion object {
    private const val POP_RATIO_INITIAL = 0.54761904f
    private const val POP_RATIO = 0.6339286f
    private const val POP_MAX_WIDTH = 336

    /**
     * Smallest fraction of the row either vote bar may take.
     */
    private const val MIN_RATIO = 0.3f

    // values of SocietyImpeachBean.myVoteOption
    private const val IMPEACH_VOTE_AGREE = 1
    private const val IMPEACH_VOTE_DISAGREE = 0
  }
}

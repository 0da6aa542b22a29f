/*
 * When a MySocietyBean response arrives, this code first records in SharedPreferenceUtil whether
 * the user belongs to a society. It then routes the response to the target's own handler, chosen
 * by the target's type, usually with the request type passed along. Depending on the branch, the
 * handler receives the response as is, through cast(), or through toV2(). On failure, only a few
 * target types are told, each with null. No society flag is written on failure.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.RouterActivity
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.activity.society.SocietyPersonalHonorActivity
import com.valvavia.sly.android.activity.society.SocietyRecruitActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.dialog.AdImagePopup
import com.valvavia.sly.android.fragment.GameDetailRankingFragment
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.home.AlWallDetailFragment
import com.valvavia.sly.android.fragment.home.YsGameFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.fragment.society.SocietyPersonalRankingFragment
import com.valvavia.sly.android.fragment.society.SocietyRankingFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener2.DataListener
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 社团相关的
 */
class SocietyCallback(private val target: CallbackTarget?, private val type: Int) : JsonResponseCallback<ResponseItem<MySocietyBean?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<MySocietyBean?>?, target: CallbackTarget?) {
        // This is false when the item, its data or existSociety is null. A response with no data
        // is therefore stored as "no society".
        val value = item?.getData()?.existSociety == true
        SharedPreferenceUtil.setMySociety(value)
        // when takes the first matching branch. A target that is also a DataListener is
        // handled only by its earlier, more specific branch, so branches for
        // subtypes must sit above the broader ones they extend. Targets matching no branch are
        // ignored.
        when (target) {
            is BaseSearchFragment<*> -> {
                // Both generic-fragment checks use star projections, because the type argument
                // cannot be checked at runtime.
                target.updateMySociety(item.cast(), type)
            }
            is SocietyRankingFragment -> {
                target.onSocietyInfoLoaded(item.cast(), type)
            }
            is SocietyPersonalRankingFragment -> {
                target.handleSocietyInfo(item, type)
            }
            is P2PChatFragment -> {
                // Type 0 goes to onMySocietyLoaded. Every other value, including negatives, goes
                // to onSocietyItemLoaded.
                if (0 == type) {
                    target.onMySocietyLoaded(item)
                } else {
                    target.onSocietyItemLoaded(item)
                }
            }
            is BaseStartGameActivity -> {
                target.onMySocietyLoaded(item, type)
            }
            is GameDetailRankingFragment -> {
                target.onMySocietyLoaded(item.cast(), type)
            }
            is MessageCenterSocietyActivity -> {
                target.onSocietyLoaded(item.cast())
            }
            is PostDetailActivity -> {
                target.handleShareOrSociety(item.cast(), type)
            }
            is CommunityGroupActivity -> {
                target.shareGroupInvite(item.cast(), type)
            }
            is WebViewActivity -> {
                target.dispatchMySocietyAction(item.cast(), type)
            }
            is RouterActivity -> {
                target.updateMySociety(item.cast(), type)
            }
            is MainActivity -> {
                target.handleMySociety(item.cast(), type)
            }
            is SocietySquareActivity -> {
                target.updateCreateButton(item.cast())
            }
            is SocietyRecruitActivity -> {
                target.onMySocietyLoaded(item)
            }
            is AlWallDetailFragment -> {
                target.handleSocietyResponse(item.cast(), type)
            }
            is MyFragment -> {
                target.updateSociety(item, type)
            }
            is PublishDiscussActivity -> {
                target.onSocietyInfoResult(item)
            }
            is SocietyPersonalHonorActivity -> {
                target.handleMySocietyResult(item.cast(), type)
            }
            is TopicGroupActivity -> {
                target.shareGroup(item, type)
            }
            is YsGameFragment -> {
                target.handleSocietyResponse(item.cast(), type)
            }
            is PostDetailFragment -> {
                target.onSocietyResult(item, type)
            }
            is MessageCenterFragment -> {
                target.updateMySociety(item.cast(), type)
            }
            is com.valvavia.sly.android.fragment.outfit.AvatarSettingFragment -> {
                // The explicit type argument fixes what cast() yields, and toV2() is then applied
                // to that result. P2PMessageActivity below instead calls toV2() on the response
                // itself.
                target.onSocietyInfoLoaded(item.cast<MySocietyBean>().toV2(), type)
            }
            is VbBaseFragment<*> -> {
                // This broader base type comes after the specific fragment branches above.
                // Fragments of this type not matched earlier get the raw item through updateData.
                target.updateData(item, type)
            }
            is SelectVkActivity -> {
                target.onMySocietyLoaded(item.cast())
            }
            is AdImagePopup -> {
                target.updateSocietyBean(item.cast())
            }
            is GameHelp -> {
                target.onSocietyInfoLoaded(item, type)
            }
            is GameDetailActivity -> {
                target.onSocietyLoaded(item.cast(), type)
            }
            is com.valvavia.sly.android.activity.P2PMessageActivity -> {
                target.onSocietyResultLoaded(item.toV2())
            }
            is DataListener -> {
                // This is the final catch-all. Any target that is none of the types above but
                // implements DataListener gets the raw item.
                target.updateData(item, type)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        // The base class handles the error before any target is told.
        super.onFailure(call, error)
        // onFailure has no target parameter, so this when reads the stored field. Targets matching
        // none of these branches are not told of the failure.
        when (target) {
            is BaseSearchFragment<*> -> {
                target.updateMySociety(null, type)
            }
            is SocietyRankingFragment -> {
                // On failure this fragment is reached through updateData<Any>(null, type). On
                // success it is reached through onSocietyInfoLoaded instead.
                target.updateData<Any>(null, type)
            }
            is SocietyPersonalHonorActivity -> {
                target.handleMySocietyResult(null, type)
            }
            is com.valvavia.sly.android.activity.P2PMessageActivity -> {
                target.onSocietyResultLoaded(null)
            }
            is DataListener -> {
                target.updateData<Any>(null, type)
            }
        }
    }
}

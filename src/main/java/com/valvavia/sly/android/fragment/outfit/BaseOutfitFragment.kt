package com.valvavia.sly.android.fragment.outfit

import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseView
import com.blankj.utilcode.util.i1_2
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import kotlin.jvm.functions.Function0
import okhttp3.ResponseBody as f0_2

open class BaseOutfitFragment() {

    class RequestCallback(private val target: BaseView?, private val position: Int, private val url: String?) :
        JsonResponseCallback<ResponseItem<IntimateFriendsBean?>>(target, position) {
        override fun onSuccess(curResponse: ResponseItem<IntimateFriendsBean?>?, target: BaseView?) {
            Log.i("requestData", "onSuccess after ${IntimateFriendsBean::class.java}")
            // A target matching several of these types gets only the first matching branch's call,
            // so more specific types must stay above broader ones.
            when (target) {
                is VbBaseActivity -> target.updateData(curResponse, position)
                is BaseSearchFragment -> {
                    target.updateSearchRecommendation2(curResponse, position)
                }
                is InsertSocietyCardPopup -> {
                    target.showRecommendations(curResponse)
                }
                is HotSocietyView -> target.onMySocietyLoaded(curResponse, position)
                is SocietyPostBase -> target.updateMemberLevels(curResponse, position)
                is VbBaseFragment -> target.updateData(curResponse, position)
                is SocietyChatFragment -> target.updateMemberLevels(curResponse, position)
                is RecommendHotSocietyView -> target.onMySocietyLoaded(curResponse, position)
                is LoadingRequestListener -> target.updateData(curResponse, position)
            }
        }

        override fun onFailure(call: retrofit2.b_2<f0_2?>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            // On failure only these four target types are told, with a null response; every other
            // target gets no callback here.
            when (target) {
                is VbBaseActivity -> target.updateData(null, position)
                is BaseSearchFragment -> target.updateSearchRecommendation2(null, position)
                is VbBaseFragment -> target.updateData(null, position)
                is LoadingRequestListener -> target.updateData(null, position)
            }
        }
    }

    class ShowValue1Token : TypeToken<OutfitBean.ShowValue1Bean>()

    class MapTypeHolder {
        /**
         * Gson needs a subclass of TypeToken to keep the generic Map type, which erasure would
         * otherwise lose.
         */
        class StringMapToken : TypeToken<Map<String, String?>>()
    }

    class GridItemDecoration(private val fragment: BaseOutfitFragment) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager
            // Layouts other than a grid get no offsets.
            val gridLayoutManager = if (layoutManager is GridLayoutManager) layoutManager else return

            val itemCount = gridLayoutManager.spanCount
            val availableWidth = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
            val itemWidth = fragment.itemWidth
            val cacheSize = availableWidth / itemCount
            //左右中间的间隙
            if (itemCount == 1) return
            // Single-column grids return above, which keeps this divisor from being zero. With
            // 1000 px available, items 300 wide and 3 spans: (1000 - 900) / 2 = 50, in integer
            // division.
            val gap_1 = (availableWidth - itemWidth * itemCount) / (itemCount - 1)
            val spanSizeLookup = gridLayoutManager.spanSizeLookup
            val position = parent.getChildAdapterPosition(view)
            val spanIndex = spanSizeLookup.getSpanIndex(position, itemCount)
            // relative vertical position = position / itemCount
            val rvp = position / itemCount
            // Each item moves from its equal cell start (cacheSize * spanIndex) to where width
            // plus gap would put it. With the example above, cacheSize is 333, so span 1 gets 350
            // - 333 = 17 and span 2 gets 700 - 666 = 34.
            outRect.left = (itemWidth + gap_1) * spanIndex - cacheSize * spanIndex
            outRect.top = fragment.margin
        }
    }

    class ShopHandler(private val fragment: BaseOutfitFragment) :
        Handler() {
        override fun handleMessage(msg: Message) {
            // message 1 carries a Pair of two Long values for the time tick update
            if (msg.what == 1) {
                (msg.obj as? Pair<*, *>)?.let {
                    // A Pair holding anything other than Long values throws here; an obj that is
                    // not a Pair is ignored.
                    fragment.updateTimeTickSecond(1, it.first as Long?, it.second as Long?)
                }
            }
        }
    }

    object MarginFactory : Function0<Int> {
        override fun invoke(): Int = i1_2.b(12f)

    }

    object GoodsInfoFactory : Function0<MutableMap<String, GoodsDetailBean>> {
        override fun invoke(): MutableMap<String, GoodsDetailBean> = mutableMapOf()
    }
}

/*
 * Shows a dropdown anchored below a view that lists game search results, with a placeholder when
 * nothing matches. onCreate sets up the list and fills it with the constructor data.
 * updateSearchResults can be called again with new results and builds a fresh adapter each time.
 * The item click listener must be set before an adapter is built, because each adapter copies it
 * when created.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean.DataBean
import com.lxj.xpopup.XPopup

class SearchGamePopup(context: Context, private val searchGameList: MutableList<DataBean>) :
    AttachPopupView(context) {
    private var recyclerView: RecyclerView? = null

    private var itemClickListener: OnItemClickListener? = null

    fun updateSearchResults(searchGameList: MutableList<DataBean>) {
        val adapter = SearchGameSpinnerAdapter(R.layout.item_search_game_name, searchGameList)
        // This copies the current listener, so a listener set later only reaches the next adapter
        // built.
        adapter.setOnItemClickListener(itemClickListener)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_v4, null)
        emptyView.findViewById<ImageView>(R.id.empty_img)
            .setImageResource(R.drawable.empty_search_game_v4)
        // Text and image are set on a new view each call, so every adapter gets its own empty
        // view.
        emptyView.findViewById<TextView>(R.id.empty_message).text = "暂未搜索到该游戏"

        // The adapter shows this view in place of rows when searchGameList is empty.
        adapter.setEmptyView(emptyView)
        // Before onCreate, recyclerView is null, so the adapter is built but not attached.
        recyclerView?.adapter = adapter
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        updateSearchResults(searchGameList)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_search_game
    }

    /**
     * The width is used as both popup width and max width, so the dropdown is exactly that many
     * pixels wide.
     */
    fun showPopup(attachView: View?, width: Int) {
        Log.i("dev","showPopup: $width, screenWidth: ${ScreenUtils.getScreenWidth()}")
        // The popup has no status bar, navigation bar or dim background. It opens downward from
        // attachView with a scroll-and-fade animation and rounded corners.
        XPopup.PopupBuilder(context).atView(attachView).hasStatusBar(false).hasNavigationBar(false).hasShadowBg(false)
            .borderRadius(resources.getDimensionPixelOffset(R.dimen.banner_radius))
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupWidth(width).maxWidth(width)
            .asCustom(this)
            .show()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
}

/*
 * Shows a two-column grid of help topics and, after a tap, that topic's HTML in a read-only
 * RichEditor web view. initView sets up the editor, JsBridge and the article page, then the grid,
 * then requests the list; onHelpListLoaded and onDetailLoaded fill the grid and the detail.
 * Drawing a detail needs both the page's isReady call and a stored detail, so the bridge and
 * onDetailLoaded share the ready and detail fields, and whichever comes second draws the HTML.
 * Tapping the title returns to the grid.
 */
package com.valvavia.sly.android.fragment.game

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ViewClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.game.GameHelpDetailBean
import com.valvavia.sly.android.bean.game.GameHelpListBean
import com.valvavia.sly.android.databinding.FragmentGameHelpBinding
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.RichEditor

class GameHelpFragment: VbBaseFragment<FragmentGameHelpBinding>() {

    companion object{
        fun create(): GameHelpFragment{
            return GameHelpFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentGameHelpBinding {
        return FragmentGameHelpBinding.inflate(inflater, parent, attach)
    }

    /**
     * Sets up the editor for reading only: small font, transparent background, JavaScript on so
     * the page can call the bridge, and input off; loadDetailHtml runs it again before each
     * render.
     */
    private fun initEditor() {
        binding?.richEditor?.setEditorFontSize(11)
        binding?.richEditor?.setEditorBackgroundColor(Color.TRANSPARENT)
        binding?.richEditor?.setPadding(0, 10, 0, 10)
        binding?.richEditor?.settings?.allowFileAccess = true
        binding?.richEditor?.settings?.allowFileAccessFromFileURLs = false
        binding?.richEditor?.settings?.javaScriptEnabled = true
        binding?.richEditor?.setInputEnabled(false)
    }

    override fun initView() {
        initEditor()
        // Registered before the page is loaded so the page script can reach isReady under the name
        // android.
        binding?.richEditor?.addJavascriptInterface(JsBridge(binding?.richEditor), "android")
        binding?.richEditor?.setLoadURL(HttpUtil.getArticleDetailUrl() + "?viewOnly=1")

        binding?.helpRv?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            // Position indexes adapter.data, so the detail request id and the title come from the
            // same entry; the grid is hidden and the detail layout shown at once, before the
            // content arrives.
            adapter.setOnItemClickListener { _, v, position ->
                HttpUtilV2.loadHelpDetail(this, adapter.data[position].id)
                binding?.helpRv?.visibility = View.GONE
                binding?.detailLayout?.visibility = View.VISIBLE
                binding?.titleTv?.text = adapter.data[position].title
            }
            // The footer and empty-view contact links open the help page only when the host
            // activity is a BaseActivity; otherwise the tap does nothing.
            var footerView = LayoutInflater.from(recyclerView.context).inflate(R.layout.gh_footer_view, null)
            footerView.findViewById<View>(R.id.contact_tv).setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    (activity as? BaseActivity)?.openHelpPage()
                }
            })
            adapter.setFooterView(footerView)
            var emptyView = LayoutInflater.from(recyclerView.context).inflate(R.layout.game_help_empty_view, null)
            emptyView.findViewById<View>(R.id.contact_tv).findViewById<View>(R.id.contact_tv).setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    (activity as? BaseActivity)?.openHelpPage()
                }
            })
            adapter.setEmptyView(emptyView)
            recyclerView.adapter = adapter
        }
        // The title acts as the way back; clearing the HTML keeps the previous topic from showing
        // while the next one loads.
        binding?.titleTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                binding?.helpRv?.visibility = View.VISIBLE
                binding?.detailLayout?.visibility = View.GONE
                binding?.richEditor?.setHtml("")
            }
        })
        loadHelpList()
    }

    private fun loadHelpList(){
        HttpUtilV2.loadHelpItem(this)
    }

    /**
     * Lazy, so initView and onHelpListLoaded share one adapter created on first use.
     */
    private val adapter: BaseQuickAdapter<GameHelpListBean.Data, BaseViewHolder> by lazy { initAdapter() }

    private fun initAdapter(): BaseQuickAdapter<GameHelpListBean.Data, BaseViewHolder> {
        return object : BaseQuickAdapter<GameHelpListBean.Data, BaseViewHolder>(R.layout.item_game_help_view) {
            override fun convert(holder: BaseViewHolder, item: GameHelpListBean.Data) {
                holder.setText(R.id.name_tv, item.title)
            }
        }
    }

    fun onHelpListLoaded(item: ResponseItem<GameHelpListBean>?){
        adapter.setList(item?.data?.data)
    }

    /**
     * If the detail arrives first, onDetailLoaded only stores it and isReady later draws it; if
     * isReady fires first, it passes null content and onDetailLoaded draws again. ready is never
     * cleared.
     */
    private var ready = false
    private var detail: GameHelpDetailBean? = null

    inner class JsBridge(private val editor4: RichEditor?) :
            WebViewJsBridge(activity as BaseActivity, editor4) {
        override val editor: RichEditor?
            get() = editor4

        private fun loadDetailHtml(){
            initEditor()
            binding?.richEditor?.setHtml(detail?.content)
        }

        // Invoked from JavaScript when the editor page is ready
        @JavascriptInterface
        fun isReady(){
            // WebView calls interface methods off the main thread, so the view is touched only
            // inside runOnUiThread.
            ready = true
            activity.runOnUiThread(Runnable { loadDetailHtml() })
        }

    }

    fun onDetailLoaded(item: ResponseItem<GameHelpDetailBean>?){
        detail = item?.data
        if(ready){
            binding?.richEditor?.setHtml(detail?.content)
        }
    }

}

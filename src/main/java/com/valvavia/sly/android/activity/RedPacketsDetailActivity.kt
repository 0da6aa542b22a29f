/*
 * Shows the detail of one red packet, identified by an Int id taken from the launch intent.
 * onDataPrepared prepares list m and calls HttpUtil.getRedDetail with that id. The public
 * onRedDetailLoaded renders a response into the sender header, the packet's item, the claim
 * summary and the claim list, plus an extra section when the current user is the sender. It saves
 * the record in redRecord, which requestGoodsDetail reads later, and the public
 * onGoodsDetailLoaded opens the returned goods.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.EntityListCallback
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.ReceiveRedDetailAdapter
import com.valvavia.sly.android.adapter.ReceiveRedRecordAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.ReceiveRedDetail
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityRedPacketsDetailBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.lxj.xpopup.XPopup

class RedPacketsDetailActivity : VbBaseActivity<ActivityRedPacketsDetailBinding>() {
    companion object{

        const val EXTRA_RED_ID = "red_id"

        fun start(activity:Activity,redId:Int) {
            val intent = Intent(activity,RedPacketsDetailActivity::class.java)
            intent.putExtra(EXTRA_RED_ID,redId)
            activity.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityRedPacketsDetailBinding {
        return ActivityRedPacketsDetailBinding.inflate(inflater,container,true)
    }

    override fun onStatusReset() {
        binding?.b?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                onBackPressed()
            }
        })
        binding?.c?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                XPopup.Builder(this@RedPacketsDetailActivity)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .atView(view)
                    .asAttachList(arrayOf("红包记录"), null, { _, text ->
                        onRecordTypeSelected(text)
                    }, R.layout.attach_list_view, R.layout.attach_list_item_view)
                    .show()
            }
        })
        // requestGoodsDetail needs redRecord, which onRedDetailLoaded sets at the same time it
        // makes l visible; a click before that sends no request.
        binding?.l?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                requestGoodsDetail()
            }
        })
    }

    /**
     * Only the single menu label opens MyBillActivity, with 2 as its argument; any other text,
     * including null, is ignored.
     */
    private fun onRecordTypeSelected(it:String?) {
        when(it){
            "红包记录"->{
                MyBillActivity.start(this, 2)
            }
            else ->{

            }
        }
    }
    private var redRecord: ReceiveRedDetail.Record? = null

    /**
     * Uses the cached profile when one exists. Otherwise it asks UserInfoLoader to load this one
     * id and calls itself again from the callback, so the second pass reads the profile from the
     * cache. The header text is the result of getRemarkOrDefault for the profile's userid and
     * displayName, followed by the packet suffix.
     */
    private fun loadSenderInfo(userId:Long) {
        val profile = UserInfoLoader.instance.getCachedProfile(userId)
        if(profile!=null){
            GlideImageLoader.getInstance().loadInto(this,profile.avatar,binding?.p)
            binding?.q?.text = "${RemarkDBManager.getInstance()?.getRemarkOrDefault(profile.userid, profile.displayName)}的红包"
        } else {
            UserInfoLoader.instance.loadUsers(mutableListOf(userId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(entities: List<UserProfile3>) {
                    loadSenderInfo(userId)
                }
            })
        }


    }

    private fun requestGoodsDetail() {
        // Nothing is sent if redRecord or its goodsCode is null.
        redRecord?.goodsCode?.let {
            HttpUtil.getGoodsDetail(this,it)
        }
    }
    override fun onDataPrepared() {
        initStatusBar(R.color.transparent, lightMode = false)
        binding?.m?.layoutManager = LinearLayoutManager(this)
        binding?.m?.setHasFixedSize(true)
        requestRedDetail()
    }

    private fun requestRedDetail() {
        // A missing extra requests id 0.
        HttpUtil.getRedDetail(this,intent.getIntExtra(EXTRA_RED_ID,0))
    }

    fun onRedDetailLoaded(response: ResponseItem<ReceiveRedDetail>?) {
        response?.data?.let {
            // A missing userId falls back to 0.
            loadSenderInfo(it.userId?:0)
            //加载红包信息
            it.record?.let { record ->
                redRecord = record
                binding?.l?.visibility = View.VISIBLE
                // Type 1 shows an image and type 2 a value text; any other type leaves both
                // hidden.
                when(record.type){
                    1 -> {
                        binding?.j?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadInto(this,record.image,binding?.j)
                    }
                    2 -> {
                        binding?.h?.visibility = View.VISIBLE
                        binding?.i?.text = "${record.valX}"
                    }
                    else -> {
                    }
                }
            }
            // When the total and claimed counts are equal, every packet has been claimed. For
            // example, cunt 5 and times 45 give "5个红包，45秒被抢光", while times of 60 or more are
            // converted through AppUtil.secondsToMinutes. Otherwise cunt 10 and getCunt 3 show
            // "已领取3/10个".
            if(it.cunt == it.getCunt){//抢光了
                binding?.k?.text = "${it.cunt}个红包，${if((it.times?:0)<60) "${it.times}秒被抢光" else "${AppUtil.secondsToMinutes((it.times?:0).toLong())}分钟被抢光"}"
                binding?.g?.text = "总计"
            } else {
                binding?.k?.text = "已领取${it.getCunt}/${it.cunt}个"
                binding?.g?.text = "已领取"
            }
            // The list m gets its layout manager again here and a new adapter for each response,
            // so a repeated response replaces the previous list.
            binding?.m?.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@RedPacketsDetailActivity)
                adapter = ReceiveRedRecordAdapter(R.layout.rpd_item_view,it.recordList?.toMutableList())
            }
            val me = AppUtil.getCurrentUser()
            // This section is shown only when the current user's uid equals the packet's userId.
            if(me?.uid == it.userId){
                binding?.e?.visibility = View.VISIBLE
                // Status 3 or 4 also reveals n.
                if(it.status == 3 || it.status==4){
                    binding?.n?.visibility = View.VISIBLE
                }
                when(it.type){
                    1 -> {
                        binding?.f?.run {
                            visibility = View.VISIBLE
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(this@RedPacketsDetailActivity,LinearLayoutManager.HORIZONTAL,false)
                            // The last argument tells the adapter whether every packet has been
                            // claimed.
                            adapter = ReceiveRedDetailAdapter(R.layout.item_rpd_receive_view,it.details?.toMutableList(),it.cunt == it.getCunt)
                        }
                        binding?.o?.text = "该红包已超过领取时效，未领取完的礼物将自动退回至你的背包，请注意查收，如有疑问，请联系在线客服"
                    }
                    2 -> {
                        binding?.d?.run {
                            visibility = View.VISIBLE
                            // If every packet is claimed, only valX is shown; otherwise the text
                            // is claimed over total, so getVal 30 and valX 100 give "30/100".
                            text = if(it.cunt == it.getCunt) "${it.valX}" else "${it.getVal}/${it.valX}"
                        }
                        binding?.o?.text = "该红包已超过领取时效，未领取完的礼物将自动退回至你的余额，请注意查收，如有疑问，请联系在线客服"
                    }
                    else -> {

                    }
                }
            }
        }
    }
    fun onGoodsDetailLoaded(response: ResponseItem<GoodsDetailBean>?) {
        response?.data?.let {
            // Passes the returned goods' type and is_card to AppUtil.openGoods; null data does
            // nothing.
            AppUtil.openGoods(this,it.type,it.is_card)
        }
    }
}

/*
 * Centre popup telling a user that their yearly membership has lapsed. Background, title, stars,
 * badges and privilege rows are all styled by tier: type "hvip" or "vvip" is the high tier and
 * anything else is standard. Privilege rows come from a disk-cached JSON map, with each field
 * falling back to built-in lists. The renew button sets dismiss type 2 and requests section
 * "member_expire". Given that response, handleSectionClick jumps to the first section and
 * dismisses. Every dismissal ends by passing false to mCallback.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.google.gson.annotations.SerializedName
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PreviousInfo
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 年V宽限期弹窗（type=vip / hvip / vvip）。
 *
 * @param hostActivity 弹窗的宿主 Activity
 * @param previousInfo 过期信息（type/flag_days/flag_grace_days）
 */
class YearVipGracePopup(
    private val hostActivity: Activity,
    private val previousInfo: PreviousInfo
) : BaseCenterPopupView(hostActivity), LoadingRequestListener {

    /** VIP 权益条目 */
    class PrivilegeItem(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("desc")
        var desc: String? = null
    )

    /**
     * Each default list needs at least five entries, because fillPrivileges reads defaults[i] for
     * i from 0 to 4, one per row.
     */
    companion object {
        /** 普通 VIP 档（vip）权益条目 */
        private val vipPrivileges = listOf(
            PrivilegeItem("年V专属标识", "身份标识，彰显会员权益"),
            PrivilegeItem("游戏时长", "每日1小时，月赠5小时"),
            PrivilegeItem("速进专属通道", "每月赠5张1小时速进卡"),
            PrivilegeItem("VIP专属游戏", "专属游戏，会员优先畅玩"),
            PrivilegeItem("超值会员特权", "解锁15+项专属权益")
        )

        /** 高级会员档（hvip / vvip）权益条目 */
        private val vvipPrivileges = listOf(
            PrivilegeItem("年V专属标识", "身份标识，彰显会员权益"),
            PrivilegeItem("游戏时长", "每日2小时，月赠20小时"),
            PrivilegeItem("速进专属通道", "每月赠10张2小时速进卡"),
            PrivilegeItem("VVIP专属游戏", "专属游戏，会员优先畅玩"),
            PrivilegeItem("更多特权", "解锁15+项专属权益"),
        )
    }

    /** 当前选中的板块数据（含跳转信息） */
    private var sectionBean: SectionImageBean.SectionBean? = null
    /** 关闭回调：关闭时回传 false */
    var mCallback: Consumer<Any>? = null
    /** 续费按钮引用（用于点击时识别按钮） */
    private var renewButton: TextView? = null
    /** 关闭方式：1=其他点击关闭，2=点击续费按钮 */
    var mDismissType: Int? = null

    /**
     * This runs after any dismissal, renew or close, and the callback always gets false. A caller
     * must read mDismissType to tell the two apart.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        mCallback?.accept(false)
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(
            "YearVipGracePopup",
            "type=${previousInfo.type}, flag=${previousInfo.flag}, flag_days=${previousInfo.flag_days}, flag_grace_days=${previousInfo.flag_grace_days}"
        )

        // 整体背景（mipmap 资源）：普通 VIP / 高级会员
        findViewById<View>(R.id.llMain)?.setBackgroundResource(
            if (isHighTier()) R.mipmap.bg_vvip_year_expired else R.mipmap.bg_vip_year_expired
        )

        // 标题
        findViewById<TextView>(R.id.yearVipTitle)?.apply {
            text = if (isHighTier()) "您的年V高级会员已过期" else "您的年V标准会员已过期"
            setTextColor(
                android.graphics.Color.parseColor(if (isHighTier()) "#FF533110" else "#FF282B2E")
            )
        }

        // 卡头小星星
        val subStarRes = if (isHighTier()) R.mipmap.ic_year_vvip_sub_star else R.mipmap.ic_year_vip_sub_star
        findViewById<ImageView>(R.id.yearVipSubStar1)?.setImageResource(subStarRes)
        findViewById<ImageView>(R.id.yearVipSubStar2)?.setImageResource(subStarRes)

        // 权益条目：优先用后台配置覆盖默认
        fillPrivileges()

        // 已失效角标：普通 VIP / 高级会员
        val invalidBadgeBg = if (isHighTier()) R.drawable.bg_year_vip_grace_badge_vvip
        else R.drawable.bg_year_vip_grace_badge
        // Badges are found only by their exact text, and only two levels deep: card children that
        // are ViewGroups, then their direct TextView children. Changing the layout's text or
        // nesting hides a badge from this pass.
        findViewById<ViewGroup>(R.id.yearVipPrivCard)?.let { card ->
            for (i in 0 until card.childCount) {
                val row = card.getChildAt(i) as? ViewGroup ?: continue
                for (j in 0 until row.childCount) {
                    val tv = row.getChildAt(j) as? TextView ?: continue
                    if (tv.text == "已失效") {
                        tv.setBackgroundResource(invalidBadgeBg)
                    }
                }
            }
        }

        // 底部续费天数文字
        findViewById<TextView>(R.id.yearVipBottomText)?.let { tv ->
            val graceDays = previousInfo.flag_grace_days ?: 7
            // Only the day count is orange. If flag_grace_days is null, 7 is shown, so flag_days
            // 365 gives "已持续续费365天，到期7天内续费可保留标识".
            SpanUtils.with(tv)
                .append("已持续续费")
                .append("${previousInfo.flag_days}")
                .setForegroundColor(android.graphics.Color.parseColor("#FFF56F28"))
                .append("天，到期${graceDays}天内续费可保留标识")
                .create()
        }

        // 续费按钮：立即续费 → 请求 member_expire
        renewButton = findViewById<TextView>(R.id.yearVipRenewBtn)?.apply {
            // The popup itself handles the click, and the stored reference lets onClick recognise
            // this button.
            setOnClickListener(this@YearVipGracePopup)
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.closeButton)?.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_year_vip_grace

    /**
     * The cap is 312dp, converted to pixels for the current screen density.
     */
    override fun getMaxWidth(): Int = com.blankj.utilcode.util.SizeUtils.dp2px(312f)

    /**
     * 显示弹窗。
     */
    fun showDialog(callback: XPopupCallback? = null) {
        // Touching outside does not dismiss, so the close button and the renew flow are the ways
        // out that this class sets up.
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun onClick(v: View?) {
        if (v == renewButton) {
            // 立即续费：请求 member_expire 数据
            mDismissType = 2
            // The popup is not dismissed here. It stays open and goes away in handleSectionClick,
            // after the section data is handled.
            HttpUtil.requestSectionImage(this, "member_expire")
            return
        }
        // 其他点击（如关闭按钮）
        mDismissType = 1
        // Every click other than renew is marked type 1 and passed to the base class.
        super.onClick(v)
    }

    /**
     * 配置板块数据（含跳转信息），执行跳转后关闭弹窗。
     */
    fun handleSectionClick(res: ResponseItem<SectionImageBean>?, section: String) {
        // Only the first image is used. A null response or an empty list leaves sectionBean
        // unchanged, which is null unless an earlier call set it.
        res?.data?.let { data ->
            sectionBean = data.images?.getOrNull(0)
        }
        sectionBean?.let {
            // A null or non-numeric target_type becomes 0; for example "3" gives 3 and "abc" gives
            // 0.
            val targetType = it.target_type?.toIntOrNull() ?: 0
            AppUtil.handleTargetJump(
                hostActivity,
                targetType,
                it.title,
                it.target_value
            )
        }
        // The popup is dismissed even when no jump happened, so doAfterDismiss still reports
        // false.
        dismiss()
    }

    /** 根据标记决定是否为高级会员（hvip / vvip） */
    fun isHighTier(): Boolean {
        // The comparison ignores case, so "VVIP" counts as high tier. A null type is standard
        // tier.
        return "hvip".equals(previousInfo.type, ignoreCase = true)
            || "vvip".equals(previousInfo.type, ignoreCase = true)
    }

    /**
     * 从缓存读取后台配置的权益列表，覆盖默认 title/desc；缺失时用本地默认补齐。
     */
    fun fillPrivileges() {
        // The two arrays are matched by index: row i pairs tvTitle(i+1) with tvDesc(i+1), and both
        // must hold five ids to match the defaults.
        val titleIds = intArrayOf(
            R.id.tvTitle1, R.id.tvTitle2, R.id.tvTitle3, R.id.tvTitle4, R.id.tvTitle5
        )
        val descIds = intArrayOf(
            R.id.tvDesc1, R.id.tvDesc2, R.id.tvDesc3, R.id.tvDesc4, R.id.tvDesc5
        )
        // 缓存 "year_member_expire" 解析为 Map<String, List<PrivilegeItem>>，按 key 区分普通 VIP / 高级会员。
        val privilegeKey = if (isHighTier()) "hvip" else "vip" // isHighTier=true 对应高级会员(hvip/vvip)，false 对应普通 VIP
        // json 为 null/空 → list=null；解析失败 → 打印日志，list=null，全量走默认兜底。
        var list = try {
            val json: String? = CacheDiskUtils.getInstance().getString("year_member_expire")
            if (json.isNullOrEmpty()) {
                Log.i(
                    "YearVipGracePopup",
                    "fillPrivileges: year_member_expire 缓存Json为空，改用本地写死数据"
                )
                null
            } else {
                Log.i("YearVipGracePopup", "fillPrivileges: year_member_expire: $json")
                // A TypeToken keeps the generic map type, which a plain class literal would lose
                // to erasure.
                val type = object : com.google.gson.reflect.TypeToken<Map<String, List<PrivilegeItem>>>() {}.type
                // If the map has no entry for privilegeKey, get returns null and all five rows use
                // the defaults. Malformed JSON throws and is caught below.
                GsonUtils.fromJson<Map<String, List<PrivilegeItem>>>(json, type)
                    ?.get(privilegeKey)
            }
        } catch (e: Exception) {
            // 解析异常：统一改用本地写死兜底，不影响 UI 展示
            Log.e(
                "YearVipGracePopup",
                "fillPrivileges: year_member_expire 解析失败，改用本地写死数据, error=${e.message}"
            )
            null
        }

        Log.i(
            "YearVipGracePopup",
            "fillPrivileges: key=$privilegeKey, 数据源=${if (list.isNullOrEmpty()) "本地写死" else "后台字典表"}, size=${list?.size ?: 0}"
        )

        val defaults = if (isHighTier()) vvipPrivileges else vipPrivileges
        // Example: a cached list has 3 items and the second has a null desc. Rows 0 and 2 come
        // from the cache, row 1 uses its cached title with the default desc, and rows 3 and 4 are
        // fully default. Entries past the fifth are ignored.
        for (i in titleIds.indices) {
            val item = list?.getOrNull(i)
            // 字段缺失兜底：后台条目存在但 title/desc 为 null，或后台没此条目 → 用本地默认。
            val title = item?.title ?: defaults[i].title
            // Title and desc fall back separately, so one missing field does not discard the
            // other.
            val desc = item?.desc ?: defaults[i].desc
            if (item == null || item.title == null || item.desc == null) {
                Log.i(
                    "YearVipGracePopup",
                    "fillPrivileges[$i]: 后台缺条目/字段，该条用本地写死, title=$title"
                )
            }
            // A row whose view is missing from the layout is skipped without error.
            findViewById<TextView>(titleIds[i])?.text = title
            findViewById<TextView>(descIds[i])?.text = desc
        }
    }
}

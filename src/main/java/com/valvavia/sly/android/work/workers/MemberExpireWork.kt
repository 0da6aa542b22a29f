/*
 * Checks the user's membership data and shows at most one popup on the top activity: the grace
 * popup when the previous membership has flag 1 and it was not closed today, otherwise the first
 * AppUtil.memberExpireList entry that checkExpireState accepts. Each popup's callback stores the
 * server time under a uid-keyed CacheDiskUtils entry when handed false. Later checks compare that
 * value with the current server time by calendar day, so each popup shows at most once a day. When
 * nothing is shown, MainActDialogEvent(3) is posted at once; a shown popup leaves that to its
 * dismiss listener.
 */
package com.valvavia.sly.android.work.workers

import android.content.Context
import android.util.Log
import androidx.core.util.Consumer
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.valvavia.sly.android.bean.MemberExpireBean
import com.valvavia.sly.android.bean.MemberInfoBean
import com.valvavia.sly.android.dialog.MemberExpirePopup
import com.valvavia.sly.android.dialog.YearVipGracePopup
import com.valvavia.sly.android.event.MainActDialogEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.DateUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class MemberExpireWork(
    c: Context, wp: WorkerParameters
) : Worker(c, wp), LoadingRequestListener {
    /**
     * Only starts HttpUtil.requestMemberInfo with this worker as listener, then reports success
     * whenever that call returns, whatever the response.
     */
    override fun doWork(): Result {
        HttpUtil.requestMemberInfo(this)
        return Result.success()
    }

    /**
     * A null item or data makes every expiry entry fail, because f21 and f3 both stay false, so
     * only the event is posted.
     */
    fun showExpireDialog(item: ResponseItem<MemberInfoBean>?) {
        val activity = ActivityUtils.getTopActivity()
        val infoBean = item?.data

        // 年度会员宽限期弹窗
        if (needYearVipGrace(infoBean)) {
            // needYearVipGrace can return true only through flag == 1, which proves infoBean and
            // previous_info are non-null here.
            val fragment = YearVipGracePopup(activity!!, infoBean!!.previous_info!!)
            fragment.mCallback = Consumer { recordYearVipGraceClosed(infoBean, it) }
            fragment.showDialog(YearVipGraceDismissListener())
            return
        }

        var anyFit = false

        // 今天已关闭过宽限期弹框时，不再展示会员到期弹框
        if (isYearVipGraceClosedToday(infoBean)) {
            EventBus.getDefault().post(MainActDialogEvent(3))
            return
        }
        // 会员到期弹框
        val list = AppUtil.memberExpireList
        if (list != null) {
            // List order decides priority: the first accepted entry is shown and the loop stops.
            for (bean in list) {
                val bol = checkExpireState(bean, infoBean)
                if (bol.first) {
                    anyFit = true
                    val fragment = MemberExpirePopup(activity!!, computeExpireType(bean.expireType, infoBean))
                    // Days from checkExpireState: days left for type 4 matches, days since the
                    // previous expiry otherwise.
                    fragment.mLastDays = bol.second
                    fragment.mCallback = Consumer { recordMeClosedToday(infoBean, it) }
                    fragment.showDialog(MemberExpireDismissListener())
                    break
                }
            }
        }

        if (!anyFit) {
            EventBus.getDefault().post(MainActDialogEvent(3));
        }
    }

    /**
     * 判断是否需要展示会员到期弹框，并返回弹框中展示的天数
     */
    fun checkExpireState(expireBean: MemberExpireBean? = null, info: MemberInfoBean? = null): Pair<Boolean, Long> {
        // A missing or non-numeric stored value becomes 0, which never falls on today, so f1 is
        // true.
        val closedToday = CacheDiskUtils.getInstance().getString(AppUtil.currentUser?.uid.toString() + "_me_closedToday", null)?.toLongOrNull() ?: 0L
        // The server ts is in seconds; it is scaled to milliseconds, and the device clock is used
        // when it is absent.
        val currentTs = info?.ts?.times(1000) ?: System.currentTimeMillis()
        val f1 = !DateUtil.isSameDay(closedToday, currentTs)  // 今天还未关闭过会员弹框
        val userInfo = info?.member_info?.using
        val f2 = AppUtil.isVipType(userInfo)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
        val nowMs = info?.ts?.times(1000) ?: System.currentTimeMillis()
        var f21 = false
        var expireDays : Long = -1L
        try {
            val items = info?.member_info?.items
            if (items != null) {
                for (item in items) {
                    val endTime = sdf.parse(item?.expired_at ?: "")
                    // The parsed date is midnight of the expiry day, and one day is added before
                    // truncating. At 10:00 on the 1st, an expiry on the 3rd gives 1d14h plus 1d,
                    // so 2.
                    val diff = TimeUnit.MILLISECONDS.toDays(endTime?.time!! - nowMs + 86400000L)
                    // This keeps the last item's value even when no item matches.
                    expireDays = diff
                    Log.i("Work_MemberExpire", "got on same day = ${DateUtil.isSameDay(info?.ts?.times(1000) ?: 0L, sdf.parse(info?.member_info?.join_at ?: "").time)}")
                    // A null expireBean or unparsable date throws here and is caught below,
                    // leaving f21 false. The join_at check rejects a membership that started on
                    // the server's current day.
                    if (diff >=0 && endTime.before(Date(nowMs + expireBean!!.daySize * 24 * 60 * 60 * 1000L))
                        && !DateUtil.isSameDay(info?.ts?.times(1000) ?: 0L, sdf.parse(info?.member_info?.join_at ?: "").time)) {
                        f21 = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Work_MemberExpire", "parse")
        }

        // 上一期会员已过期的天数
        var previousExpiredDays : Long = -1L
        var f3 = false
        try {
            // Whole days since midnight of the previous expiry, floored at 0: at 10:00 on the 5th,
            // an expiry on the 2nd gives 3. A null previous_info or expired_at throws, keeping -1
            // and f3 false.
            previousExpiredDays = maxOf(0L, TimeUnit.MILLISECONDS.toDays(nowMs - (sdf.parse(info?.previous_info?.expired_at!!)?.time ?: System.currentTimeMillis())))
            // Elvis binds tighter than ||, so a null dayStep counts as false and the daySize
            // equality is still tested.
            f3 = expireBean?.dayStep?.any { previousExpiredDays == it.toLong() } ?: false || (expireBean != null && previousExpiredDays == expireBean.daySize.toLong())

        } catch (e: Exception) {
            Log.e("Work_MemberExpire", "parse_expired")
        }
        // Type 4 needs a VIP-type current membership expiring soon; type 8 needs a day count hit
        // since the previous expiry. Both also need no close recorded today.
        val result = f1 && (expireBean?.expireType == 4 && f2 && f21 || expireBean?.expireType == 8 && f3)
        Log.i("Work_MemberExpire", "result=$result. f1=$f1, f2=$f2, f21=$f21, f3=$f3。expireType=${expireBean?.expireType}, expireDays=$expireDays, expiredDays=$previousExpiredDays")
        return result to if (f2 && f21) expireDays else previousExpiredDays
    }

    /**
     * 上一期会员已过期，且今天还未关闭过宽限期弹框时展示宽限期弹框
     */
    fun needYearVipGrace(info: MemberInfoBean?): Boolean {
        val hasExpired = info?.previous_info?.flag == 1
        if (!hasExpired) {
            return false;
        }
        return !isYearVipGraceClosedToday(info)
    }

    fun isYearVipGraceClosedToday(info: MemberInfoBean?): Boolean {
        val hasExpired = info?.previous_info?.flag == 1
        if (!hasExpired) return false
        val yearVipGraceClosedToday = CacheDiskUtils.getInstance().getString(AppUtil.currentUser?.uid.toString() + "_yearVipGrace_closedToday", null)?.toLongOrNull() ?: 0L
        val currentTs = info?.ts?.times(1000) ?: System.currentTimeMillis()
        return DateUtil.isSameDay(yearVipGraceClosedToday, currentTs)
    }

    /**
     * Bit 1 is ORed in for vip, and otherwise bit 2 for vvip or hvip, in either the current or
     * previous type, ignoring case. For example, type 4 with using "VVIP" gives 6.
     */
    fun computeExpireType(expireType: Int, info: MemberInfoBean?): Int {
        var result = expireType
        // VIP 身份
        if ("vip".equals(info?.member_info?.using, true) ||
                "vip".equals(info?.previous_info?.type, true)) {
            result = result or 1
        }
        // VVIP、HVIP 身份
        else if ("vvip".equals(info?.member_info?.using, true) ||
                "vvip".equals(info?.previous_info?.type, true) ||
                "hvip".equals(info?.member_info?.using, true) ||
                "hvip".equals(info?.previous_info?.type, true)) {
            result = result or 2
        }
        return result
    }

    companion object {
        private fun recordYearVipGraceClosed(info: MemberInfoBean, it: Any?) {
            // Only a Boolean false records the close; true, null or any other value leaves
            // tomorrow's and today's checks unchanged.
            if (it == false) {
                // 记录用户当天已经关闭过宽限期弹框
                CacheDiskUtils.getInstance().put(
                    AppUtil.currentUser?.uid.toString() + "_yearVipGrace_closedToday", (info.ts?.times(1000) ?: System.currentTimeMillis()).toString()
                )
            }
        }

        /**
         * Writes the key read by checkExpireState, so the expiry popup stays hidden for the rest
         * of that server day.
         */
        private fun recordMeClosedToday(info: MemberInfoBean?, it: Any?) {
            if (it == false) {
                // 记录用户当天已经关闭过会员到期弹框
                CacheDiskUtils.getInstance().put(AppUtil.currentUser?.uid.toString() + "_me_closedToday", (info?.ts?.times(1000) ?: System.currentTimeMillis()).toString())
            }
        }
    }
}

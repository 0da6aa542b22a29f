package channel

import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.http.ResponseItem

/** A screen that joins a game's world chat channel and hears the answer (JoinWorldChannelCallback). */
interface WorldChannelJoinListener {
    fun onJoinResult(response: ResponseItem<JoinWorldChannelBean>?, requestCode: Int)
}

package eventbus

import org.greenrobot.eventbus.EventBus

object EventBusHub {
    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)

    @JvmStatic
    fun register(subscriber: Any) = EventBus.getDefault().register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
}

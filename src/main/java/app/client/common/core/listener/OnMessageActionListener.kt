package app.client.common.core.listener

import listener.OnMessageClickListener

/** The actions on a chat message, as a class; adds the resend of a message that failed. */
abstract class OnMessageActionListener<T> : OnMessageClickListener<T> {
    open fun onResend(dataBean: T) {}
}

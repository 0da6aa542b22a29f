package shared.core.base.app.watcher

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that tells its [listener] before and after each change of the text. */
class TextWatcherAdapter(private val listener: Listener) : TextWatcher {

    interface Listener {
        fun beforeChanged()

        fun afterChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = listener.beforeChanged()

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = listener.afterChanged()
}

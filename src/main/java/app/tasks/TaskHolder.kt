/*
 * Provides one shared TaskHolder instance and an overridable Runnable that carries a nullable
 * callback and tag.
 */
package app.tasks

import androidx.core.util.Consumer

class TaskHolder {



    companion object {
        @JvmField
        val instance = TaskHolder()
    }


    open class ConsumerTask : Runnable{
        var callback :Consumer<Any>? =null
        var tag : String ? =null

        /**
         * The body is empty, so running a plain ConsumerTask has no effect.
         */
        override fun run() {
        }


    }

}

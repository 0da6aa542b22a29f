package floatball

import android.app.Service
import com.valvavia.sly.android.view.FloatWindowManager

/**
 * Shows the float ball service's overlay ball while the app is away (start) and hides it when the
 * app is in front again (stop); both may be called again and again.
 */
class FloatBallServiceController private constructor() {
    private var service: Service? = null

    fun attach(service: Service) {
        this.service = service
    }

    fun start() {
        service?.let { FloatWindowManager.getInstance(it.applicationContext).setFloatBallVisible(true) }
    }

    fun stop() {
        service?.let { FloatWindowManager.getInstance(it.applicationContext).setFloatBallVisible(false) }
    }

    companion object {
        private val controller = FloatBallServiceController()

        @JvmStatic
        fun getInstance(): FloatBallServiceController = controller
    }
}

package com.valvavia.sly.android.common

import com.valvavia.sly.android.util.LoadingRequestListener

/** A request owner that is no screen (a helper): it shows no loading and handles the answers it overrides. */
open class RequestListener : LoadingRequestListener

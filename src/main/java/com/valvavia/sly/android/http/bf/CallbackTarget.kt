package com.valvavia.sly.android.http.bf

/** The request owner under the name the callbacks import. */
typealias CallbackTarget = app.base.BaseView

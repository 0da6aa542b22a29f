package app.base

/** The request owner under the name most callers import. */
typealias BaseView = com.valvavia.sly.android.http.bf.CallbackTarget

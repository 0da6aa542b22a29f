package com.valvavia.sly.android.bean

data class BindingStateBean(
    var password: Boolean = false
)

package com.valvavia.sly.android.common

/** The animated icons of the main page's bottom tabs, by their Lottie file in the assets. */
enum class LottieAnimation(val value: String) {
    HOME("lottie/tab_home.json"),
    ROOM("lottie/tab_room.json"),
    MESSAGE("lottie/tab_message.json"),
    COMMUNITY("lottie/tab_community.json"),
    MY("lottie/tab_my.json")
}

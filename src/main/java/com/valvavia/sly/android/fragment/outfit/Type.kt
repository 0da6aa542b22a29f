package com.valvavia.sly.android.fragment.outfit

/**
 * Outfit types. The ordinal is the type id the server uses; 9 to 15 are the game items (see
 * ShopActivity.isOutfitType). The first eight stand in the order of the outfit setting tabs.
 */
enum class Type(val title: String) {
    AVATAR_FRAME("头像框"),
    BUSINESS("名片卡"),
    BADGE("徽章"),
    CHAT_BUBBLE("聊天气泡"),
    MIKE_WAVE("麦位声波"),
    ENTER_EFFECT("进场特效"),
    PAGE_EFFECT("主页特效"),
    CARD("卡券"),
    MIKE_UP_EFFECT("上麦特效"),
    PAINT_FRAME("画框"),
    PAINT("画作"),
    TIME_CARD_PROPS("时长卡"),
    EXPERIENCE_PROPS("体验卡"),
    REWARD_PROPS("奖励卡"),
    FREE_INPUT_PROPS("自由输入卡"),
    LEVEL_PROPS("等级卡");

    companion object {
        /** The types shown as tabs of the outfit setting screen, in tab order. */
        fun tabTypes(): List<Type> = values().take(CARD.ordinal + 1)

        fun of(type: Int?): Type? = type?.let { values().getOrNull(it) }
        fun fromOrdinal(type: Int?): Type? = of(type)
        fun getByType(type: Int?): Type? = of(type)
        fun findByCode(code: Int?): Type? = of(code)

        fun findByTitle(title: String?): Type? = values().firstOrNull { it.title == title }
        fun fromTitle(title: String?): Type? = findByTitle(title)
        fun getByTitle(title: String?): Type? = findByTitle(title)

        private fun byName(name: String?): Type? = values().firstOrNull { it.name == name }

        /** The tab index of the type named [name], or null when it has no tab. */
        fun tabIndexOf(name: String?): Int? = tabTypes().indexOf(byName(name)).takeIf { it >= 0 }
        /** The tab index of the type named or titled [outfitType] (the shop passes its tab's title, the others a type's name). */
        fun indexOfOutfitType(outfitType: String?): Int? =
            tabIndexOf(outfitType) ?: tabTypes().indexOf(findByTitle(outfitType)).takeIf { it >= 0 }

        /** The type id of the type named [name], or null. */
        fun typeIdOf(name: String?): Int? = byName(name)?.ordinal
    }
}

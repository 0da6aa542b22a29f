/*
 * Holds the string keys under which values are written to and read from a cache. They sit in a
 * companion object, so callers write CacheKeys.NAME without creating an instance.
 */
package com.valvavia.sly.android.common

/**
 * desc 缓存key
 */
class CacheKeys {
    /**
     * Each value is a const val, a compile-time constant that Kotlin inlines at every use. A
     * changed string takes effect only in code compiled against it.
     */
    companion object {
        /**
         * Values must stay distinct from one another, since two constants with the same string
         * would address the same cache entry.
         */
        const val EMOJI_FACE_HOST = "emoji_face_host"
        const val ROOM_FOLLOW_GUIDE_DURATION = "room_follow_guide_duration"

        const val ROOM_GIFT_RED_PACKETS_IMAGE_URL = "room_gift_red_packets_image_url"
        const val ROOM_GIFT_RED_PACKETS_INDEX = "room_gift_red_packets_index"
        const val NIM_ERROR_CODE_MAP = "nim_error_code_map"
        const val GAME_SCENE_IS_SHOW = "game_scene_is_show"

        /**
         * pk游戏总血条
         */
        const val PK_GAME_TOTAL_BLOOD = "pk_game_total_blood"

        /**
         * vb推荐标签
         */
        const val VB_RECOMMEND_LABEL = "vb_recommend_label"

        const val INTERNET_NUMBER_URL = "internet_number_url"

        /**
         * 上传封面最大数量
         */
        const val UPLOAD_COVER_MAX_NUM = "upload_cover_max_num"

        /**
         * 你画我猜题目ID
         */
        const val DRAW_GUESS_TOPIC_ID = "draw_guess_topic_id"

        /**
         * 世界聚会
         */
        const val SG_GROUP_PARTY_WORLD = "SG_group_party_world"

        /**
         * 会员特权好友数量限制
         */
        const val SG_MEMBER_PRIVILEGE_FRIEND_LIMIT = "SG_member_privilege_friend_limit"

        /**
         *会员信息
         */
        const val MEMBER_PRIVILEGE_INFO = "member_privilege_info"
        /**
         * Most values are the constant's name in lowercase. The SG_ keys above keep the uppercase
         * SG prefix in their strings, so lookups must use the exact case.
         */
        const val MEMBER_LEVEL_ICONS = "member_level_icons"
        const val MINE_MEMBER_INFO = "mine_member_info"

        /**
         * 我的-会员特权列表
         */
        const val MINE_MEMBER_PRIVILEGE_LIST = "mine_member_privilege_list"

        const val CARE_SHARK_WEB_URL = "care_shark_web_url"

        //炸了鸭
        const val BOMB_DUCK_WEB_URL = "bomb_duck_web_url"
        /**
         * Changing any of these strings leaves values already stored under the old string out of
         * reach through the new key.
         */
        const val DRAW_AND_GUESS_WEB_URL = "draw_and_guess_web_url"

        const val SECRET_PAINTER_WEB_URL = "secret_painter_web_url"

        const val LIARS_BAR_WEB_URL = "liars_bar_web_url"

        /**
         * 游戏小宝宝uid
         */
        const val KEY_GAME_BABY_UID = "key_game_baby_uid"

        /**
         * 游戏小宝宝详情
         */
        const val KEY_GAME_BABY_INFO = "key_game_baby_info"
    }
}

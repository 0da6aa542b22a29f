/*
 * Models a page of society recruitment rows: rows holds the entries and totalRows the overall
 * count. Each RecruitsRows is an adapter item that can carry a nullable list of societies and a
 * nullable single recruit post. The nested beans describe the post (content, welfare, activity
 * standard, games, edit flag) and the society (name, creator, member counts, level, nameplate).
 */
package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import com.valvavia.sly.android.bean.GameLibraryBean

class SocietyRecruitsListBean {

    var rows: List<RecruitsRows>? = null

    var totalRows: Int = 0

    /**
     * itemType defaults to the ordinal of StBaseAdapter.Type.DEFAULT and is passed to AdapterItem.
     */
    class RecruitsRows(itemType: Int = StBaseAdapter.Type.DEFAULT.ordinal): AdapterItem(itemType) {
        var type: Int = 0

        var societyList: List<SocietyBean>? = null

        var societyRecruit: SocietyRecruitBean? = null

        class SocietyRecruitBean {
            var id: Long = 0
            /**
             * version starts at 1, while id starts at 0.
             */
            var version: Int = 1
            var createTime: String = ""
            var updateTime: String = ""
            var societyNo: String = ""
            var content: String = ""
            var welfare:String?=null//福利
            var activeVal:String?=null//活跃标准
            var games:List<GameLibraryBean.DataBean>?=null
            var society: SocietyBean? = null
            var editable:Boolean=false //是否可编辑

        }

        class SocietyBean {
            var name: String = ""
            var createUserName: String = ""
            var createUserAvatar: String = ""
            var societyNo: String = ""
            var memberLimit: Int = 0
            var memberCount: Int = 0
            var level: Int = 0
            var applyCondition: String? = null
            var nameplateLimit: Int = 0
            var nameplate: String = ""
            var levelNameplate: String = ""
            var showAvatar: String = ""
            var categories: List<String>? = null
        }
    }
}

package com.valvavia.sly.android.db

import com.valvavia.sly.android.bean.society.Society

/** The societies the app has loaded, by society number; a newer load of a society replaces the older. */
class SocietyCache private constructor() {

    private val societies = HashMap<String, Society>()

    fun put(society: Society?) {
        val no = society?.societyNo ?: return
        societies[no] = society
    }

    companion object {
        private val instance = SocietyCache()

        @JvmStatic
        fun get(): SocietyCache = instance
    }
}

package com.valvavia.sly.android.db

import com.valvavia.sly.android.bean.society.Society

/**
 * The societies whose detail page was loaded in this run, kept in memory by society number.
 */
class SocietyCache private constructor() {
    private val societies = HashMap<String, Society>()

    fun put(society: Society) {
        societies[society.societyNo] = society
    }

    companion object {
        private val instance = SocietyCache()

        @JvmStatic
        fun get(): SocietyCache = instance
    }
}

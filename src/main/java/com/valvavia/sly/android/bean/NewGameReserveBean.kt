/*
 * Plain mutable holder for a page of reserve entries: the outer object carries the head time and
 * the row and page counters, and each nested ReserveBean describes one entry. Every field starts
 * as null or zero.
 */
package com.valvavia.sly.android.bean

class NewGameReserveBean {

    var reserveHeadTime: String? = null
    var totalRows = 0
    var totalPage = 0
    /**
     * Stays null rather than empty until it is assigned, so callers must check it before
     * iterating.
     */
    var rows: MutableList<ReserveBean>? = null

    class ReserveBean {
        var id = 0L
        var logo: String? = null
        var image: String? = null
        var name: String? = null
        var imageVertical : String? = null
        var reserveTime: String? = null
        var imageSquare: String? = null
        var type = 0
        var markImage: String? = null
        var tagNames: String? = null
        var reserveCount = 0
        var memberType: String? = null
        var reserveStatus = 0
    }
}

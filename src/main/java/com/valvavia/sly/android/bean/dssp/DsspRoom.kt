/*
 * Holds one room ID string, which defaults to "0" until assigned.
 */
package com.valvavia.sly.android.bean.dssp

class DsspRoom {
    var room_id: String = "0"
}

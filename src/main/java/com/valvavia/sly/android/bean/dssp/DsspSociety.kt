/*
 * Holds one society number string, which defaults to "0" until assigned.
 */
package com.valvavia.sly.android.bean.dssp

class DsspSociety {
    var society_no: String = "0"
}

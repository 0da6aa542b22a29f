/*
 * Mutable holder for a numeric target type with its title, value and section text.
 */
package com.valvavia.sly.android.bean.dssp

class DsspTargetType {
    var target_type = -1
    var title = ""
    var target_value = ""
    var section = ""
}

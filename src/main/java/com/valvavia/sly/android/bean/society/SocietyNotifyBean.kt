/*
 * Holds one page of notify items with total item and page counts.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

data class SocietyNotifyBean(
        var totalCount: Int,
        var totalPageCount: Int,
        var list: List<NotifyItem>): Serializable

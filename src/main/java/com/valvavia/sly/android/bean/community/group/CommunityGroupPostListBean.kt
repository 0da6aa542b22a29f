/*
 * Holds a page of Data entries with tokens, per_page and total, all nullable.
 */
package com.valvavia.sly.android.bean.community.group

data class CommunityGroupPostListBean(  var tokens: List<String>? = null,  var data: List<Data>? = null,  var per_page: Int? = null,  var total: Int? = null)

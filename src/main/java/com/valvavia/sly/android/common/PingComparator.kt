/*
 * Orders node ping results from lowest to highest ping, for sorting nodes by measured latency.
 */
package com.valvavia.sly.android.common

import com.valvavia.sly.android.bean.NodePingResult

class PingComparator : Comparator<NodePingResult> {

    override fun compare(o1: NodePingResult, o2: NodePingResult)= compareValues(o1.ping, o2.ping)
}

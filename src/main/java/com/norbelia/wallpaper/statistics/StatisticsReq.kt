package com.norbelia.wallpaper.statistics

/**
 * One analytics event, sent as the query of the statistics endpoint.
 */
class StatisticsReq {
    var type: String? = null
    var action: String? = null
    var ex1: String? = null
    var ex2: String? = null
}

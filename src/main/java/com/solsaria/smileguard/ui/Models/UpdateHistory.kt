/*
 * Holds one update history entry: an id, its topics and an update date string.
 */
package com.solsaria.smileguard.ui.Models

data class UpdateHistory(
    var id: Int,
    var topics: String?,
    var update_date: String?
)

/*
 * Holds a site name paired with its number, no.
 */
package com.solsaria.smileguard.ui.Models

data class SiteList(
    var no: Int,
    var siteName: String
)

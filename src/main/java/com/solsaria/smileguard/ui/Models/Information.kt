/*
 * Holds one information page: an id, a title, a description and an Int pageImages value.
 */
package com.solsaria.smileguard.ui.Models

data class Information(
    var idInfo: Int,
    var pageTitle: String,
    var pageDescription: String,
    var pageImages: Int
)

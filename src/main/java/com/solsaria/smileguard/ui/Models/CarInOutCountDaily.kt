/*
 * Holds one site's daily car-in, car-out and car-park service counts for a date string.
 */
package com.solsaria.smileguard.ui.Models

data class CarInOutCountDaily(
    var comp_id: String?,
    var comp_site_id: String?,
    var count_of_in: Int,
    var count_of_out: Int,
    var service_car_park: Int,
    var date: String?
)

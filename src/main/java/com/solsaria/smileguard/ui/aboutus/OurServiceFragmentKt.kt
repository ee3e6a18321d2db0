@file:JvmName("OurServiceFragmentKt")

package com.solsaria.smileguard.ui.aboutus

/**
 * The constants are private to this file, so the repeated names do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

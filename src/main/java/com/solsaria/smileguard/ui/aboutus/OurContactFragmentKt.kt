@file:JvmName("OurContactFragmentKt")

package com.solsaria.smileguard.ui.aboutus

/**
 * These are the same key strings that OurContactFragment uses as literals.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

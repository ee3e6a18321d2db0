@file:JvmName("ConfirmTakePictureFragmentKt")

package com.solsaria.smileguard.ui.dialog

/**
 * These are the argument keys, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

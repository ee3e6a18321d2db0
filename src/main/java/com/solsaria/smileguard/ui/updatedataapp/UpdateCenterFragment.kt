package com.solsaria.smileguard.ui.updatedataapp

import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers

private const val ARG_TOPIC = "topic"

/**
 * Visible package-wide and must be assigned before first read.
 */
lateinit var appPrefers: AppPrefers
lateinit var smgUtil: SmileGaurdUtils

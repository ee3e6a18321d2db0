package com.solsaria.smileguard.ui.dialog

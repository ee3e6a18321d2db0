package com.solsaria.smileguard.ui.takephoto

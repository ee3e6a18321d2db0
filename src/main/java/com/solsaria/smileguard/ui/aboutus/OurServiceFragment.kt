package com.solsaria.smileguard.ui.aboutus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solsaria.smileguard.R

/**
 * The constants are private to this file, so the repeated names do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The "our service" page behind nav_our_service. The navigation graph creates it with no
 * arguments; it only shows its layout.
 */
class OurServiceFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_our_service, container, false)
    }
}

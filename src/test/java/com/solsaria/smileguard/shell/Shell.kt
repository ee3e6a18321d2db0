package com.solsaria.smileguard.shell

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Every fragment shown anywhere in the activity, dialogs included. */
fun allFragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

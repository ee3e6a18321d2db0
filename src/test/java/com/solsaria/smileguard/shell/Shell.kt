package com.solsaria.smileguard.shell

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.prefers.AppPrefers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Launches MainActivity as login starts it, on a licensed site; first run only when asked. */
fun launchMain(firstRun: Boolean = false, daysLeft: Long = 365): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    TestSupport.licensedSite(context, daysLeft)
    AppPrefers(context).isFirst = !firstRun
    // Robolectric decodes no sound; the car-out screens load their beeps.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    launched += controller
    idle()
    return controller.get()
}

/** Pausing ends MainActivity's sync loop, so none outlives its test. */
fun closeMain() {
    launched.forEach { it.pause() }
    launched.clear()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Work done on background threads comes back through the main looper. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(100)
        idle()
    }
}

/** The screen on top (dialogs aside): the last one MainActivity opened, else the drawer's screen. */
fun top(activity: MainActivity): Fragment {
    val last = activity.supportFragmentManager.fragments.last { it !is DialogFragment }
    return if (last is NavHostFragment) last.childFragmentManager.primaryNavigationFragment!! else last
}

/** Every fragment shown anywhere in the activity, dialogs included. */
fun allFragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/*
 * Robolectric tests of SplashActivity's start-up. On a first start it copies the local database,
 * records and shows the app version, and opens the login screen after two seconds. With a stored
 * staff id and an unchanged version, it opens the main screen at once. A stored version that
 * differs resets the staff id, cache file and company row before going to login. The started
 * activity is read from the shadow's queue of started intents.
 */
package com.solsaria.smileguard.splash

import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CompanyLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.Company
import com.solsaria.smileguard.ui.login.LoginActivity
import com.solsaria.smileguard.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The installed versionName, which the splash both shows and stores.
     */
    private val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * Class name of the next activity the splash asked to start, or null if there is none; each
     * call takes that intent off the shadow's queue.
     */
    private fun nextScreen(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstStartCopiesDatabaseShowsVersionAndOpensLoginAfterTwoSeconds() {
        // Taken before the splash is built, so the deadlines below are measured from its launch.
        val start = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals("${context.getString(R.string.version)} $version",
            activity.findViewById<TextView>(R.id.tv_smg_version)!!.text.toString())
        assertTrue(context.getDatabasePath(context.getString(R.string.Local_Database_Name)).exists())
        assertEquals(version, AppPrefers(context).app_version)
        // Idles the main looper to start + 1999 ms, one millisecond short of two seconds, when no
        // activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()))
        assertNull(nextScreen(activity))
        // Another 100 ms passes the two-second mark, so the login screen must have been started by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(LoginActivity::class.java.name, nextScreen(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedStaffOpensMainUntilTheAppVersionChanges() {
        val prefs = AppPrefers(context)
        prefs.app_version = version
        prefs.staffID = "C00001-0001"
        // With the version matching and a staff id stored, MainActivity is started during setup
        // without any idling.
        val main = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextScreen(main))
        assertTrue(main.isFinishing)

        // Another version clears the cache, the settings and the database.
        CompanyLocalDB(context).addCompany(Company("C00001", "บริษัท", "Company", "", "", "", "", 1, ""))
        // A file in the cache directory that the version change must delete.
        val cached = File(context.cacheDir, "old.tmp").apply { writeText("x") }
        prefs.app_version = "0.1"
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The staff id is now empty, and the stored version is the current one again.
        assertEquals(listOf("", version), listOf(prefs.staffID, prefs.app_version))
        assertFalse(cached.exists())
        // A missing company comes back with an empty comp_id, so this shows that the row added
        // above is gone.
        assertEquals("", CompanyLocalDB(context).getCompany("C00001").comp_id)
        // After two seconds of idling, the reset start leads to the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(LoginActivity::class.java.name, nextScreen(activity))
    }
}

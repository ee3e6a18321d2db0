package com.solsaria.smileguard

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CompaySite
import companyserver.CompanyServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PipedOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Shared set-up: the company server stand-in (on the host the test run's setting points the app
 * at), the bundled database, and a site licensed in the local table.
 */
object TestSupport {
    fun server(): CompanyServer = CompanyServer.start(SiteConfig.mainUrl.removePrefix("http://"))

    /** The server's licence is always refused, so a licensed site is set up locally. */
    fun licensedSite(context: Context, daysLeft: Long = 365) {
        DBInit.checkDatabase(context)
        val prefs = AppPrefers(context)
        val expiry = LocalDate.now().plusDays(daysLeft).toString()
        CompanySiteLocalDB(context).addCompanySite(
            CompaySite(prefs.comp_id, prefs.comp_site_id, "โครงการทดสอบ", "Test site", 1, "", "", "", expiry, 30)
        )
    }
}

val context get() = RuntimeEnvironment.getApplication()
val prefs get() = AppPrefers(context)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Waits for work on background threads (Rx io, the print thread, the screens' own threads, Fuel),
 * running what they post to the main looper meanwhile, until the condition holds. With a tick, the
 * main looper's clock also moves on by that much each round, so posted delays run too.
 */
fun waitUntil(what: String, tick: Duration? = null, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000L
    while (true) {
        if (tick == null) idle() else shadowOf(Looper.getMainLooper()).idleFor(tick)
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(50)
    }
}

private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Launches MainActivity as login starts it, on a licensed site; first run only when asked. */
fun launchMain(firstRun: Boolean = false, daysLeft: Long = 365): MainActivity {
    TestSupport.licensedSite(context, daysLeft)
    prefs.isFirst = !firstRun
    // Robolectric decodes no sound; the car-out screens load their beeps.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    launched += controller
    idle()
    return controller.get()
}

/** Pausing ends MainActivity's sync loop and the server stand-in stops, so neither outlives its test. */
fun closeMain() {
    launched.forEach { it.pause() }
    launched.clear()
    CompanyServer.stopAll()
}

/** The screen on top (dialogs aside): the last one MainActivity opened, else the drawer's screen. */
fun screen(activity: MainActivity): Fragment {
    val last = activity.supportFragmentManager.fragments.last { it !is DialogFragment }
    return if (last is NavHostFragment) last.childFragmentManager.primaryNavigationFragment!! else last
}

/** The dialog of that type now shown, if any. */
inline fun <reified T : DialogFragment> dialog(activity: MainActivity): T? =
    activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }

/** The network printer: a loopback listener on the port set in the app's settings; each connection is one job. */
class NetPrinter : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val jobs = CopyOnWriteArrayList<ByteArray>()

    init {
        prefs.printDevice = ""
        prefs.printerIP = "127.0.0.1"
        prefs.printerPort = server.localPort
        thread(isDaemon = true) {
            try {
                while (true) server.accept().use { jobs.add(it.getInputStream().readBytes()) }
            } catch (e: Exception) {
            }
        }
    }

    override fun close() = server.close()
}

/** The first bonded Bluetooth device; its RFCOMM socket keeps the bytes, failing the first [failures] writes. */
class BtPrinter(var failures: Int = 0) {
    private val bytes = ByteArrayOutputStream()
    private val device = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB")
    val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))

    init {
        prefs.printDevice = "BT"
        paired(true)
        shadowOf(socket).setOutputStream(object : PipedOutputStream() {
            override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)
            override fun write(b: ByteArray, off: Int, len: Int) = synchronized(bytes) {
                if (failures > 0) { failures--; throw IOException("paper out") }
                bytes.write(b, off, len)
            }
        })
    }

    fun paired(yes: Boolean) = shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(if (yes) setOf(device) else emptySet())

    fun data(): ByteArray = synchronized(bytes) { bytes.toByteArray() }
}

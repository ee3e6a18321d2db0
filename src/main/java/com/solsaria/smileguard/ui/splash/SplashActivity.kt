package com.solsaria.smileguard.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.login.LoginActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import com.cyvavo.mindlook.SQLi.DBInit

class SplashActivity : AppCompatActivity() {
    lateinit var appPref: AppPrefers
    val smgUtil = SmileGaurdUtils()
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialised first so that later date-time code in the app can load time-zone data.
        AndroidThreeTen.init(this)
        appPref = AppPrefers(applicationContext)

        // A new app version clears the cache and stored preferences
        val version_runninng = packageManager.getPackageInfo(packageName, 0).versionName.toString().trim()
        if (version_runninng != appPref.app_version.toString().trim()) {
            smgUtil.deleteCache(applicationContext)
            // The clear runs before the new version is written; the other order would wipe the
            // stored version and clear again next launch.
            appPref.editor.clear().commit()
            appPref.app_version = packageManager.getPackageInfo(packageName, 0).versionName.trim()
        }

        // Throws if the theme gives no action bar.
        supportActionBar!!.hide()
        hideSystemUI()
        setContentView(R.layout.activity_splash)
        // The database is checked before onPostResume routes to another screen.
        DBInit.checkDatabase(this)

        findViewById<TextView>(R.id.tv_smg_version)?.text = "${getString(R.string.version)} ${packageManager.getPackageInfo(packageName, 0).versionName}"
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume. An empty staff ID opens login after 2000 ms; otherwise main opens
        // at once. The splash then finishes, so back from that screen does not come here.
        if (appPref.staffID.toString().length == 0) {
            handler.postDelayed({
                val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }, 2000)

        } else {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // A login opening still waiting is dropped; the next resume posts it again.
        handler.removeCallbacksAndMessages(null)
    }

    fun hideSystemUI() {
        val decorView: View = window.decorView
        // Set the IMMERSIVE flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars.
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

}

/*
 * Shows the first registration layout full-screen: onCreate inflates it, hides the system bars and
 * makes the help bar open HelpActivity, and the bars are hidden again each time the window gains
 * or loses focus.
 */
package com.solsaria.smileguard.ui.register

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.help.HelpActivity

/**
 * First registration step. SiteConfig has no registration address, so the code buttons are not
 * wired; only the help bar is, as on the other screens.
 */
class RegistStep1Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_step1)
        hideSystemUI()
        bindEvent()
    }

    fun bindEvent() {
        findViewById<View>(R.id.inc_help).setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }

    fun hideSystemUI() {
        val decorView = window.decorView
        // The immersive sticky flag exists only from API 19, so on older versions the bars are
        // left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Dialogs, the notification shade or another activity can clear the visibility flags, so they
     * are set again on every focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

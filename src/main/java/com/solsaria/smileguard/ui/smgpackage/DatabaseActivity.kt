/*
 * Runs a full-screen screen with a single send-slip flow. Tapping the send-slip row reveals a
 * selection panel, cancel hides it, and confirm shows a SendSlipDialoFragment. The layout is set
 * before hideSystemUI and bindEvent, so the id lookups find their views. The immersive flags are
 * reapplied on every focus change.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.dialog.SendSlipDialoFragment

class DatabaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_database)
        hideSystemUI()
        bindEvent()
    }

    fun bindEvent() {
        findViewById<AppCompatImageView>(R.id.img_prev).setOnClickListener { finish() }

        // Each tap shows a new dialog with a null tag, built from this screen's own fixed string
        // argument.
        findViewById<AppCompatButton>(R.id.btn_confirm_send_slip).setOnClickListener {
            SendSlipDialoFragment.newInstance("#003")
                .show(supportFragmentManager, null)
        }

        //send slip
        findViewById<LinearLayoutCompat>(R.id.line_send_slip).setOnClickListener {
            // Only visibility is toggled; nothing in the activity records whether the panel is
            // open.
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.VISIBLE
        }

        findViewById<AppCompatButton>(R.id.btn_select_slip_cancel).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.GONE
        }
    }

    /**
     * The bars are hidden while the content is laid out beneath them, and IMMERSIVE_STICKY
     * re-hides bars after a swipe. Below KITKAT the flags are skipped.
     */
    fun hideSystemUI() {
        val decorView = window.decorView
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
     * Reapplying here restores full screen after focus comes back, for example when the dialog is
     * dismissed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

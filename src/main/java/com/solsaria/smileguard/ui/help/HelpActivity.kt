/*
 * Shows a help screen with the action bar hidden and the system bars hidden in sticky immersive
 * mode, and its back image closes the activity. hideSystemUI runs once after the content is set
 * and again on every window focus change, so the bars are hidden again whenever focus moves.
 */
package com.solsaria.smileguard.ui.help

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.solsaria.smileguard.R

class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        hideSystemUI()
        bindEvent()
    }

    fun bindEvent() {
        findViewById<AppCompatImageView>(R.id.img_prev).setOnClickListener {
            finish()
        }
    }

    fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        // The flags are applied only on KitKat and later, where sticky immersive mode exists; on
        // older versions the system bars stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set the content to appear under the system bars.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )

        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

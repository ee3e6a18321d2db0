/*
 * Shows the admin login layout in immersive full-screen mode and wires one button. That button
 * opens the first registration step and finishes this screen, so Back does not return to it.
 */
package com.solsaria.smileguard.ui.loginadmin

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.register.RegistStep1Activity

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_admin)
        hideSystemUI()
        // Runs after setContentView, because bindEvent looks up the button in the inflated layout.
        bindEvent()
    }
    fun bindEvent() {
        findViewById<AppCompatButton>(R.id.btn_register_with_smg).setOnClickListener {
            startActivity(Intent(this@LoginActivity, RegistStep1Activity::class.java))
            finish()
        }
    }

    fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        // Applied once from onCreate, and only on KitKat and later, where the immersive sticky
        // flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars.
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide navigation bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // Hide status bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}

/*
 * Full-screen hub for the package options: onCreate hides the action bar, inflates the layout,
 * hides the system bars and then binds the rows. Three rows start BuyForProActivity,
 * PayPerUseActivity and DatabaseActivity, and the help bar starts HelpActivity. Each tap starts a
 * new activity on top of this one. The screen holds no state and hides the system bars again on
 * every focus change.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.help.HelpActivity

class HomePackageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_package)
        hideSystemUI()
        bindEvent()
    }

    /**
     * The rows are looked up by id, so this must run after setContentView; otherwise findViewById
     * returns null and setting the listener throws.
     */
    fun bindEvent() {
        findViewById<LinearLayoutCompat>(R.id.line_for_pro).setOnClickListener {
            startActivity(Intent(this, BuyForProActivity::class.java))
        }

        findViewById<LinearLayoutCompat>(R.id.line_pay_per_use).setOnClickListener {
            startActivity(Intent(this, PayPerUseActivity::class.java))
        }

        findViewById<LinearLayoutCompat>(R.id.line_database).setOnClickListener {
            startActivity(Intent(this, DatabaseActivity::class.java))
        }

        findViewById<View>(R.id.inc_help).setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }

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

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

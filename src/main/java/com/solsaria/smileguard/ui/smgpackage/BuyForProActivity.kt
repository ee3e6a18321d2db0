/*
 * Runs a full-screen purchase screen and wires its taps. The back arrow closes it. Two send-slip
 * rows each reveal their own slip-selection panel, which the matching cancel button hides again.
 * The site row opens SiteListActivity, and the confirm button shows a SendSlipDialoFragment.
 * onCreate inflates the layout before hideSystemUI and bindEvent, because every listener finds its
 * view by id in that layout.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.dialog.SendSlipDialoFragment
import com.solsaria.smileguard.ui.help.HelpActivity

class BuyForProActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_for_pro)
        hideSystemUI()
        bindEvent()
    }

    /**
     * The outer lookups run once here, so a missing id fails at startup, while the lookups inside
     * each click run only when that row or button is tapped.
     */
    fun bindEvent() {
        findViewById<AppCompatImageView>(R.id.img_prev).setOnClickListener { finish() }

        //send slip
        findViewById<LinearLayoutCompat>(R.id.line_send_slip).setOnClickListener {
            // Opening one panel leaves the other as it is, so the single-slip and multi-site
            // panels can both be visible at once.
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.VISIBLE
        }

        findViewById<AppCompatButton>(R.id.btn_select_slip_cancel).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.GONE
        }

        //send slip multi-site
        findViewById<LinearLayoutCompat>(R.id.line_send_slip_multi_site).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_multi_slip).visibility =
                View.VISIBLE
        }

        findViewById<AppCompatButton>(R.id.btn_select_multi_slip_cancel).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_multi_slip).visibility =
                View.GONE
        }

        // Starting SiteListActivity stacks it on top; this screen and its open panels stay in
        // place underneath for when the user returns.
        findViewById<LinearLayoutCompat>(R.id.line_site).setOnClickListener {
            startActivity(Intent(this, SiteListActivity::class.java))
        }

        // The dialog is shown with a null tag, so it cannot be looked up by tag later, and each
        // tap adds another dialog.
        findViewById<AppCompatButton>(R.id.btn_confirm_send_slip).setOnClickListener {
            SendSlipDialoFragment.newInstance("#0002")
                .show(supportFragmentManager, null)
        }

        //bottom bar
        findViewById<View>(R.id.inc_help).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    HelpActivity::class.java
                )
            )
        }
    }

    /**
     * The LAYOUT_ flags let content lay out under the bars so it does not shift when they hide.
     * IMMERSIVE_STICKY makes bars that are swiped in hide again by themselves. Below KITKAT no
     * flags are set.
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
     * The flags are set again on every focus change, such as when a dialog opens or closes, so the
     * bars are hidden once focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

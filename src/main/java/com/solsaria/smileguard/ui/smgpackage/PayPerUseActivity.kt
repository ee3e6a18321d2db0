/*
 * Runs a full-screen pay-per-use screen. It renders an HTML terms text, then wires the taps. The
 * back arrow closes the screen, and the send-slip row reveals a selection panel and recolours its
 * label. Cancel hides the panel, confirm shows a SendSlipDialoFragment, and the help bar opens
 * HelpActivity. bindObject and bindEvent both need the layout that onCreate sets first.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.dialog.SendSlipDialoFragment
import com.solsaria.smileguard.ui.help.HelpActivity

class PayPerUseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_per_use)
        hideSystemUI()
        bindObject()
        bindEvent()
    }

    /**
     * The string resource is parsed as HTML, so tags in it become styled text. Legacy mode
     * separates block elements such as paragraphs with blank lines.
     */
    fun bindObject() {
        findViewById<AppCompatTextView>(R.id.tv_term_of_use_desc_opt).text = HtmlCompat.fromHtml(
            getString(R.string.term_of_use_desc_opt),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    fun bindEvent() {
        findViewById<AppCompatImageView>(R.id.img_prev).setOnClickListener { finish() }

        // Besides showing the panel, this sets the label's colour from a colour resource each time
        // the row is tapped.
        findViewById<LinearLayoutCompat>(R.id.line_send_slip).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_send_slip).setTextColor(ContextCompat.getColor(this, R.color.colorGrayDoubleDark))
        }

        findViewById<AppCompatButton>(R.id.btn_select_slip_cancel).setOnClickListener {
            findViewById<LinearLayoutCompat>(R.id.line_select_slip).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_send_slip).setTextColor(ContextCompat.getColor(this, R.color.colorGrayDoubleDark))
        }

        findViewById<AppCompatButton>(R.id.btn_confirm_send_slip).setOnClickListener {
            // Each tap builds and shows a new dialog with a null tag, passing this screen's fixed
            // string.
            val df = SendSlipDialoFragment.newInstance("#0001")
            df.show(supportFragmentManager, null)
        }

        // inc_help is looked up as a plain View, so any view type under that id works.
        findViewById<View>(R.id.inc_help).setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }

    /**
     * The content is laid out under the status and navigation bars, which are then hidden.
     * IMMERSIVE_STICKY brings them back only briefly after a swipe. Below KITKAT nothing changes.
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
     * Reapplied on each focus change so full screen returns after dialogs or other windows take
     * focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

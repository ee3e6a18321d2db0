/*
 * Shows a fixed list of ten sites in a vertical RecyclerView, under a header that counts them.
 * onCreate must fill the list through createMockSite before the header and adapter read it. The
 * screen stays in full-screen immersive mode, and hideSystemUI runs again each time window focus
 * changes. The back arrow closes the screen, and the help element opens HelpActivity.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.Models.SiteList
import com.solsaria.smileguard.ui.help.HelpActivity

class SiteListActivity : AppCompatActivity() {


    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sites: ArrayList<SiteList>

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_site_list)
        hideSystemUI()

        // Must be created before createMockSite adds to it.
        sites = ArrayList()
        createMockSite()

        // With the ten sites, this reads as the total_site string, a space, 10, a space, then the
        // site string.
        findViewById<AppCompatTextView>(R.id.tv_total_site).text = "${getString(R.string.total_site)} ${sites.size} ${getString(R.string.site)}"
        findViewById<RecyclerView>(R.id.rcv_site).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val siteAdapter = SiteAdapter()
        siteAdapter.setSiteList(sites)
        findViewById<RecyclerView>(R.id.rcv_site).adapter = siteAdapter

        bindEvent()
    }

    fun bindEvent(){
        findViewById<AppCompatImageView>(R.id.img_prev).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.inc_help).setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }

    /**
     * IDs run from 1 to 10 in insertion order, and that order is the order the rows appear in.
     */
    fun createMockSite(){
        sites.add(SiteList(1, "ประเวทวิลเลจ"))
        sites.add(SiteList(2, "นิชปิ่นเก้า"))
        sites.add(SiteList(3, "Idio สยาม"))
        sites.add(SiteList(4, "กิ่งทอง"))
        sites.add(SiteList(5, "รพ. กรุงเทพ"))
        sites.add(SiteList(6, "โรงเรียนวัดมะกรูด"))
        sites.add(SiteList(7, "อนุบาลผึ้งน้อย"))
        sites.add(SiteList(8, "สุวรรณภูมิ"))
        sites.add(SiteList(9, "ตลาดบางแค"))
        sites.add(SiteList(10, "ตลาดโชคชัยร่วมมิตร"))
    }



    fun hideSystemUI() {
        val decorView: View = window.decorView
        // Set the IMMERSIVE flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive lets bars swiped into view hide again by themselves.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars.
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Runs on both gaining and losing focus, so the flags are set again either way.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()
    }
}

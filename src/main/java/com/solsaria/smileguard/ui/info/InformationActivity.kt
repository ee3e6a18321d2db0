/*
 * Runs a three-page intro screen before the package home screen. onCreate fills infoList with
 * three fixed pages and hands it to an InFoAdapter on the ViewPager2. Each page-change event is
 * forwarded to the PageIndicatorView, while controlBottomPage swaps the indicator for the start
 * button on the last page. The start button opens HomePackageActivity and finishes this activity,
 * so Back does not return here. Immersive full-screen mode is set in onCreate and set again on
 * every window focus change.
 */
package com.solsaria.smileguard.ui.info

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.Models.Information
import com.solsaria.smileguard.ui.smgpackage.HomePackageActivity
import com.rd.PageIndicatorView

class InformationActivity : AppCompatActivity() {
    /**
     * Filled only by createInfoList; the adapter gets this same list, and controlBottomPage reads
     * its size to find the last page.
     */
    var infoList = arrayListOf<Information>()
    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        hideSystemUI()

        // Must run before the list goes to the adapter and before any page callback reads its
        // size.
        createInfoList()

        val infoAdapter = InFoAdapter()
        infoAdapter.mListInfo(infoList)

        findViewById<ViewPager2>(R.id.vpager).adapter = infoAdapter
        findViewById<ViewPager2>(R.id.vpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                findViewById<PageIndicatorView>(R.id.pageIndicatorView).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                findViewById<PageIndicatorView>(R.id.pageIndicatorView).onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll frame as well as on selection; position is the leftmost
                // visible page, so dragging back from the last page gives position 1 and brings
                // the indicator back mid-swipe.
                controlBottomPage(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<PageIndicatorView>(R.id.pageIndicatorView).onPageSelected(position)
                controlBottomPage(position)
            }
        })

        findViewById<AppCompatButton>(R.id.btn_start).setOnClickListener {
            startActivity(Intent(this@InformationActivity, HomePackageActivity::class.java))
            finish()
        }

    }

    fun createInfoList() {
        val info1 = Information(
            idInfo = 1,
            pageTitle = getString(R.string.info_title1),
            pageDescription = getString(R.string.info_desc1),
            pageImages = R.drawable.guard
        )
        val info2 = Information(
            idInfo = 2,
            pageTitle = getString(R.string.info_title2),
            pageDescription = getString(R.string.info_desc2),
            pageImages = R.drawable.phone
        )
        val info3 = Information(
            idInfo = 3,
            pageTitle = getString(R.string.info_title3),
            pageDescription = getString(R.string.info_desc3),
            pageImages = R.drawable.calbook
        )

        // Insertion order is page order; adding items changes which page controlBottomPage treats
        // as last.
        infoList.add(info1)
        infoList.add(info2)
        infoList.add(info3)
    }

    fun controlBottomPage(position: Int) {
        // With three pages, position 2 hides the indicator and shows the start button; positions 0
        // and 1 do the reverse.
        if (position == infoList.size - 1) {
            findViewById<PageIndicatorView>(R.id.pageIndicatorView).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btn_start).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatButton>(R.id.btn_start).visibility = View.GONE
            findViewById<PageIndicatorView>(R.id.pageIndicatorView).visibility = View.VISIBLE
        }
    }


    fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        // The immersive sticky flag exists from KitKat on, so older versions keep their normal
        // bars.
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

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the flags on each focus change, gained or lost, so full-screen mode returns
        // after the window regains focus.
        hideSystemUI()
    }
}

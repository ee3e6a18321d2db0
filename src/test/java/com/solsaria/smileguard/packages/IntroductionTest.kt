/*
 * Pages through the three introduction pages of InformationActivity's ViewPager2 and checks each
 * page's title, text and image. The dots show on every page but the last, where the start button
 * takes their place. Start opens HomePackageActivity and finishes the introduction.
 */
package com.solsaria.smileguard.packages

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.info.InformationActivity
import com.solsaria.smileguard.ui.smgpackage.HomePackageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    @Test
    fun threePagesThenStartOpensThePackages() {
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.vpager)
        val dots = activity.requireViewById<View>(R.id.pageIndicatorView)
        val start = activity.requireViewById<View>(R.id.btn_start)
        val titles = listOf(R.string.info_title1, R.string.info_title2, R.string.info_title3)
        val descs = listOf(R.string.info_desc1, R.string.info_desc2, R.string.info_desc3)
        val images = listOf(R.drawable.guard, R.drawable.phone, R.drawable.calbook)

        // The adapter holds exactly three pages, matching the three lists above.
        assertEquals(3, pager.adapter!!.itemCount)
        for (page in 0..2) {
            pager.currentItem = page
            // Idles the looper so the page change has laid out before the page's row is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the row comes
            // from that view's holder for the page position.
            val row = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            assertEquals(activity.getString(titles[page]), row.requireViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(activity.getString(descs[page]), row.requireViewById<TextView>(R.id.tv_info_desc).text.toString())
            // Compares the resource id the drawable was created from, because the drawables
            // themselves cannot be compared.
            assertEquals(images[page], shadowOf(row.requireViewById<ImageView>(R.id.img_info).drawable).createdFromResId)
            // Only the last page trades the dots for the start button.
            assertEquals(if (page == 2) View.GONE else View.VISIBLE, dots.visibility)
            assertEquals(if (page == 2) View.VISIBLE else View.GONE, start.visibility)
        }

        // Going back from the last page brings the dots back and hides the button.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(View.GONE, start.visibility)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        start.performClick()
        assertEquals(HomePackageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}

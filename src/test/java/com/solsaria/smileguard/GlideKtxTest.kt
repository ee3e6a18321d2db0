/*
 * Tests the load extension on ImageView under Robolectric. A PNG file must end up as a
 * BitmapDrawable, and a drawable resource id must give a request equivalent to Glide's own load of
 * that resource.
 */
package com.solsaria.smileguard

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnotor.champ.glide.ktx.load
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlideKtxTest {
    @Test
    fun loadPutsAnImageFileIntoTheImageView() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "end_page.png")
        // The asset is copied to app storage so load gets a real File.
        context.assets.open("end_page.png").use { input -> file.outputStream().use { input.copyTo(it) } }
        // Fixed 100×100 layout params give Glide its target size without a layout pass.
        val view = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }

        view.load(file)
        // Glide decodes on its own threads and sets the drawable on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(view.drawable is BitmapDrawable)
    }

    @Test
    fun aResourceIdIsRequestedAsGlidesOwnLoadOfAResource() {
        val context = RuntimeEnvironment.getApplication()
        fun view() = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        // Glide's load(Int) keys the cache by the app version and night mode too.
        val ours = view().load(R.drawable.camera).request!!
        assertTrue(ours.isEquivalentTo(Glide.with(context).load(R.drawable.camera).into(view()).request!!))
    }
}

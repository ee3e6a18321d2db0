/*
 * Checks that the admin login's register button starts RegistStep1Activity and finishes the login,
 * and that step one's help opens HelpActivity. The intent captured from the login is used to build
 * step one.
 */
package com.solsaria.smileguard.packages

import android.os.Looper
import android.view.View
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.help.HelpActivity
import com.solsaria.smileguard.ui.loginadmin.LoginActivity
import com.solsaria.smileguard.ui.register.RegistStep1Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminLoginTest {
    @Test
    fun registerOpensStepOneAndClosesTheLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.btn_register_with_smg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities rather than launching them, so the intent is read
        // from the shadow.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegistStep1Activity::class.java.name, intent.component!!.className)
        assertTrue(login.isFinishing)

        // Step one is built from that captured intent, so it gets whatever extras the login put in
        // it.
        val step1 = Robolectric.buildActivity(RegistStep1Activity::class.java, intent).setup().get()
        step1.requireViewById<View>(R.id.inc_help).performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(step1).nextStartedActivity.component!!.className)
    }
}

package com.solsaria.smileguard.SQLi

import org.robolectric.RuntimeEnvironment
import com.cyvavo.mindlook.SQLi.DBInit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBInitTest {
    @Test
    fun bundledDatabaseIsCopiedOnceAndVersioned() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("created", DBInit.checkDatabase(context))
        assertEquals("already", DBInit.checkDatabase(context))
        assertEquals(1, DatabaseProfile(context).getDBVersion())
    }
}

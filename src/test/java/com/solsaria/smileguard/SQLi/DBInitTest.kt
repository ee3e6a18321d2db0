/*
 * Checks DBInit's handling of the bundled database. The first check copies it and reports
 * "created", and a later check reports "already". When the stored version is not 1, the next check
 * clears the databases folder and copies the file again. deleteDataBase removes the folder itself.
 */
package com.solsaria.smileguard.SQLi

import org.robolectric.RuntimeEnvironment
import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.ui.Models.Company
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun versionChangeWipesAndRecopiesAndDeleteDataBaseRemovesFiles() {
        val context = RuntimeEnvironment.getApplication()
        val folder = File(context.applicationInfo.dataDir + "/databases/")
        DBInit.checkDatabase(context)
        // The company row, the raised version and the stray file exist only to show that the
        // recopy starts from scratch.
        CompanyLocalDB(context).addCompany(Company("C00001", "บริษัท", "Company", "", "", "", "", 1, ""))
        DatabaseProfile(context).addDBProfile(2)
        val leftover = File(folder, "old.db").apply { writeText("x") }

        assertEquals("created", DBInit.checkDatabase(context))
        assertFalse(leftover.exists())
        // After the recopy the lookup gives an empty row, not null.
        assertEquals("", CompanyLocalDB(context).getCompany("C00001").comp_id)
        assertEquals(1, DatabaseProfile(context).getDBVersion())

        DBInit.deleteDataBase(context)
        assertFalse(folder.exists())
        assertEquals("created", DBInit.checkDatabase(context))
    }
}

/*
 * Runs the app's SQLi table classes under Robolectric, with setUp ensuring the bundled database
 * exists before each test. A second insert with the same key replaces the row and still reports 1.
 * The tests cover offline login through the staff-to-site view, per-site customer counts and
 * lists, dropdown reference lists, formula and receipt tailing storage, update history, and
 * rejected QR scans. They also cover the car-in and car-out sync queues, where rows wait until
 * they are marked as synced.
 */
package com.solsaria.smileguard.SQLi

import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.R
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.Account
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.Models.Company
import com.solsaria.smileguard.ui.Models.CompaySite
import com.solsaria.smileguard.ui.Models.ContactType
import com.solsaria.smileguard.ui.Models.Customers
import com.solsaria.smileguard.ui.Models.EmployeeSites
import com.solsaria.smileguard.ui.Models.Employees
import com.solsaria.smileguard.ui.Models.Formula
import com.solsaria.smileguard.ui.Models.Objective
import com.solsaria.smileguard.ui.Models.ReceiptTailing
import com.solsaria.smileguard.ui.Models.UpdateHistory
import com.solsaria.smileguard.ui.Models.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local tables the other jobs read and write, through the app's SQLi classes. */
@RunWith(RobolectricTestRunner::class)
class LocalTablesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built in setUp after the database check, so every test reads the same stored company and
     * site.
     */
    private lateinit var prefs: AppPrefers

    @Before
    fun setUp() {
        DBInit.checkDatabase(context)
        prefs = AppPrefers(context)
    }

    /**
     * One staff member of C00001 whose only varying field is the password, so repeat inserts
     * differ only there.
     */
    private fun employee(password: String) = Employees("C00001-0001", "C00001", 1, "นาย", "สมชาย", "ใจดี",
        "", "", "", "", "", "", 1, "", "", "", "", password)

    @Test
    fun staffCompanyAndSiteTablesUpsertAndLogInOffline() {
        val emp = EmployeeLocalDB(context)
        // Both inserts report one row, and the read-back shows the second password replaced the
        // first.
        assertEquals(1, emp.addEmployeeProfile(employee("1111")))
        assertEquals(1, emp.addEmployeeProfile(employee("1234")))
        assertEquals("1234", emp.getEmployeeProfile("C00001", "C00001-0001").password)
        assertEquals(1, EmployeeSiteLocalDB(context).addEmployeeSite(EmployeeSites("C00001-0001", "C00001", "S01", 1, "", "", "", "")))

        // The view joins staff to their sites; a wrong password still finds the staff, without it.
        val auth = AuthenLocalDB(context)
        assertEquals("สมชาย", auth.loginLocal("S01", "C00001-0001", "1234").first_name)
        assertEquals("1234", auth.loginLocal("S01", "C00001-0001", "1234").password)
        // A wrong password still returns the staff row but with an empty password, while an
        // unknown site returns an empty emp_id.
        assertEquals("", auth.loginLocal("S01", "C00001-0001", "1111").password)
        assertEquals("C00001-0001", auth.loginLocal("S01", "C00001-0001", "1111").emp_id)
        assertEquals("", auth.loginLocal("S02", "C00001-0001", "1234").emp_id)

        val account = AccountLocalDB(context)
        assertEquals(1, account.insertAccount(Account("C00001-0001", "1111", 1, "a", "a")))
        // The account table also keeps only the latest insert for the same id.
        assertEquals(1, account.insertAccount(Account("C00001-0001", "1234", 1, "a", "b")))
        assertEquals("1234", account.getAccount().password)

        val company = CompanyLocalDB(context)
        company.addCompany(Company("C00001", "บริษัท", "Company", "", "", "", "", 1, ""))
        company.addCompany(Company("C00001", "บริษัท ใหม่", "Company", "", "", "", "", 1, ""))
        assertEquals("บริษัท ใหม่", company.getCompany("C00001").comp_th_name)

        val sites = CompanySiteLocalDB(context)
        sites.addCompanySite(CompaySite("C00001", "S01", "ลาน", "Park", 1, "logo.png", "", "", "2020-01-01", 30))
        sites.addCompanySite(CompaySite("C00001", "S02", "ลาน 2", "Park 2", 1, "", "", "", "2020-01-01", 30))
        // The activation update changes only the expiry date and warning minutes; the logo name
        // from the first insert survives.
        sites.updateAppActivate(CompaySite("C00001", "S01", "", "", 0, "", "", "", "2099-12-31", 15))
        val s01 = sites.getCompanySite("C00001", "S01")
        assertEquals(listOf("2099-12-31", "15", "logo.png"), listOf(s01.expired_date, "${s01.min_before_exp_date}", s01.comp_site_logo_image_name))
        // Both sites of C00001 are listed, including S02, which never got the activation update.
        assertEquals(2, sites.getAllCompanySite("C00001").size)
    }

    /**
     * status and type are the last differing fields; type 0 is general and 1 is member, as the
     * counts below show.
     */
    private fun customer(id: String, name: String, status: Int, type: Int) =
        Customers("C00001", "S01", id, name, name, "#ffffff", status, 1, "", "", "", "", type)

    @Test
    fun customersCountListAndUpdateForTheStoredSite() {
        val db = CustomersLocalDB(context)
        db.insertCustomer(customer("G001", "ทั่วไป", 1, 0))
        db.insertCustomer(customer("M001", "สมาชิก 1", 1, 1))
        db.insertCustomer(customer("M002", "สมาชิก 2", 1, 1))
        db.insertCustomer(customer("M003", "ยกเลิก", 0, 1))
        // Re-inserting M001 replaces its name. M003 is inactive, and M009 belongs to site S02.
        db.insertCustomer(customer("M001", "สมาชิก หนึ่ง", 1, 1))
        db.insertCustomer(Customers("C00001", "S02", "M009", "อื่น", "", "", 1, 1, "", "", "", "", 1))

        // Called back to back on one instance, as login does.
        assertEquals(2, db.getTotalCustomers())
        assertEquals(1, db.getTotalGeneralCustomers())
        assertEquals(3, db.getTotalAllCustomers())
        // The list holds only S01's two active members, with M001 under its new name. The general
        // G001, the inactive M003 and S02's M009 are all left out, so the member count is 2 and
        // the all-customers count of 3 adds the one general customer.
        assertEquals(listOf("สมาชิก หนึ่ง", "สมาชิก 2"), db.getCustomerList(0, 0).map { it.customer_th_name })
        assertEquals("G001", db.getGeneralCustomer().customer_id)
        assertEquals("", db.getCustomerByCustomerID("M009", "C00001", "S02").comp_id)
    }

    @Test
    fun referenceListsFormulaTailingsHistoryAndRejectedScans() {
        ObjectiveLocalDB(context).addNew(Objective(7, "C00001", "ติดต่อ", 1, "", "", ""))
        ObjectiveLocalDB(context).addNew(Objective(8, "C00001", "ส่งของ", 1, "", "", ""))
        // An update from the server with status 0 drops the objective from the dropdown while it
        // stays in the table.
        ObjectiveLocalDB(context).updateObjectiveFromServer(prefs, Objective(8, "C00001", "ส่งของ", 0, "", "", ""))
        assertEquals(arrayListOf("ติดต่อ"), ObjectiveLocalDB(context).getObjectiveForDropdown(prefs))
        assertTrue(ObjectiveLocalDB(context).isObjectiveExisting(7) > 0)
        VehicleLocalDB(context).addNew(prefs, Vehicle(3, "C00001", "รถยนต์", 1, "", "", ""))
        // The server update renames the vehicle in place, and an id never stored gives 0.
        VehicleLocalDB(context).updateVehicleFromServer(prefs, Vehicle(3, "C00001", "รถเก๋ง", 1, "", "", ""))
        assertEquals(arrayListOf("รถเก๋ง"), VehicleLocalDB(context).getVehicleForDropdown("C00001"))
        assertEquals(0, VehicleLocalDB(context).isVehicleExisting(4))
        ContactTypeLocalDB(context).addNew(prefs, ContactType(5, "C00001", "บริษัท", 1, "", "", ""))
        assertEquals(arrayListOf("บริษัท"), ContactTypeLocalDB(context).getContactTypeForDropdown(prefs))

        // formula_detail.service keeps its fraction; a second insert replaces the formula.
        val detail = Formula.FormulaDetail(1, 1, 2, 1, 2, "1-2", "", 12.5f)
        val formula = Formula(1, "C00001", "S01", -1, 0, "", 0, "", -1, 0, "", 0, "", -1, 0, "", 0, "", 1, "", "", "",
            0, 1, 0, 0, arrayListOf(detail))
        FormulaLocalDB(context).insert(formula)
        FormulaLocalDB(context).insert(formula)
        // The detail list has one entry after two inserts, and 12.5 comes back as 12.5, not
        // rounded.
        assertEquals(listOf(12.5f), FormulaLocalDB(context).getFormula()!!.formula_detail.map { it.service })

        val tailing = ReceiptTailingLocalDB(context)
        tailing.saveTailing(ReceiptTailing(1, "C00001", "S01", 0, 58, 1, "images/a.png", "a.png"))
        // The second save replaces the first for the same company and site, so the active image
        // name is b.png.
        tailing.saveTailing(ReceiptTailing(1, "C00001", "S01", 0, 58, 1, "images/b.png", "b.png"))
        assertEquals("b.png", tailing.getStrImageTailingActive("C00001", "S01")["image_name"])
        // With the flag false, the same pair gives an empty map.
        assertTrue(tailing.getStrImageTailingActive("C00001", "S01", false).isEmpty())

        val history = UpdateHistoryLocalDB(context)
        // With no history for a table, the never_update string is returned.
        assertEquals(context.getString(R.string.never_update), history.getLastUpdate("customers"))
        history.addNewHistory(UpdateHistory(0, "customers", "01 01 2024 08:00"))
        history.addNewHistory(UpdateHistory(0, "customers", "02 01 2024 09:30"))
        // After two entries, a fresh instance returns the later one.
        assertEquals("02 01 2024 09:30", UpdateHistoryLocalDB(context).getLastUpdate("customers"))

        val scans = InvalidScanQRCode(context)
        // A payload counts as a duplicate only after it has been recorded for these settings.
        assertFalse(scans.checkHasDataDuplicate("S@bad@E", prefs))
        scans.addInvalidScanQRCode("S@bad@E", prefs)
        assertTrue(scans.checkHasDataDuplicate("S@bad@E", prefs))
    }

    @Test
    fun carInAndOutRowsWaitForSyncUntilMarked() {
        val carIn = CarIn("C00001", "S01", "กข 1234", "1240101001", "G001", "2024-01-01T08:00:00", 0, "1", 1, 0)
        assertEquals(1, CarInLocalDB(context).addNewCarIn(prefs, carIn))
        // The new row is queued for sync, up to the limit from settings.
        val waitingIn = CarInLocalDB(context).getCarInForSyncCarIn(prefs.limitSyncDataIn)
        assertEquals(listOf("1240101001"), waitingIn.map { it.doc_no })
        CarInLocalDB(context).updateDataSyncSuccess(waitingIn)
        // Once marked, nothing is queued even with a limit of 10.
        assertTrue(CarInLocalDB(context).getCarInForSyncCarIn(10).isEmpty())

        val carOut = CarOut("C00001", "S01", "G001", "กข 1234", "2024-01-01T08:00:00", "2024-01-01T10:30:00",
            "1240101001", "01 01 2024", "08:00", "1", "01 01 2024", "10:30", "1", "2:30", 0, 30.5f, 30.5f, 40f, 9.5f,
            "", 0, 1, "1240101001")
        assertEquals(1, CarOutLocalDB(context).addNewCarOut(prefs, carOut, 0))
        // The float amount is read back as the text "30.5".
        assertEquals("30.5", CarOutLocalDB(context).getDataOutForExisting("1240101001")[0]["service_charge_for_print_to_customer"])
        val waitingOut = CarOutLocalDB(context).getDataOutForSyncCarOut(prefs.limitSyncDataOut)
        // 9.5 is the last of the four amounts and equals 40 minus 30.5.
        assertEquals(listOf(9.5f), waitingOut.map { it.money_exchange })
        CarOutLocalDB(context).updateCarOutForSync(waitingOut)
        assertTrue(CarOutLocalDB(context).getDataOutForSyncCarOut(10).isEmpty())
    }
}

package com.solsaria.smileguard

import android.content.Context
import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CompaySite
import companyserver.CompanyServer
import java.time.LocalDate

/**
 * Shared set-up: the company server stand-in (on the host the test run's setting points the app
 * at), the bundled database, and a site licensed in the local table.
 */
object TestSupport {
    fun server(): CompanyServer = CompanyServer.start(SiteConfig.mainUrl.removePrefix("http://"))

    /** The server's licence is always refused, so a licensed site is set up locally. */
    fun licensedSite(context: Context, daysLeft: Long = 365) {
        DBInit.checkDatabase(context)
        val prefs = AppPrefers(context)
        val expiry = LocalDate.now().plusDays(daysLeft).toString()
        CompanySiteLocalDB(context).addCompanySite(
            CompaySite(prefs.comp_id, prefs.comp_site_id, "โครงการทดสอบ", "Test site", 1, "", "", "", expiry, 30)
        )
    }
}

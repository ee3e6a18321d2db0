/*
 * Makes sure a site's logo file is in the app's local Images folder, and executes a
 * DownloadAndSaveImageTask against the main server when it is absent. Returns 1 when the file
 * exists or the task was executed, 0 when the ping fails, and -1 when an exception is thrown.
 */
package com.solsaria.smileguard.SyncData

import android.content.Context
import android.graphics.Bitmap
import com.solsaria.smileguard.DownloadAndSaveImageTask
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SiteConfig
import com.solsaria.smileguard.SmileGaurdUtils
import java.io.File

class LoadLogoOfSite {
    fun getLogoSite(context: Context, logoPath: String) : Int {
        // The file name is the last part of the logo path.
        var img = logoPath.split('/').last()
        var path = "/data/data/com.solsaria.smileguard/app_Images/" + img

        val p = File(path)
        if(!p.exists()) {
            try {
                val smgUtil = SmileGaurdUtils()
                // The ping gets the host without its http or https scheme.
                if (smgUtil.ping(SiteConfig.mainUrl.replace("http://", "").replace("https://", ""))) {
                    var imgPath = SiteConfig.mainUrl + "/images/" +img
                    DownloadAndSaveImageTask(
                        context,
                        img,
                        100,
                        if (context.getString(R.string.image_name_logo_for_print_compress_format) == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    )
                        .execute(imgPath)
                }else {
                    return 0
                }
            } catch (e: Exception) {
                return -1
            }
        }
        return 1
    }
}

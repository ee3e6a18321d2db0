package com.solsaria.smileguard

import android.content.Context
import com.solsaria.smileguard.cameramanagement.AirProBaseCamera
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import java.io.File

/**
 * Posts one file as a multipart field to mainUrl/subUrl and deletes it once the server took it.
 * Returns whether the upload succeeded.
 */
fun uploadAndDelete(file: File, uploadFileName: String, subUrl: String): Boolean {
    val (_, response, _) = Fuel.upload(SiteConfig.mainUrl + "/" + subUrl)
        .add(FileDataPart(file, name = uploadFileName))
        .response()
    return response.statusCode in 200..299 && file.delete()
}

/**
 * Uploads the file fileName kept in the app folder imgDirName, then deletes it.
 */
class SmileGaurdUtilsImageUploadAndDeleteInAppThread(
    val context: Context, val imgDirName: String, val fileName: String,
    val uploadFileName: String, val subUrl: String
) : Thread() {
    override fun run() {
        val file = File(context.getDir(imgDirName, Context.MODE_PRIVATE), fileName)
        if (file.exists()) uploadAndDelete(file, uploadFileName, subUrl)
    }
}

/**
 * Uploads every stored ID-card photo (the camera's output folder), deleting each one the server
 * took.
 */
class SmileGaurdUtilsImageUploadAllCitizenThread(
    val context: Context, val uploadFileName: String, val subUrl: String
) : Thread() {
    override fun run() {
        AirProBaseCamera.getOutputDirectory(context).listFiles()
            ?.filter { it.isFile && it.name.endsWith(AirProBaseCamera.PHOTO_EXTENSION) }
            ?.forEach { uploadAndDelete(it, uploadFileName, subUrl) }
    }
}

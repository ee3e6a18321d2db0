/*
 * Holds the permission and storage state shared by camera classes. The constructor checks for any
 * camera. Only when one exists does it take the given request code, build the permission list
 * (camera and external-storage read, plus audio for video capture) and pick the output directory.
 * Callers then call requestPermissions and pass the activity's result to
 * onRequestPermissionsResult, which sets the flag that isPermissionGranted reports.
 */
package com.solsaria.smileguard.cameramanagement

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solsaria.smileguard.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

abstract class AirProBaseCamera(selfContext: Context, requestPermissionCode : Int, isUseVideoCapture : Boolean) {

    companion object {
        const val CAMERA_TAG = "AIR_PRO_CAMERA"
        const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        public const val PHOTO_EXTENSION = ".jpg"
        public const val VIDEO_EXTENSION = ".mp4"

        const val PHOTO = 0
        const val VIDEO = 1

        /**
         * Prefers a folder named after the app inside the first external media directory, creating
         * it if needed. It falls back to the app's internal files directory when there is no
         * external media directory or the folder does not exist after mkdirs.
         */
        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, context.resources.getString(R.string.app_name)).apply { mkdirs() } }
            return if (mediaDir != null && mediaDir.exists()) mediaDir else appContext.filesDir
        }

        /**
         * The name is the current time in the given pattern plus the extension, and Locale.US
         * keeps the digits ASCII on any device. With FILENAME, two files made in the same
         * millisecond get the same name.
         */
        fun createFile(baseFolder: File, format: String, extension: String) =
            File(baseFolder, SimpleDateFormat(format, Locale.US)
                .format(System.currentTimeMillis()) + extension)
    }

    lateinit var context: Context
    /**
     * Stays 10 unless a camera exists, since only then does the constructor copy in the caller's
     * code.
     */
    private var REQUEST_CODE_PERMISSIONS = 10
    /**
     * Only ever set to true, by onRequestPermissionsResult; nothing resets it to false.
     */
    private var grantPermissionStatus = false
    private val REQUIRED_PERMISSIONS = ArrayList<String>()
    lateinit var outputDirectory: File

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ): Boolean {
        // grantResults is not read; the real permission state is checked again instead. Results
        // for other request codes return false.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
			return if (allPermissionsGranted()) {
				grantPermissionStatus = true
				true
			} else {
				false
			}
        }

		return false
    }

    // Asks the device whether it has any camera
    fun isCameraSupport() : Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * all on an empty list is true, so with no camera this reports granted.
     */
    fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
	fun requestPermissions(activity: Activity) {
		ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS.toTypedArray(),
			REQUEST_CODE_PERMISSIONS)
	}

    /**
     * outputDirectory is set only in this branch. Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    init {
        // Must come first, because isCameraSupport reads context.
        this.context = selfContext
        if (isCameraSupport()) {
            REQUEST_CODE_PERMISSIONS = requestPermissionCode
            REQUIRED_PERMISSIONS.add(Manifest.permission.CAMERA)
            REQUIRED_PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE)

            if(isUseVideoCapture){
                REQUIRED_PERMISSIONS.add(Manifest.permission.RECORD_AUDIO)
            }

            outputDirectory = getOutputDirectory(context)
        } else {
            Log.i(CAMERA_TAG, "\u0e01\u0e25\u0e49\u0e2d\u0e07\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19")
        }
    }

    fun isPermissionGranted() = grantPermissionStatus
}

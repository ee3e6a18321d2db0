/*
 * Runs the back camera through CameraX. After init supplies the fragment, torch button and crop
 * view, startCamera waits for the provider on the main thread and binds a preview and a
 * maximum-quality ImageCapture to the fragment's view lifecycle. takeCardPicture and takePicture
 * differ only in cardViewModel. The shared callback turns each frame upright and then, on the main
 * thread, stores it as curTakeCapture, cropped and sent to the view model in card mode. unBindAll
 * and destroyExecutor release the camera and the capture thread.
 */
package com.solsaria.smileguard.cameramanagement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.common.util.concurrent.ListenableFuture
import com.solsaria.smileguard.ui.`in`.InViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The back camera through CameraX: a preview on previewView and still captures. A card capture is
 * cropped to the area the crop view covers on the preview and handed to InViewModel; the last
 * capture can be saved as a jpg in the output directory, where the citizen upload picks it up.
 */
class AirProCameraX(val previewView: PreviewView, selfContext: Context, requestPermissionCode: Int, isUseVideoCapture: Boolean) :
    AirProBaseCamera(selfContext, requestPermissionCode, isUseVideoCapture) {

    /**
     * Lazy, so ProcessCameraProvider.getInstance runs on first use, with the context the base
     * constructor set.
     */
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy { ProcessCameraProvider.getInstance(context) }
    /**
     * One background thread: capture callbacks run here one at a time, off the main thread.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var fragment: Fragment? = null
    private var cropView: AppCompatImageView? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private var curTakeCapture: Bitmap? = null
    // Set by takeCardPicture, cleared by takePicture: where the next capture goes.
    private var cardViewModel: InViewModel? = null

    /**
     * Maps device tilt to the capture's target rotation; for example, 100 degrees gives
     * ROTATION_270. It acts only after a caller enables it, and changes nothing until startCamera
     * has built imageCapture.
     */
    val orientateChange: OrientationEventListener = object : OrientationEventListener(selfContext) {
        override fun onOrientationChanged(orientation: Int) {
            // The orientation is unknown when the device lies flat; returning keeps the last
            // rotation.
            if (orientation == ORIENTATION_UNKNOWN) return
            imageCapture?.targetRotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
        }
    }

    val imageCapturedCallback = object : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            val rotation = image.imageInfo.rotationDegrees
            var bitmap = image.toBitmap()
            // Closed as soon as it is converted so that ImageCapture can deliver the next frame.
            image.close()
            // rotationDegrees is how far the frame must turn to be upright. At 90, a 4000x3000
            // frame becomes 3000x4000.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            // Read once here so the main-thread block sees a single value even if cardViewModel
            // changes before it runs.
            val inViewModel = cardViewModel
            // curTakeCapture is only written on the main thread, where cropToCard also reads view
            // geometry.
            ContextCompat.getMainExecutor(context).execute {
                if (inViewModel != null) {
                    curTakeCapture = cropToCard(bitmap)
                    inViewModel.citizenIDBitmap(curTakeCapture!!)
                } else {
                    curTakeCapture = bitmap
                }
            }
        }

        override fun onError(exception: ImageCaptureException) {
            Log.e(CAMERA_TAG, "capture failed: ${exception.message}")
        }
    }

    fun init(fragment: Fragment, torchButton: ImageButton, cropView: AppCompatImageView) {
        this.fragment = fragment
        this.cropView = cropView
        torchButton.setOnClickListener {
            // Turns the torch off when it is ON and on otherwise, including before any torch state
            // is known. It does nothing until a camera is bound.
            camera?.let { it.cameraControl.enableTorch(it.cameraInfo.torchState.value != TorchState.ON) }
        }
    }

    fun startCamera() {
        try {
            cameraProviderFuture.addListener({
                try {
                    val cameraProvider = cameraProviderFuture.get()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    imageCapture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build()
                    // Clears earlier bindings so that repeated startCamera calls do not stack use
                    // cases. If init was not called, fragment!! throws here and the error is only
                    // logged.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(fragment!!.viewLifecycleOwner,
                        CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                } catch (e: Exception) {
                    Log.e(CAMERA_TAG, "camera binding failed: ${e.message}")
                }
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            Log.e(CAMERA_TAG, "camera not available: ${e.message}")
        }
    }

    fun takeCardPicture(inViewModel: InViewModel) {
        cardViewModel = inViewModel
        // Before startCamera has bound the camera, imageCapture is null and no picture is taken.
        imageCapture?.takePicture(cameraExecutor, imageCapturedCallback)
    }

    fun takePicture() {
        cardViewModel = null
        imageCapture?.takePicture(cameraExecutor, imageCapturedCallback)
    }

    fun unBindAll() {
        try {
            // Checking isDone avoids blocking on get() while the provider is still loading.
            // Clearing camera makes the torch button do nothing.
            if (cameraProviderFuture.isDone) cameraProviderFuture.get().unbindAll()
        } catch (e: Exception) {
            Log.e(CAMERA_TAG, "unbind failed: ${e.message}")
        }
        camera = null
    }

    fun destroyExecutor() {
        cameraExecutor.shutdown()
    }

    fun getCurTakeCapture(): Bitmap? = curTakeCapture

    /** Writes the last capture as a jpg into the output directory; gives its file name, or null. */
    fun saveImageToInternalStorage(): String? {
        // Null when no capture has completed yet.
        val bitmap = curTakeCapture ?: return null
        return try {
            val file: File = createFile(outputDirectory, FILENAME, PHOTO_EXTENSION)
            // Saved as JPEG at quality 90; use closes the stream even when compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.name
        } catch (e: Exception) {
            Log.e(CAMERA_TAG, "save failed: ${e.message}")
            null
        }
    }

    // The preview fills its view (centre crop), so the crop view's place on the preview maps to
    // the same place on the scaled image.
    private fun cropToCard(bitmap: Bitmap): Bitmap {
        val frame = cropView ?: return bitmap
        if (previewView.width <= 0 || previewView.height <= 0 || frame.width <= 0 || frame.height <= 0) return bitmap
        // The larger ratio makes the scaled image cover the view. With a 1080x1920 view and a
        // 3000x4000 image, scale = max(0.36, 0.48) = 0.48, so the scaled image is 1440x1920,
        // offsetX = 180 and offsetY = 0. A frame at 100,500 in the view, sized 880x560, gives left
        // 583, top 1041, width 1833 and height 1166.
        val scale = Math.max(previewView.width.toFloat() / bitmap.width, previewView.height.toFloat() / bitmap.height)
        val offsetX = (bitmap.width * scale - previewView.width) / 2
        val offsetY = (bitmap.height * scale - previewView.height) / 2
        // frame.left and previewView.left are each relative to their own parent, so this mapping
        // holds when both share one. coerceIn keeps the crop inside the bitmap and at least one
        // pixel wide and tall.
        val left = (((frame.left - previewView.left) + offsetX) / scale).toInt().coerceIn(0, bitmap.width - 1)
        val top = (((frame.top - previewView.top) + offsetY) / scale).toInt().coerceIn(0, bitmap.height - 1)
        val width = (frame.width / scale).toInt().coerceIn(1, bitmap.width - left)
        val height = (frame.height / scale).toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }
}

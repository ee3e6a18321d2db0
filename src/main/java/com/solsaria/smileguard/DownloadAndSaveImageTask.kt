/*
 * Downloads one image URL in the background with Glide and writes it as a compressed file into an
 * app-private directory. The constructor fixes the file name, quality, format and directory name,
 * and execute() receives the URL as its first argument. The context is held weakly, so the task
 * does nothing if the context has been collected. Every download or write error is swallowed.
 */
package com.solsaria.smileguard

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

class DownloadAndSaveImageTask(
    context: Context,
    imageName: String,
    imageQuality: Int = 85,
    imageCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    private var setPath: String = "Images"
) : AsyncTask<String, Void, Unit>() {

    private var mContext: WeakReference<Context> = WeakReference(context)
    private var imgName: String = imageName
    private var quality: Int = imageQuality
    private var compressFormat: Bitmap.CompressFormat = imageCompressFormat

    override fun doInBackground(vararg params: String) {
        val url = params[0]
        // Downsamples the image to fit inside the target size and skips both Glide caches, so each
        // run fetches the image fresh.
        val requestOptions = RequestOptions().downsample(DownsampleStrategy.CENTER_INSIDE)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        val context = mContext.get()
        if (context != null) {
            try {
                // get() blocks until the bitmap arrives. A failed load throws here and nothing is
                // saved.
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .submit()
                    .get()
                // getDir returns a private directory under the app's data folder and creates it
                // when it is absent.
                var directory = context.getDir(setPath, Context.MODE_PRIVATE)
                if (!directory.exists()){
                    directory.mkdir()
                }
                // Append an extension matching the format when the name has none
                if(!imgName.trim().contains(".")){
                    if (compressFormat == Bitmap.CompressFormat.PNG) {
                        imgName = "$imgName.png"
                    }
                    else{
                        imgName = "$imgName.jpg"
                    }
                }
                var file = File(directory, imgName)
                val out = FileOutputStream(file)
                // For PNG the quality value is ignored because the format is lossless. An existing
                // file with the same name is overwritten.
                bitmap.compress(compressFormat, quality, out)
                out.flush()
                out.close()
            } catch (e: Exception) {

            }
        }
    }
}

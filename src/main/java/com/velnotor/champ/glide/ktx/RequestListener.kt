/*
 * Adapts two Kotlin lambdas into a Glide RequestListener, so a caller can pass load-success and
 * load-failure handlers without writing an anonymous class.
 */
package com.velnotor.champ.glide.ktx

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Both lambdas are crossinline because they run inside the returned object, where non-local return
 * is not allowed.
 */
inline
fun <R> createRequestListener(
    crossinline onResourceReady: (resource: R, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean) -> Boolean,
    crossinline onLoadFailed: (e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean) -> Boolean
): RequestListener<R> {
    return object : RequestListener<R> {
        /**
         * Glide reads the returned Boolean: true means this listener handled the event and Glide
         * does not update the target itself, while false lets the target receive it as usual.
         */
        override fun onResourceReady(resource: R, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            return onResourceReady(
                resource,
                model,
                target,
                dataSource,
                isFirstResource
            )
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean): Boolean {
            return onLoadFailed(
                e,
                model,
                target,
                isFirstResource
            )
        }
    }
}

/*
 * Builds Glide targets from lambdas: each factory returns an anonymous CustomTarget or
 * CustomViewTarget whose callbacks pass their arguments straight to the matching lambda. Only the
 * ready handler is required, and the other handlers default to empty lambdas. The first two
 * factories differ only in the size the target asks Glide to load, and the third binds the target
 * to a View.
 */
package com.velnotor.champ.glide.ktx

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * With the no-argument CustomTarget constructor, Glide loads the resource at its original size
 * (Target.SIZE_ORIGINAL).
 */
inline
fun <T> createCustomTarget(
    crossinline onResourceReady: (resource: T, transition: Transition<in T>?) -> Unit,
    crossinline onLoadFailed: (errorDrawable: Drawable?) -> Unit = {},
    crossinline onLoadStarted: (placeholder: Drawable?) -> Unit = {},
    crossinline onLoadCleared: (placeholder: Drawable?) -> Unit = {}
): CustomTarget<T> {
    return object : CustomTarget<T>() {
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            onResourceReady(
                resource,
                transition
            )
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailed(
                errorDrawable
            )
        }

        /**
         * Called when the load is cleared or the target is reused; the handler should drop any
         * reference to the resource from onResourceReady, since Glide may recycle it afterwards.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            onLoadCleared(
                placeholder
            )
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            onLoadStarted(
                placeholder
            )
        }
    }
}

/**
 * Asks Glide for a width by height resource; CustomTarget rejects sizes that are neither positive
 * nor Target.SIZE_ORIGINAL, so a width of 0 fails when the target is constructed.
 */
inline
fun <T> createCustomTarget(width: Int, height: Int, crossinline onResourceReady: (resource: T, transition: Transition<in T>?) -> Unit,
                           crossinline onLoadFailed: (errorDrawable: Drawable?) -> Unit = {},
                           crossinline onLoadStarted: (placeholder: Drawable?) -> Unit = {},
                           crossinline onLoadCleared: (placeholder: Drawable?) -> Unit = {}): CustomTarget<T> {
    return object : CustomTarget<T>(width, height) {
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            onResourceReady(
                resource,
                transition
            )
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailed(
                errorDrawable
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onLoadCleared(
                placeholder
            )
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            onLoadStarted(
                placeholder
            )
        }
    }
}

/**
 * T is the view the target is bound to and Z is the resource type; the target takes its load size
 * from the view's layout.
 */
inline
fun <T: View, Z>createCustomViewTarget(view: T, crossinline onResourceReady: (resource: Z, transition: Transition<in Z>?) -> Unit,
                       crossinline onLoadFailed: (errorDrawable: Drawable?) -> Unit = {},
                       crossinline onResourceLoading: ((placeholder: Drawable?) -> Unit) = {},
                       crossinline onResourceCleared: (placeholder: Drawable?) -> Unit = {}): CustomViewTarget<T, Z> {
    return object : CustomViewTarget<T, Z>(view) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailed(
                errorDrawable
            )
        }

        override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
            onResourceReady(
                resource,
                transition
            )
        }

        /**
         * For view targets, onResourceCleared plays the role of onLoadCleared, so the handler
         * should likewise stop using the previous resource.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            onResourceCleared(
                placeholder
            )
        }

        override fun onResourceLoading(placeholder: Drawable?) {
            onResourceLoading(
                placeholder
            )
        }
    }
}

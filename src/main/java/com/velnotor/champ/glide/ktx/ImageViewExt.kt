/*
 * Extension functions that start a Glide image load into an ImageView from a bitmap, bytes,
 * drawable, resource id, Uri, string or file, or clear it. Each typed overload only forwards its
 * argument to one of two loadAny variants. Each variant builds a Drawable request, adds an
 * optional transition and request options, and starts the load into the view. The two families
 * differ only in how options arrive: as a ready RequestOptions object, or as a builder lambda run
 * on a fresh RequestOptions. Each load returns the ViewTarget that Glide creates.
 */
package com.velnotor.champ.glide.ktx

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import java.io.File

/**
 * The typed parameter only narrows what callers may pass, and the value reaches Glide through
 * loadAny unchanged. Both option arguments default to null, so load(bitmap) alone uses plain Glide
 * defaults.
 */
fun ImageView.load(
    bitmap: Bitmap?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(bitmap, transitionOptions, requestOptions)

fun ImageView.load(
    byteArray: ByteArray?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(byteArray, transitionOptions, requestOptions)

fun ImageView.load(
    drawable: Drawable?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(drawable, transitionOptions, requestOptions)

/**
 * A boxed Int passes the is Int check in loadAny and takes Glide's resource path. A null id fails
 * that check and goes through load(Any?).
 */
fun ImageView.load(
    resourceId: Int?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(resourceId, transitionOptions, requestOptions)

fun ImageView.load(
    uri: Uri?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(uri, transitionOptions, requestOptions)

fun ImageView.load(
    string: String?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(string, transitionOptions, requestOptions)

fun ImageView.load(
    file: File?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
) = loadAny(file, transitionOptions, requestOptions)

/**
 * Glide.with(view) ties the request to the lifecycle of the view's host, and into(this) replaces
 * any earlier request on the same view. A null model is passed to Glide as is. A resource id goes
 * through Glide's load(Int), which keys its cache by the app version and night mode too.
 */
fun ImageView.loadAny(
    data: Any?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    requestOptions: RequestOptions? = null,
): ViewTarget<ImageView, Drawable> = Glide.with(this).run { if (data is Int) load(data) else load(data) }.apply {
    // Skipped when null, so the request keeps Glide's default transition.
    transitionOptions?.let { transition(it) }
    // Merges the given options onto the request after the transition and before into, so they are
    // in force when the load starts.
    requestOptions?.let { apply(it) }
}.into(this)

/**
 * Lambda overloads, called as load(uri) { centerCrop() }. requestOptions must be crossinline
 * because it is handed on to the inline loadAny, whose own parameter is crossinline.
 */
inline fun ImageView.load(
    bitmap: Bitmap?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(bitmap, transitionOptions, requestOptions)

inline fun ImageView.load(
    byteArray: ByteArray?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(byteArray, transitionOptions, requestOptions)

inline fun ImageView.load(
    drawable: Drawable?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(drawable, transitionOptions, requestOptions)

inline fun ImageView.load(
    resourceId: Int?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(resourceId, transitionOptions, requestOptions)

inline fun ImageView.load(
    uri: Uri?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(uri, transitionOptions, requestOptions)

inline fun ImageView.load(
    string: String?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(string, transitionOptions, requestOptions)

inline fun ImageView.load(
    file: File?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = loadAny(file, transitionOptions, requestOptions)

/**
 * Unlike the other loadAny, options are always applied here. The lambda runs on a new
 * RequestOptions, so an empty lambda still applies a default RequestOptions.
 */
inline fun ImageView.loadAny(
    data: Any?,
    transitionOptions: TransitionOptions<*, Drawable>? = null,
    crossinline requestOptions: RequestOptions.() -> Unit,
): ViewTarget<ImageView, Drawable> = Glide.with(this).run { if (data is Int) load(data) else load(data) }.apply {
    // The transition is added before the built options, the same order as in the other loadAny.
    transitionOptions?.let { transition(it) }
}.apply(RequestOptions().apply(requestOptions)).into(this)

/**
 * Cancels any pending Glide load for this view and releases the resource it held.
 */
fun ImageView.clear() = Glide.with(this).clear(this)

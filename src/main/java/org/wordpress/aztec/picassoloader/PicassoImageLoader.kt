/*
 * Loads images for an Aztec editor through Picasso and reports each stage to the editor's
 * callbacks. Every request wraps the callbacks in a Target kept under a unique key in a map set as
 * the editor view's tag, which holds the Target while it loads; the Target drops its entry on
 * success or failure.
 */
package org.wordpress.aztec.picassoloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

import androidx.collection.ArrayMap

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import org.wordpress.aztec.AztecText
import org.wordpress.aztec.Html

class PicassoImageLoader(private val context: Context, aztec: AztecText) : Html.ImageGetter {
    private val targets = ArrayMap<String, Target>()
    /**
     * Grows with every load and is never reset, so keys stay unique even for repeated sources; two
     * loads of a.png get the keys a.png#0 and a.png#1.
     */
    private var targetCount = 0

    init {
        // Keep targets from being GCed by associating them to the view. Required by Picasso.
        aztec.setTag(targets)
    }

    override fun loadImage(source: String, callbacks: Html.ImageGetter.Callbacks, maxWidth: Int) {
        loadImage(source, callbacks, maxWidth, 0)
    }

    override fun loadImage(source: String, callbacks: Html.ImageGetter.Callbacks, maxWidth: Int, minWidth: Int) {
        val picasso = Picasso.get()
        picasso.isLoggingEnabled = true
        val key = source + "#" + targetCount++
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.density = DisplayMetrics.DENSITY_DEFAULT
                callbacks.onImageLoaded(BitmapDrawable(context.resources, bitmap))
                targets.remove(key)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                callbacks.onImageFailed()
                targets.remove(key)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                callbacks.onImageLoading(placeHolderDrawable)
            }
        }

        // Each load has its own key, so a second load of the same URL keeps the first target
        // alive too.
        targets[key] = target
        // A maxWidth square with centerInside and onlyScaleDown keeps the aspect ratio and only
        // shrinks, so with maxWidth 500 a 2000x1000 image becomes 500x250 and a 300x200 image
        // stays as it is.
        picasso
                .load(source)
                .resize(maxWidth, maxWidth)
                .centerInside()
                .onlyScaleDown()
                .into(target)
    }
}

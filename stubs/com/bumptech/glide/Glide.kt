// Stand-in for Glide's image loading, which can't run here: it sets the drawable, or the placeholder when there is none.
package com.bumptech.glide

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView

class Glide private constructor() {

    private var drawable: Drawable? = null
    private var placeholder = 0

    fun load(drawable: Drawable?) = apply { this.drawable = drawable }

    fun placeholder(resId: Int) = apply { placeholder = resId }

    /**
     * Sets the image at once, where Glide loads it asynchronously.
     */
    fun into(view: ImageView) {
        if (drawable != null) view.setImageDrawable(drawable) else view.setImageResource(placeholder)
    }

    companion object {
        fun with(activity: Activity) = Glide()
    }
}

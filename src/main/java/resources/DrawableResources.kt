/*
 * Loads a drawable by resource id using the context's theme; an unknown id throws.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableResources {
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)
}

package si.solretro.mymetrakey.utils

import android.content.res.Resources

/**
 * Density-independent pixels to pixels.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

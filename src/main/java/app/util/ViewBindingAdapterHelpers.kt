/*
 * Gathers static helpers on the companion: byte-range comparison and byte-order reversal, bounds
 * checks and duration formatting, context and toolbar lookups, and small tweaks for text fields
 * and the keyboard. No helper keeps state between calls. @JvmField exposes the shared arrays and
 * instances to Java as plain fields, and @JvmStatic makes the functions plain static methods.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Miscellaneous convenience methods and shared constants.
 */
class ViewBindingAdapter {
    companion object {

        /**
         * INSTANCE, DEFAULT and SHARED are three separate objects of a class with no instance
         * members, so any one of them serves where an instance is required.
         */
        @JvmField
        val INSTANCE = ViewBindingAdapter()

        /**
         * This array and USER_PROPERTY_SHORT_NAMES are index-aligned and both hold 14 entries.
         * Entries 10/13 both map to "_sno" and 11/14 both map to "_sid", so a short name does not
         * identify a single long name.
         */
        @JvmField
        val USER_PROPERTY_NAMES = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "first_open_after_install", "lifetime_user_engagement",
            "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid",
            "session_number", "session_id"
        )

        @JvmField
        val USER_PROPERTY_SHORT_NAMES = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_fi", "_lte", "_se", "_npa", "_sno",
            "_sid", "_lgclid", "_sno", "_sid"
        )

        @JvmField
        val DEFAULT = ViewBindingAdapter()

        /**
         * Declared var, so callers can replace the whole array and not only its entries.
         */
        @JvmField
        var INTERPOLATOR_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmField
        val SHARED = ViewBindingAdapter()

        @JvmStatic
        fun rangeEquals(
            a1: ByteArray,
            aOffset: Int,
            b1: ByteArray,
            bOffset: Int,
            byteCount: Int
        ): Boolean {
            // There is no bounds check: both offset + byteCount ranges must lie inside their
            // arrays, or indexing throws. A byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                // Example: a1 = [1, 2, 3] with aOffset 1, and b1 = [2, 3] with bOffset 0 and
                // byteCount 2. The loop compares 2 with 2, then 3 with 3, and returns true.
                if (a1[i + aOffset] != b1[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun findApplication(context: Context): Application {
            // An Application passed in directly is returned at once, without walking any chain.
            if (context is Application) {
                return context
            }
            var ctx: Context? = context
            // The loop follows baseContext until an Application turns up, and throws once the
            // chain reaches a context that is not a wrapper.
            while (ctx is ContextWrapper) {
                // Each step moves one wrapper inward, and the first Application found ends the
                // search.
                ctx = ctx.baseContext
                if (ctx is Application) {
                    return ctx
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        fun findToolbarTitle(toolbar: Toolbar, title: CharSequence?): TextView? {
            // Only direct children are scanned, so a matching TextView nested inside another
            // layout is never found.
            val count = toolbar.childCount
            for (i in 0 until count) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    // This returns the first TextView child whose text matches. TextUtils.equals
                    // treats two nulls as equal, so a null title matches a child with null text.
                    if (TextUtils.equals(child.text, title)) {
                        return child
                    }
                }
            }
            return null
        }

        /**
         * Each masked byte moves to its mirrored position, and ushr stops the top byte's sign bit
         * from spreading. -0x1000000 is the mask 0xFF000000 written as a signed Int. Example:
         * 0x11223344 becomes 0x44332211.
         */
        @JvmStatic
        fun reverseIntBytes(i: Int): Int =
            ((i and 0x000000ff) shl 24) or
                    ((i and 0x0000ff00) shl 8) or
                    ((i and 0x00ff0000) ushr 8) or
                    ((i and -0x1000000) ushr 24)

        /**
         * Same scheme over eight bytes, with -0x100000000000000L masking the top byte. Example:
         * 0x0102030405060708 becomes 0x0807060504030201.
         */
        @JvmStatic
        fun reverseLongBytes(l: Long): Long =
            ((l and 0x00000000000000ffL) shl 56) or
                    ((l and 0x000000000000ff00L) shl 40) or
                    ((l and 0x0000000000ff0000L) shl 24) or
                    ((l and 0x00000000ff000000L) shl 8) or
                    ((l and 0x000000ff00000000L) ushr 8) or
                    ((l and 0x0000ff0000000000L) ushr 24) or
                    ((l and 0x00ff000000000000L) ushr 40) or
                    ((l and -0x100000000000000L) ushr 56)


        /**
         * A null resId clears the helper text; any other value is looked up as a string in the
         * layout's context.
         */
        @JvmStatic
        fun setHelperTextResource(textInputLayout: TextInputLayout, @StringRes resId: Int?) {
            val helperText = if (resId == null) null else textInputLayout.context.getString(resId)
            textInputLayout.helperText = helperText
        }

        /**
         * Clears the hint while the field has text or focus.
         */
        @JvmStatic
        fun updateHint(textInputLayout: TextInputLayout, hint: String, editText: EditText) {
            // orEmpty makes a null text count as no text, so the hint shows only while the field
            // is both empty and unfocused.
            val hideHint = editText.text?.toString().orEmpty().isNotEmpty() || editText.hasFocus()
            textInputLayout.hint = if (hideHint) "" else hint
        }

        @JvmStatic
        fun bindFocusListener(editText: TextInputEditText, listener: View.OnFocusChangeListener) {
            // A view holds one focus listener, so this replaces any listener set before.
            editText.onFocusChangeListener = listener
        }



        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Comparisons bind looser than infix or, so this tests (offset or byteCount) < 0,
            // which is negative when either sign bit is set. Writing size - offset < byteCount
            // avoids the overflow offset + byteCount could hit. Example: size 10, offset 4,
            // byteCount 7 throws because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                // Reached when any test fails. A passing example: size 10, offset 4, byteCount 6,
                // because 10 - 4 = 6 is not less than 6. A negative offset or count throws
                // whatever the size.
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun formatDuration(duration: Long) = when {
            // Durations are in nanoseconds and round half away from zero. Integer division
            // truncates toward zero, so negatives subtract the half unit and positives add it. The
            // cutoffs at 999_500 promote to the next unit, so 999_500 ns prints "1 ms" rather than
            // "1000 µs". The result is right-aligned to width 6.
            duration <= -999_500_000 -> "${(duration - 500_000_000) / 1_000_000_000} s "
            duration <= -999_500 -> "${(duration - 500_000) / 1_000_000} ms"
            // Zero lands here: (0 - 500) / 1000 truncates to 0 and prints "0 µs". For -1_500,
            // (-1_500 - 500) / 1_000 = -2, so it prints "-2 µs".
            duration <= 0 -> "${(duration - 500) / 1_000} µs"
            // Example: 1_499 ns gives (1_499 + 500) / 1_000 = 1, padded to "  1 µs". 999_499 ns
            // gives 999 µs.
            duration < 999_500 -> "${(duration + 500) / 1_000} µs"
            // Example: 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2 ms. The seconds
            // strings end in a space so that every unit is two characters wide and %6s lines the
            // numbers up.
            duration < 999_500_000 -> "${(duration + 500_000) / 1_000_000} ms"
            else -> "${(duration + 500_000_000) / 1_000_000_000} s "
        }.let { String.format("%6s", it) }


        /**
         * Indexed by a nibble value from 0 to 15, so HEX_DIGITS_LOWER[0xa] is 'a'. The upper-case
         * table uses the same order, so one index picks the same digit in either case.
         */
        @JvmField
        val HEX_DIGITS_LOWER =
            charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            )
        @JvmField
        val HEX_DIGITS_UPPER =
            charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            )

        @JvmStatic
        fun hideKeyboard(fragment: Fragment): Boolean {
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view: View? = fragment.view
            // Flags 0 asks for a plain hide, and the returned Boolean is the framework's answer. A
            // fragment with no view passes a null window token.
            return imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }

    }
}

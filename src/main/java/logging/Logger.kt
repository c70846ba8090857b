/*
 * Thin wrappers over Timber, marked @JvmStatic so Java calls them as static methods; info and log
 * both write at info level.
 */
package logging

import timber.log.Timber

/** The app's log: everything goes to Timber, which writes through the trees the app plants. */
object Logger {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun log(message: String?) = Timber.i(message)

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)
}

object ErrorLogger {
    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)
}

fun logDebug(message: String) = Timber.d(message)

fun logError(message: String) = Timber.e(message)

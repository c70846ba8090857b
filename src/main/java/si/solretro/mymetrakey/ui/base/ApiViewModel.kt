/*
 * Base for view models that call the API: launch runs a suspending block in viewModelScope between
 * loader callbacks and turns thrown failures into messages on errorMessage, while the unwrap
 * helpers turn Retrofit responses into bodies or throw ApiErrorException. launch catches that
 * exception and passes its list to showErrors, which joins it into one text message. State is
 * written with postValue because the block runs on Dispatchers.IO by default.
 */
package si.solretro.mymetrakey.ui.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import logging.ErrorLogger
import model.LockerResult
import model.ResultData
import repository.LockerRepository
import result.ErrorResourceResult
import result.ErrorTextResult
import retrofit2.Response
import si.solretro.mymetrakey.R

abstract class ApiViewModel(
    val repository: LockerRepository,
    val errorParser: Gson,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle)
{
    /**
     * Extends Throwable rather than Exception, so in launch only its own catch clause handles it,
     * never the generic Exception one.
     */
    class ApiErrorException(val errors: List<String>) : Throwable()
    /**
     * Gives Gson the generic type for error bodies; the parsed type comes from this token, not
     * from the caller's T.
     */
    class ApiResponseTypeToken : TypeToken<ResultData<out Any?>>()
    class ApiListResponseTypeToken : TypeToken<LockerResult<out Any?>>()

    /**
     * Runs [block] between the loader callbacks and turns network, parsing and API errors
     * into error messages.
     */
    fun launch(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        showLoader: (suspend () -> Unit)? = this::showLoader,
        hideLoader: (suspend () -> Unit)? = this::hideLoader,
        block: suspend () -> Unit,
    ) = viewModelScope.launch(dispatcher) {
        try {
            showLoader?.invoke()
            block()
        } catch (ex: UnknownHostException) {
            // An unknown host is reported as no connection; malformed JSON and timeouts below
            // share the default API message.
            postValue(errorMessage, ErrorResourceResult(R.string.error_no_internet_connection))
            ErrorLogger.logError(ex)
        } catch (ex: JsonSyntaxException) {
            postValue(errorMessage, ErrorResourceResult(R.string.error_api_default))
            ErrorLogger.logError(ex)
        } catch(ex: SocketTimeoutException) {
            postValue(errorMessage, ErrorResourceResult(R.string.error_api_default))
            ErrorLogger.logError(ex)
        } catch (ex: ApiErrorException) {
            // API errors are shown to the user but not logged.
            showErrors(ex.errors)
        } catch (ex: Exception) {
            // Any other Exception is only logged, and no message is posted.
            ErrorLogger.logError(ex)
        } finally {
            // Runs after success or a caught failure, so the loader shown before the block is
            // cleared whenever hideLoader is non-null.
            hideLoader?.invoke()
        }
    }

    /**
     * Returns the body of a successful response, or the error body parsed with [errorParser].
     * With [throwOnError] the parsed errors are thrown as [ApiErrorException].
     */
    fun <T : Any> unwrapResponse(
        response: Response<ResultData<T>>,
        throwOnError: Boolean = true
    ): ResultData<T>? {
        val errorBody = response.errorBody()
        if(response.isSuccessful) {
            response.body()?.let {
                return it
            }
        }
        if(!response.isSuccessful && errorBody != null) {
            val error = errorParser.fromJson<ResultData<T>>(
                errorBody.string(),
                ApiResponseTypeToken().type
            )
            if(throwOnError) {
                throw ApiErrorException(error.errors())
            } else {
                return error
            }
        }
        // Reached when a successful response has no body or a failed one has no error body.
        return null
    }
    /**
     * Same flow as unwrapResponse for LockerResult responses, parsing the error body with the list
     * type token.
     */
    fun <T : Any> unwrapListResponse(
        response: Response<LockerResult<T>>,
        throwOnError: Boolean = true
    ): LockerResult<T>? {
        val errorBody = response.errorBody()
        if(response.isSuccessful) {
            response.body()?.let {
                return it
            }
        }
        if(!response.isSuccessful && errorBody != null) {
            val error = errorParser.fromJson<LockerResult<T>>(
                errorBody.string(),
                ApiListResponseTypeToken().type
            )
            if(throwOnError) {
                throw ApiErrorException(error.errors())
            } else {
                return error
            }
        }
        return null
    }

    /**
     * Posts one text message with the errors joined by newlines, e.g. ["A", "B"] gives "A\nB" with
     * no trailing newline; an empty list falls back to the default API message.
     */
    fun showErrors(errors: List<String>) {
        if(errors.isEmpty()) {
            postValue(errorMessage, ErrorResourceResult(R.string.error_api_default))
            return
        }
        with(StringBuilder()) {
            errors.forEachIndexed { index, error ->
                append(error)
                if(index < errors.size - 1) {
                    append("\n")
                }
            }
            postValue(errorMessage, ErrorTextResult(toString()))
        }
    }

    suspend fun showLoader() {
        postValue(loading, true)
    }

    suspend fun hideLoader() {
        postValue(loading, false)
    }
}

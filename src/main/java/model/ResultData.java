/*
 * Gson fills the private fields by their SerializedName keys, and absent keys leave false, 0 or
 * null. getErrors() and errors() return the same field.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a single-object call: success flag, HTTP-like code, error messages and
 * the payload.
 */
public final class ResultData<T> {
    @SerializedName("IsSuccess")
    private boolean isSuccess;
    @SerializedName("Code")
    private int code;
    @SerializedName("Errors")
    private List<String> errors;
    @SerializedName("Data")
    private T data;

    public final boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The body's Code value, which is separate from the HTTP status of the response that carries
     * it.
     */
    public final int getCode() {
        return code;
    }

    public final List<String> getErrors() {
        return errors;
    }

    public final List<String> errors() {
        return errors;
    }

    public final T getData() {
        return data;
    }
}

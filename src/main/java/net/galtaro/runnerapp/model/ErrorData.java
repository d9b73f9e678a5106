/*
 * Describes a failed call in one of several forms: an HTTP code with a raw OkHttp body, an HTTP
 * code with a string, an error category, or a throwable. Each constructor fills only its own
 * fields and leaves the rest null or 0, so readers have to check which form they received. Only
 * the category and the throwable can change after construction.
 */
package net.galtaro.runnerapp.model;

import okhttp3.ResponseBody;

public class ErrorData {


    private ResponseBody responseBody;
    private int responseCode;
    private String stringResponse;
    private Throwable throwable;
    private ErrorCode errorCode;

    /**
     * Stores the body unread. An OkHttp ResponseBody can be read only once and keeps its
     * connection until it is closed.
     */
    public ErrorData(int responseCode, ResponseBody responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public ErrorData(Throwable throwable, int responseCode, ResponseBody responseBody) {
        this.throwable = throwable;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public ErrorData(int responseCode, String stringResponse) {
        this.responseCode = responseCode;
        this.stringResponse = stringResponse;
    }

    /**
     * Category-only form: responseCode stays 0 and both body fields stay null.
     */
    public ErrorData(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorData(ErrorCode errorCode, Throwable throwable) {
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getStringResponse() {
        return stringResponse;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}

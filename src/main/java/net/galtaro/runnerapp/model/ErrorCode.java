/*
 * Categories an ErrorData can carry; a missing category may be NONE or null.
 */
package net.galtaro.runnerapp.model;

public enum ErrorCode {
    NETWORK, WRONG_CODE,INVALID_LOGIN,TRY_AGAIN_LATER,MAX_NO_OF_RETRIES_PER_DAY,SERVER,CERTIFICATE , NONE
}

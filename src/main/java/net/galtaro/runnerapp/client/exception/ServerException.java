/*
 * Checked exception that has no message and no cause.
 */
package net.galtaro.runnerapp.client.exception;

public class ServerException extends Exception{
    public ServerException() {
    }
}

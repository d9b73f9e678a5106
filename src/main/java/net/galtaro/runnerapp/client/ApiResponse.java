/*
 * Serializable server reply holding a code and a message; only the message has a getter.
 */
package net.galtaro.runnerapp.client;

import java.io.Serializable;

public class ApiResponse  implements Serializable
{
    private int code;
    private String message;

    public String getMessage()
    {
        return message;
    }


}

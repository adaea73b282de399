package com.britetro.spidertv.data.model.activation;

/**
 * The server's answer to an activation request.
 */
public class ActivationResponse {
    private int status;
    private String message;

    public ActivationResponse() {
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

package com.elrefen.neo.core.requestsender;

/**
 * The backend refused a request: its HTTP code and the body it answered with (null if none).
 */
public class DataApiError extends ApiError {

    public final int code;
    public final String payload;

    /**
     * Built by Neo from a refused call's HTTP code and body.
     */
    public DataApiError(int code, String payload) {
        this.code = code;
        this.payload = payload;
    }
}

/*
 * Pairs four error kinds with the matching HTTP status code, which getCode returns.
 */
package com.elrefen.web.bridge;

public enum ErrorType {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    INTERNAL_ERROR(500);

    ErrorType(int code) {
        this.code = code;
    }

    public final int code;

    public final int getCode() {
        return code;
    }
}

/*
 * Unchecked exception carrying a map from field names to error messages; getError looks up one
 * field and gives null if it has none.
 */
package com.elrefen.messenger.settings.domain;

import java.util.Map;

public class ValidationException extends RuntimeException {
    private final Map<String, String> errors;

    public ValidationException(Map<String, String> errors) {
        this.errors = errors;
    }

    public Map<String, String> getErrors() {
        return this.errors;
    }

    public String getError(String field) {
        return this.errors.get(field);
    }
}

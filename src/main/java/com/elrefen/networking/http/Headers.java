/*
 * Wraps a map from header name to its list of values, empty when none is given; the given map is
 * kept as is.
 */
package com.elrefen.networking.http;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A response's header fields, by name.
 */
public class Headers {

    private final Map<String, List<String>> fields;

    public Headers() {
        this(Collections.<String, List<String>>emptyMap());
    }

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" if a null map was passed in.
        return String.valueOf(fields);
    }
}

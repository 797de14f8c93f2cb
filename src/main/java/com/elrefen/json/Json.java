package com.elrefen.json;

import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * The app's JSON reading and writing (over Gson).
 */
public class Json {

    /**
     * Gson instances are thread-safe, so this one instance serves every call.
     */
    private final Gson gson = new Gson();

    @Inject
    public Json() {
    }

    /**
     * A null json gives null rather than an exception.
     */
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

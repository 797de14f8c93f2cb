/*
 * Holds a value that may be absent, with null meaning absent: of rejects null, fromNullable maps
 * null to one shared empty instance, and get, or, orNull and ifPresent each branch on whether the
 * value is null.
 */
package com.elrefen.commons.base;

import java.io.Serializable;
import java.util.function.Consumer;

/**
 * A value that may be absent.
 */
public final class Optional<T> implements Serializable {

    /**
     * One instance serves every absent type; the unchecked cast in absent is sound because it
     * holds no value of any type.
     */
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("Optional.of(null)");
        }
        return new Optional<>(value);
    }

    public static <T> Optional<T> fromNullable(T value) {
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /** Throws IllegalStateException when absent. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() on an absent value");
        }
        return value;
    }

    public T or(T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public T orNull() {
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

}

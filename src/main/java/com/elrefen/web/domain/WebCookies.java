/*
 * Holds up to three cookies in final fields, and any of them may be null. Each getter wraps its
 * field in an Optional, so callers test for presence instead of checking for null.
 */
package com.elrefen.web.domain;

import com.annimon.stream.Optional;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebCookies {

    @Nullable
    public final Cookie first;
    @Nullable
    public final Cookie second;
    @Nullable
    public final Cookie third;

    @JvmOverloads
    public WebCookies(@Nullable Cookie first, @Nullable Cookie second, @Nullable Cookie third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves all three slots null, so every getter returns an empty Optional.
     */
    @JvmOverloads
    public WebCookies() {
        this(null, null, null);
    }

    @NotNull
    public final Optional<Cookie> getSecond() {
        return Optional.ofNullable(second);
    }

    @NotNull
    public final Optional<Cookie> getThird() {
        return Optional.ofNullable(third);
    }

    @NotNull
    public final Optional<Cookie> getFirst() {
        return Optional.ofNullable(first);
    }
}

package com.elrefen.commons.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks storage kept per account, as opposed to the {@link Global} one.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccountDependant {
}

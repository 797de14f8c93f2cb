package com.elrefen.commons.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the app-wide SharedPreferences, shared by every account.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Global {
}

/*
 * Enum singleton Provider that builds a new TimeProvider on each get() call; create() returns the
 * shared INSTANCE.
 */
package com.elrefen.trec.util;

import javax.inject.Provider;
import com.elrefen.messenger.util.TimeProvider;

public enum TimeProvider_Factory implements Provider<TimeProvider> {
	INSTANCE;

	@Override
	public TimeProvider get() {
		return new TimeProvider();
	}

	public static Provider<TimeProvider> create() {
		return INSTANCE;
	}
}

package com.elrefen.trec.util;

import unnamed.Provider2;
import unnamed.TimeProvider;

public enum TimeProvider_Factory implements Provider2<TimeProvider> {
	INSTANCE;

	@Override
	public TimeProvider get() {
		// Each get() returns a new provider; callers never share one through this factory.
		return new TimeProvider();
	}

	public static Provider2<TimeProvider> create() {
		return INSTANCE;
	}
}

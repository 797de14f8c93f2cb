/*
 * Enum singleton Provider that builds a new MainThread on each get() call; create() hands out the
 * single INSTANCE.
 */
package com.elrefen.trec.concurrent;

import com.elrefen.commons.concurrent.MainThread;
import javax.inject.Provider;

public enum MainThreadImpl_Factory implements Provider<MainThread> {
	INSTANCE;

	@Override
	public MainThread get() {
		return new MainThread();
	}

	public static Provider<MainThread> create() {
		return INSTANCE;
	}
}

/*
 * Enum singleton Provider that constructs a new ProgressMonitorImpl on each get() call; create()
 * returns the shared INSTANCE.
 */
package com.elrefen.trec.ioc;

import unnamed.ProgressMonitorImpl;
import javax.inject.Provider;

public enum ProgressMonitorImpl_Factory implements Provider<ProgressMonitorImpl> {
	INSTANCE;

	@Override
	public ProgressMonitorImpl get() {
		return new ProgressMonitorImpl();
	}

	public static Provider<ProgressMonitorImpl> create() {
		return INSTANCE;
	}
}

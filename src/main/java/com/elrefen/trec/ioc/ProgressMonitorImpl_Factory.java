package com.elrefen.trec.ioc;

import unnamed.ProgressMonitorImpl;
import unnamed.Provider2;

public enum ProgressMonitorImpl_Factory implements Provider2<ProgressMonitorImpl> {
	INSTANCE;

	@Override
	public ProgressMonitorImpl get() {
		// Every get() yields a separate monitor, so nothing is shared between callers.
		return new ProgressMonitorImpl();
	}

	public static Provider2<ProgressMonitorImpl> create() {
		return INSTANCE;
	}
}

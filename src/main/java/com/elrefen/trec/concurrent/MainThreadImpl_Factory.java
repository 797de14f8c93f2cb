package com.elrefen.trec.concurrent;

import unnamed.MainThreadImpl;
import unnamed.Provider2;

public enum MainThreadImpl_Factory implements Provider2<MainThreadImpl> {
	INSTANCE;

	@Override
	public MainThreadImpl get() {
		// A new instance is returned on every get(); only the factory is a singleton.
		return new MainThreadImpl();
	}

	public static Provider2<MainThreadImpl> create() {
		return INSTANCE;
	}
}

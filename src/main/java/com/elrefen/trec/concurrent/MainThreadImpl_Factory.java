package com.elrefen.trec.concurrent;

import unnamed.MainThreadImpl;
import javax.inject.Provider;

public enum MainThreadImpl_Factory implements Provider<MainThreadImpl> {
	INSTANCE;

	@Override
	public MainThreadImpl get() {
		// A new instance is returned on every get(); only the factory is a singleton.
		return new MainThreadImpl();
	}

	public static Provider<MainThreadImpl> create() {
		return INSTANCE;
	}
}

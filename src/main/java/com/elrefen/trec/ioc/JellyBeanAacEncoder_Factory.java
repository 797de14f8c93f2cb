package com.elrefen.trec.ioc;

import unnamed.JellyBeanAacEncoder;
import unnamed.Provider2;

public enum JellyBeanAacEncoder_Factory implements Provider2<JellyBeanAacEncoder> {
	INSTANCE;

	@Override
	public JellyBeanAacEncoder get() {
		// The encoder is built anew on every get(); this factory holds no state.
		return new JellyBeanAacEncoder();
	}

	public static Provider2<JellyBeanAacEncoder> create() {
		return INSTANCE;
	}
}

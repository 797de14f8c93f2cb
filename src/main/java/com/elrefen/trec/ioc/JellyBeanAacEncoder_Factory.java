/*
 * Enum singleton Provider that constructs a new JellyBeanAacEncoder on each get() call; create()
 * returns the shared INSTANCE.
 */
package com.elrefen.trec.ioc;

import unnamed.JellyBeanAacEncoder;
import javax.inject.Provider;

public enum JellyBeanAacEncoder_Factory implements Provider<JellyBeanAacEncoder> {
	INSTANCE;

	@Override
	public JellyBeanAacEncoder get() {
		return new JellyBeanAacEncoder();
	}

	public static Provider<JellyBeanAacEncoder> create() {
		return INSTANCE;
	}
}

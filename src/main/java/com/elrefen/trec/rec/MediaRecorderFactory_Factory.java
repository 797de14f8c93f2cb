/*
 * Enum singleton Provider that constructs a fresh MediaRecorderFactory on every get() call;
 * create() returns the shared INSTANCE.
 */
package com.elrefen.trec.rec;

import unnamed.MediaRecorderFactory;
import javax.inject.Provider;

public enum MediaRecorderFactory_Factory implements Provider<MediaRecorderFactory> {
	INSTANCE;

	@Override
	public MediaRecorderFactory get() {
		return new MediaRecorderFactory();
	}

	public static Provider<MediaRecorderFactory> create() {
		return INSTANCE;
	}
}

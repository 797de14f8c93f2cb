package com.elrefen.trec.rec;

import unnamed.MediaRecorderFactory;
import unnamed.Provider2;

public enum MediaRecorderFactory_Factory implements Provider2<MediaRecorderFactory> {
	INSTANCE;

	@Override
	public MediaRecorderFactory get() {
		// A fresh factory object is returned per call; only INSTANCE is reused.
		return new MediaRecorderFactory();
	}

	public static Provider2<MediaRecorderFactory> create() {
		return INSTANCE;
	}
}

package com.elrefen.statistics.powertracker;

import unnamed.Provider2;
import unnamed.ElrefenTrackerEventRepository;

/**
 * Each get() call builds a new repository; only this enum constant is shared.
 */
public enum ElrefenTrackerEventRepository_Factory implements Provider2<ElrefenTrackerEventRepository> {
	INSTANCE;

	@Override
	public ElrefenTrackerEventRepository get() {
		return new ElrefenTrackerEventRepository();
	}

	public static Provider2<ElrefenTrackerEventRepository> create() {
		return INSTANCE;
	}
}

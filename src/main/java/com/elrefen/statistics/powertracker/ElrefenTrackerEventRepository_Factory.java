/*
 * Enum singleton Provider that builds a new ElrefenTrackerEventRepository with its no-argument
 * constructor on each get(); create() returns INSTANCE.
 */
package com.elrefen.statistics.powertracker;

import javax.inject.Provider;
import unnamed.ElrefenTrackerEventRepository;

public enum ElrefenTrackerEventRepository_Factory implements Provider<ElrefenTrackerEventRepository> {
	INSTANCE;

	@Override
	public ElrefenTrackerEventRepository get() {
		return new ElrefenTrackerEventRepository();
	}

	public static Provider<ElrefenTrackerEventRepository> create() {
		return INSTANCE;
	}
}

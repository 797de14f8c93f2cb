/*
 * Immutable snapshot of cloud contact sync progress, built from loading and has-contacts flags
 * plus the changes reported by a sync. The Builder turns the flags into one State, and Changes
 * answers, for each contact id, whether it was updated, deleted or left alone. A first-sync flag
 * is derived from the last sync id.
 */
package com.elrefen.messenger.cloudcontacts.domain;

import com.elrefen.commons.base.Optional;

import java.util.Collections;
import java.util.List;

import unnamed.SyncChangesResponse;

public class CloudContactSyncState {

	private final State state;
	private final boolean isFirstSync;
	private final Optional<Changes> changes;

	public enum State {
		NOT_STARTED,
		IS_LOADING,
		IS_LOADING_BUT_HAS_CONTACTS_ALREADY,
		FINISHED_WITH_CONTACTS,
		FINISHED_AND_EMPTY
	}
	
	public enum CloudContactChangeType {
		UPDATED,
		DELETED,
		NONE;
	}
	
	private CloudContactSyncState(State state, boolean isFirstSync, 
			Optional<Changes> changes) {
		this.state = state;
		this.isFirstSync = isFirstSync;
		this.changes = changes;
	}

	public State getState() {
		return state;
	}
	
	/**
	 * Only updated and deleted ids count; avatar-only updates do not make this true.
	 */
	public boolean hasChanges() {
		return changes.isPresent() && changes.get().hasChanges();
	}
	
	public Optional<Changes> getChanges() {
		return changes;
	}

	public static class Builder {

		private boolean hasContacts;
		private boolean loading;
		private boolean finished;
		private boolean firstSync;
		private Optional<Changes> changes = Optional.absent();

		public Builder setHasContacts(boolean hasContacts) {
			this.hasContacts = hasContacts;
			return this;
		}

		/**
		 * finished is always the opposite of loading, so once this is called build can never
		 * return NOT_STARTED.
		 */
		public Builder setLoading(boolean isLoading) {
			this.loading = isLoading;
			this.finished = !isLoading;
			return this;
		}

		/**
		 * Any id of 0 or below marks a first sync, including the -1 that Changes stores when no
		 * response is given.
		 */
		public Builder setFirstSync(long lastSyncId) {
			this.firstSync = lastSyncId <= 0;
			return this;
		}

		public Builder setChanges(Optional<Changes> changes) {
			this.changes = changes;
			return this;
		}

		/**
		 * NOT_STARTED is kept only when setLoading was never called. Otherwise, for example,
		 * loading with contacts gives IS_LOADING_BUT_HAS_CONTACTS_ALREADY, and finished without
		 * contacts gives FINISHED_AND_EMPTY.
		 */
		public CloudContactSyncState build() {
			State currentState = State.NOT_STARTED;
			if (loading) {
				currentState = hasContacts ? State.IS_LOADING_BUT_HAS_CONTACTS_ALREADY : State.IS_LOADING;
			} else if (finished) {
				currentState = hasContacts ? State.FINISHED_WITH_CONTACTS : State.FINISHED_AND_EMPTY;
			}
			return new CloudContactSyncState(currentState, firstSync, changes);
		}
	}

	public static class Changes {

		private final long lastSyncId;
		private final List<String> updatedIds;
		private final List<String> deletedIds;
		private final List<String> avatarUpdatedIds;
		
		public Changes(SyncChangesResponse syncChangesResponse) {
			// A null response becomes empty lists with lastSyncId -1, so hasChanges is false and
			// no id is marked deleted through the id comparison.
			if(syncChangesResponse != null) {
				this.lastSyncId = syncChangesResponse.getLastSyncId();
				this.deletedIds = syncChangesResponse.getDeletedIds();
				this.updatedIds = syncChangesResponse.getUpdatedIds();
				this.avatarUpdatedIds = syncChangesResponse.getAvatarUpdatedIds();
			} else {
				lastSyncId = -1;
				deletedIds = Collections.emptyList();
				updatedIds = Collections.emptyList();
				avatarUpdatedIds = Collections.emptyList();
			}
		}
		
		public Changes(List<String> updatedIds, List<String> deletedIds, List<String> avatarUpdatedIds) {
			this.updatedIds = updatedIds;
			this.deletedIds = deletedIds;
			this.avatarUpdatedIds = avatarUpdatedIds;
			// With -1, the numeric comparison in getChangeType can mark no id deleted unless the
			// id is negative, so deletions come only from deletedIds.
			this.lastSyncId = -1;
		}

		private boolean hasChanges() {
			return updatedIds.size() > 0 || deletedIds.size() > 0;
		}
		
		/**
		 * Ids containing "L-" or "U-" are always NONE. Other ids must parse as a long once they
		 * are not in deletedIds. For example, with lastSyncId 50, id "42" is DELETED even when it
		 * is not listed, while "60" is UPDATED only if it is in updatedIds. A deletion takes
		 * priority over an update for the same id.
		 */
		public CloudContactChangeType getChangeType(String id) {
			CloudContactChangeType changeType;
			if(id.contains("L-") || id.contains("U-")) {
				changeType = CloudContactChangeType.NONE;
			} else if(deletedIds.contains(id) || lastSyncId > Long.parseLong(id)) {
				changeType = CloudContactChangeType.DELETED;
			} else if(updatedIds.contains(id)) {
				changeType = CloudContactChangeType.UPDATED;
			} else {
				changeType = CloudContactChangeType.NONE;
			}
			return changeType;
		}
		
		/**
		 * Depends only on avatarUpdatedIds, independent of the deleted and updated lists.
		 */
		public CloudContactChangeType getAvatarChangeType(String id) {
			CloudContactChangeType changeType;
			if(avatarUpdatedIds.contains(id)) {
				changeType = CloudContactChangeType.UPDATED;
			} else {
				changeType = CloudContactChangeType.NONE;
			}
			return changeType;
		}

		public List<String> getUpdatedIds() {
			return updatedIds;
		}
	}
}

/*
 * Checked exception for failed cloud contact writes, built through a builder that turns a storage
 * error into a readable message. The caller sets the contact being written, any rows already found
 * with the same id or UserId, and the caught exception, then calls build. Constraint failures get
 * a detailed message that lists the conflicting rows. Any other error gets a generic message. Both
 * paths keep the original exception as the cause.
 */
package com.elrefen.messenger.cloudcontacts.domain;

import android.database.sqlite.SQLiteConstraintException;

import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

import java.sql.SQLException;

public class CloudContactDataException extends Exception {

	public CloudContactDataException(String detailedMessage, Exception cause) {
		super(detailedMessage, cause);
	}

	public static class Builder {

		private CloudContactDO contact;
		private CloudContactDO contactById;
		private CloudContactDO contactByUserId;
		private Exception exception;

		public Builder setContact(CloudContactDO contact) {
			this.contact = contact;
			return this;
		}

		public Builder setContactById(CloudContactDO contactById) {
			this.contactById = contactById;
			return this;
		}

		public Builder setContactByUserId(CloudContactDO contactByUserId) {
			this.contactByUserId = contactByUserId;
			return this;
		}

		public Builder setException(Exception exception) {
			this.exception = exception;
			return this;
		}

		/**
		 * For example, when exception's cause is a java.sql.SQLException whose own cause is an
		 * SQLiteConstraintException, the detailed message is used. An exception with no cause gets
		 * "Unknown error". setException must be called before build, since the helpers dereference
		 * the exception.
		 */
		public CloudContactDataException build() {
			Exception returnException = unwrapCause();
			if (isConstraintViolation(returnException)) {
				return createDetailedException();
			} else {
				return new CloudContactDataException("Unknown error", exception);
			}
		}

		/**
		 * contact must be set on this path because its toString is called unchecked. The message
		 * lists the contact and then the id match and the UserId match, in that order.
		 */
		private CloudContactDataException createDetailedException() {
			StringBuilder detailedMessage = new StringBuilder();
			detailedMessage.append("Can't insert/update cloud contact: \n");
			detailedMessage.append(contact.toString());
			appendIdMatch(detailedMessage);
			appendUserIdMatch(detailedMessage);
			return new CloudContactDataException(detailedMessage.toString(), exception);
		}

		/**
		 * Checks the cause of the exception it is given, so it looks one level below whatever
		 * unwrapCause returned.
		 */
		private boolean isConstraintViolation(Exception exception) {
			return exception.getCause() != null && exception.getCause() instanceof SQLiteConstraintException;
		}

		/**
		 * Descends at most one level, and only when the direct cause is a java.sql.SQLException.
		 * In every other case the set exception is returned unchanged.
		 */
		private Exception unwrapCause() {
			Exception returnError;
			if (exception.getCause() != null && exception.getCause() instanceof SQLException) {
				returnError = (Exception) exception.getCause();
			} else {
				returnError = exception;
			}
			return returnError;
		}

		private void appendIdMatch(StringBuilder detailedMessage) {
			if (contactById != null) {
				detailedMessage.append("\n\n Found one in database by id: \n");
				detailedMessage.append(contactById.toString());
			} else {
				detailedMessage.append("\n\n No other contacts with the same id.\n");
			}
		}

		private void appendUserIdMatch(StringBuilder detailedMessage) {
			if (contactByUserId != null) {
				detailedMessage.append("\n\n Found one in database by UserId: \n");
				detailedMessage.append(contactByUserId.toString());
			} else {
				detailedMessage.append("\n\n No other contacts with the same UserId.\n");
			}
		}
	}
}

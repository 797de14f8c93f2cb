/*
 * Holds the state of a group room on top of BaseConversation: participants keyed by user id, a
 * subject that doubles as the title, join, ownership, invitation and mute state, a nickname and
 * the set of jids already flagged as blocked. Several setters call notifyChange, and those that
 * touch the subject or participants first go through invalidateCache, which also drops cachedData.
 * toListItem and getAvatar derive display values from this state on each call. addEventMessage
 * folds bursts of identical join, leave or ban events into one message.
 */
package com.elrefen.chat.conversation;

import com.elrefen.chat.data.ChatAvatar;
import com.elrefen.chat.data.avatarrenderInfo.AvatarPlaceholder;
import com.elrefen.chat.data.avatarrenderInfo.GroupAvatarRenderInfo;
import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.chat.data.message.ChatMessage;
import com.elrefen.xmpp.data.Jid;
import com.elrefen.xmpp.muc.ElrefenMUC;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DefaultConversationListItem;
import unnamed.BaseConversation;
import unnamed.ConversationListItem;
import unnamed.EventMessageBuilder;
import unnamed.ChatLogger;
import unnamed.ResourceHandler;
import unnamed.ContactsCache;
import unnamed.MessagePart;
import unnamed.MessageFactory;
import unnamed.MessageTime;

public class GroupConversation extends BaseConversation {

	private final Set<String> blockedNotified = new HashSet<>();
	private transient boolean muted = false;
	private transient boolean owner = false;
	private transient JoinState joinState = JoinState.NOTJOINED;
	private String nickname;
	/**
	 * Concurrent map from user id to participant; putting a second participant with the same id
	 * replaces the first, and a null user id makes put throw NullPointerException.
	 */
	private transient Map<String, Participant> participants = new ConcurrentHashMap<String, Participant>();
	/**
	 * Starts empty rather than null, so getTitle and the avatar placeholder have a subject before
	 * setSubject runs.
	 */
	private String subject = "";
	private String invitationAuthor;
	private boolean isInvitationPending = false;

	public GroupConversation(ConversationId id, Jid conversationJid, ResourceHandler resourceHandler, MessageFactory messageFactory, ContactsCache contactsCache) {
		super(id, resourceHandler,conversationJid,messageFactory,contactsCache);
	}

	@Override
	public String getTitle() {
		return getSubject();
	}

	public String getSubtitle() {
		return "";
	}

	@Override
	public ConversationListItem toListItem() {
		// The online slot of the list item is filled from mute state: true only when a mute time
		// is set (not -1) and it has not expired.
		boolean isOnline = getMuteTime() != -1 && !isMuteExpired();
		ResourceHandler.Resources resources = resourceHandler.getResources();
		ConversationListComparable.ConversationComparisonToken conversationComparisonToken = getComparisonToken();
		ChatMessage chatMessage = getLastChatMessage();
		String title = getTitle();
		String subtitle = getSubtitle();
		// The preview text is the formatted participant list, not the last message body.
		String messagePreview = formatParticipants();
		ChatAvatar avatar = getAvatar();
		int unreadCount = countUnreadMessages();
		boolean isArchived = isInArchive();

		return new DefaultConversationListItem(resources, conversationKey, this.getType(), conversationComparisonToken,
		                chatMessage, title, subtitle, "", messagePreview, avatar, unreadCount, isOnline,
		                isArchived, true, getRoomId());
	}

	private String formatParticipants() {
		// Copies the map values into a new list, so the formatter gets a snapshot that later adds
		// or removes do not alter.
		return resourceHandler.getParticipantsFormatter().format(this.getTitle(), new ArrayList<>(participants.values()));
	}

	public String getInvitationAuthor() {
		return invitationAuthor;
	}

	public JoinState getJoinState() {
		return joinState;
	}

	public boolean isOwner() {
		return owner;
	}

	public void setJoinState(JoinState joinState) {
		this.joinState = joinState;
	}

	public void setOwner(boolean isOwner) {
		this.owner = isOwner;
	}

	public void addParticipant(Participant participant) {
		// A null participant is only logged; the map and cache stay as they were.
		if (participant != null) {
			invalidateCache();
			participants.put(participant.getUserId(), participant);
		} else {
			ChatLogger.d("Conversation", "Null participant provided for " + getRoomId());
		}
	}

	public Participant getParticipant(String userId) {
		// Returns null for an unknown user id.
		return participants.get(userId);
	}

	public Collection<Participant> getParticipants() {
		// Read-only view backed by the live map, so later adds and removes show through it while
		// callers can't change it.
		return Collections.unmodifiableCollection(participants.values());
	}

	@Override
	public int getType() {
		return 2;
	}

	public boolean isInvitationPending() {
		return isInvitationPending;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isMuted() {
		return muted;
	}

	@Override
	public void setMuteTime(long timeMuted) {
        super.setMuteTime(timeMuted);
        // Mute time -1 means unmuted: setMuteTime(-1) leaves muted false, while any other value,
        // such as 0, sets it true.
        muted = timeMuted != -1;
		notifyChange();
	}


 	public void removeParticipant(String userId) {
		invalidateCache();
		participants.remove(userId);
	}

	public void setInvitationAuthor(String invitationAuthor) {
		this.invitationAuthor = invitationAuthor;
		notifyChange();
	}

	public void setMuted(boolean muted) {
		// Changes only the flag: the mute time stays as it was and, unlike setMuteTime, no change
		// is notified.
		this.muted = muted;
	}

	public void setInvitationPending(boolean isJoinPending) {
		this.isInvitationPending = isJoinPending;
	}

	@Override
	public ChatAvatar getAvatar() {
		// Rebuilds the avatar on each call so its placeholder follows the current subject and mute
		// flag.
		AvatarPlaceholder placeholder = AvatarPlaceholder.forGroup(getSubject(), muted);
		if (avatar == null) {
			 // First call: no key or URLs are known yet, so only the placeholder is set.
			 avatar = ChatAvatar.create(new GroupAvatarRenderInfo(placeholder));
		} else {
			// Keeps the stored key and URLs and swaps only the placeholder; the avatar held here
			// must wrap a GroupAvatarRenderInfo, since one set through setAvatar with another
			// render info type makes this cast throw ClassCastException.
			GroupAvatarRenderInfo renderInfo = (GroupAvatarRenderInfo) avatar.getRenderInfo();
			avatar = ChatAvatar.create(new GroupAvatarRenderInfo(renderInfo.getKey(), renderInfo.getUrl(), renderInfo.getSecondaryUrl(),placeholder));
		}
		return avatar;
	}

	public void setAvatar(ChatAvatar newAvatar) {
		this.avatar = newAvatar;
		notifyChange();
	}

	public void setSubject(String subject) {
		// The subject is the title, so cached display data is dropped before it changes.
		invalidateCache();
		this.subject = subject;
		notifyChange();
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		notifyChange();
	}

	/**
	 * Returns true only the first time a given jid is added and false for each repeat, so a caller
	 * can act once per jid.
	 */
	public boolean addBlockedNotified(String jid) {
		return blockedNotified.add(jid);
	}

	@Override
	public synchronized void addEventMessage(ChatEventMessage.Type type, List<MessagePart> messageParts, String participantId) {
		// Merges into the last message when it is a recent event of the same membership type,
		// adding this participant as one more argument instead of adding a new message.
		if (!messages.isEmpty() && isRecentMembershipEvent(messages.getLast(), type)) {
			((ChatEventMessage) messages.getLast()).addArg(resourceHandler, participantId);
			notifyChange();
		} else {
			long messageTimestamp;
			if(!shouldUseCurrentTime()){
				// Places the event 5 ms after the last message, e.g. a last message at 1000 gives
				// 1005, keeping it ordered after that message.
				messageTimestamp = getLastMessageTime() + 5;
			} else {
				messageTimestamp = System.currentTimeMillis();
			}
			final ChatMessage chatMessage = EventMessageBuilder.build(type, messageParts, MessageTime.of(messageTimestamp), participantId, true);
			addMessage(chatMessage);
		}
	}

	public void invalidateCache() {
		cachedData = null;
		notifyChange();
	}

	private boolean isRecentMembershipEvent(ChatMessage chatMessage, ChatEventMessage.Type type) {
		// True only for a displayable ChatEventMessage of the same type, where that type is join,
		// leave or userBan and was stamped under 5000 ms ago. E.g. a join at t followed by a join
		// at t+3000 merges; a join at t+6000, or a leave after a join, starts a new message.
		return chatMessage != null && chatMessage.isDisplayable()
				&& chatMessage instanceof ChatEventMessage
				&& type.equals(((ChatEventMessage) chatMessage).getType())
				&& (type.equals(ChatEventMessage.Type.join) || type.equals(ChatEventMessage.Type.leave) || type
				.equals(ChatEventMessage.Type.userBan))
				&& (System.currentTimeMillis() - ((ChatEventMessage) chatMessage).getTimestamp() < 5000);

	}

	@Override
	public String toString() {
		return "GroupConversation [id=" + getId() + ", joinState=" + getJoinState() + ", isOwner=" + this.isOwner() + ", isMuted=" + muted + ", nickname=" + nickname + ", participants=" + participants
				+ ", listOfBlockedNotified=" + blockedNotified + ", roomId=" + getRoomId() + ", subject="
				+ subject + ", invitationAuthor=" + invitationAuthor + ", isInvitationPending="
				+ isInvitationPending + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Mixes the superclass hash with invitation author, blocked set, nickname, pending flag
		// (1231 or 1237, the values Boolean.hashCode uses), room id and subject, so the hash
		// changes whenever any of these does.
		int result = super.hashCode();
		result = prime * result + ((invitationAuthor == null) ? 0 : invitationAuthor.hashCode());
		result = prime * result + ((blockedNotified == null) ? 0 : blockedNotified.hashCode());
		result = prime * result + ((nickname == null) ? 0 : nickname.hashCode());
		result = prime * result + (isInvitationPending ? 1231 : 1237);
		result = prime * result + ((getRoomId() == null) ? 0 : getRoomId().hashCode());
		result = prime * result + ((subject == null) ? 0 : subject.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Only the exact same class can be equal, so a subclass instance never equals a
		// GroupConversation.
		if (obj == null || getClass() != obj.getClass()) return false;
		boolean returnValue = false;
		GroupConversation other = (GroupConversation) obj;
		// Null-safe comparison of invitation author, blocked set, nickname, room id and subject;
		// the pending flag decides only when all of these match.
		if ((invitationAuthor == null ? other.invitationAuthor == null : invitationAuthor.equals(other.invitationAuthor))
				&& (blockedNotified == null ? other.blockedNotified == null : blockedNotified.equals(other.blockedNotified))
				&& (nickname == null ? other.nickname == null : nickname.equals(other.nickname))
				&& (getRoomId() == null ? other.getRoomId() == null : getRoomId().equals(other.getRoomId()))
				&& (subject == null ? other.subject == null : subject.equals(other.subject))) {
			returnValue = isInvitationPending == other.isInvitationPending;
		}
		return returnValue;
	}

	public enum JoinState {
		NOTJOINED, JOINING, JOINED, PENDING
	}

	/**
	 * Member of the room: the user id is fixed at construction, and the affiliation can be
	 * replaced through setAffiliation.
	 */
	public static class Participant implements Serializable {
		private final String userId;
		private ElrefenMUC.Affiliation affiliation;
		private boolean visible = true;

		public Participant(String userId, ElrefenMUC.Affiliation affiliationType) {
			this.userId = userId;
			this.affiliation = affiliationType;
		}

		public String getUserId() {
			return userId;
		}



		public boolean isOutcast() {
			// Calling equals on the constant means a null affiliation gives false here and in
			// isOwner.
			return ElrefenMUC.Affiliation.outcast.equals(affiliation);
		}

		public boolean isOwner() {
			return ElrefenMUC.Affiliation.owner.equals(affiliation);
		}

		public void setAffiliation(ElrefenMUC.Affiliation affiliationType) {
			this.affiliation = affiliationType;
		}

		@Override
		public String toString() {
			return "id: " + userId + "; affiliation: " + affiliation;
		}
	}

	/**
	 * Request data for a new room: its title and the jids to invite; the list is kept as the
	 * caller's reference, not copied.
	 */
	public static class Creation {

		private final String roomTitle;
		private final List<Jid> usersToInviteOnCreation;

		public Creation(String roomTitle, List<Jid> usersToInviteOnCreation) {
			this.roomTitle = roomTitle;
			this.usersToInviteOnCreation = usersToInviteOnCreation;
		}

		public String getRoomTitle() {
			return roomTitle;
		}

		public List<Jid> getUsersToInviteOnCreation() {
			return usersToInviteOnCreation;
		}

		@Override
		public String toString() {
			return "Creation [roomTitle=" + roomTitle + ", usersToInviteOnCreation="
					+ usersToInviteOnCreation + "]";
		}

	}
}

/*
 * Drives a group conversation, built with a resource handler and null for its last two arguments,
 * through event folding and the mute state of its list row. Each event goes in through
 * addEventMessage and is read back as the last chat message, so the folding test can tell by
 * identity whether an event opened a new message or merged into the one before it.
 */
package com.elrefen.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.chat.data.message.ChatMessage;
import com.elrefen.xmpp.data.Jid;
import com.elrefen.xmpp.muc.ElrefenMUC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import unnamed.EventMessageBuilder;
import unnamed.MessagePart;
import unnamed.MessageTime;
import unnamed.ResourceHandler;

/** A group conversation folds joins, leaves and bans under 5 s apart into one event; its list row shows its mute. */
@RunWith(RobolectricTestRunner.class)
public class GroupConversationTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own group and the two
     * share no state.
     */
    private final GroupConversation group = new GroupConversation(new ConversationId("g1"), new Jid("g1"),
            new ResourceHandler(RuntimeEnvironment.getApplication()), null, null);

    /**
     * Adds one event with no message parts and returns the last message, which is the earlier
     * event object when the group folded the new participant into it.
     */
    private ChatEventMessage add(ChatEventMessage.Type type, String participant) {
        group.addEventMessage(type, Collections.<MessagePart>emptyList(), participant);
        return (ChatEventMessage) group.getLastChatMessage();
    }

    @Test
    public void foldsMembershipEventsOfOneKindUnderFiveSecondsApart() {
        ChatEventMessage joins = add(ChatEventMessage.Type.join, "ana");
        assertSame(joins, add(ChatEventMessage.Type.join, "bruno"));
        assertEquals(Arrays.asList("ana", "bruno"), joins.getEventArgs());
        assertEquals("join: ana, bruno", joins.getChunks().get(0).getDisplayText());

        ChatEventMessage leaves = add(ChatEventMessage.Type.leave, "carla");
        assertNotSame(joins, leaves);
        ChatEventMessage bans = add(ChatEventMessage.Type.userBan, "dani");
        assertSame(bans, add(ChatEventMessage.Type.userBan, "eva"));
        // Two subject changes by the same participant within the window still give two separate
        // messages.
        ChatEventMessage subject = add(ChatEventMessage.Type.subjectChange, "ana");
        assertNotSame(subject, add(ChatEventMessage.Type.subjectChange, "ana"));

        // A join stamped six seconds ago is past the 5 s window, so the next join starts a new
        // message and the old one keeps only its own participant.
        ChatMessage oldJoin = EventMessageBuilder.build(ChatEventMessage.Type.join, Collections.<MessagePart>emptyList(),
                MessageTime.of(System.currentTimeMillis() - 6000), "fede", true);
        group.addMessage(oldJoin);
        assertNotSame(oldJoin, add(ChatEventMessage.Type.join, "gala"));
        assertEquals(Collections.singletonList("fede"), ((ChatEventMessage) oldJoin).getEventArgs());
    }

    @Test
    public void listRowShowsTheGroupMutedUntilTheMuteExpires() {
        group.setSubject("Team");
        group.addParticipant(new GroupConversation.Participant("bruno", ElrefenMUC.Affiliation.member));
        group.addParticipant(new GroupConversation.Participant("ana", ElrefenMUC.Affiliation.owner));
        assertFalse(group.toListItem().isMuted());
        assertEquals("ana, bruno", group.toListItem().getMessagePreview());

        // A mute time one minute ahead shows the row muted; a millisecond past, isMuted still
        // answers true while the row shows unmuted, so the row checks the expiry and isMuted does
        // not.
        group.setMuteTime(System.currentTimeMillis() + 60000);
        assertTrue(group.toListItem().isMuted());
        group.setMuteTime(System.currentTimeMillis() - 1);
        assertTrue(group.isMuted());
        assertFalse(group.toListItem().isMuted());
    }
}

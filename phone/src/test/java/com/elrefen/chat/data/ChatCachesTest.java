/*
 * Exercises several small chat pieces one by one: the per-conversation store of pending photo and
 * audio uploads, the conversation cache with its previews, the title extractor for support chats,
 * the SMS reception filter, the loading-row renderer and equality of photo bubbles. Each test
 * builds its subject directly from plain inputs, so a failure points at that one class rather than
 * at how it is wired.
 */
package com.elrefen.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elrefen.chat.conversation.Conversation;
import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.data.api.mapper.ConversationToConversationPreviewMapper;
import com.elrefen.chat.conversation.mapper.ConversationTitleExtractor;
import com.elrefen.chat.conversation.mapper.GetSupportConversationTitle;
import com.elrefen.chat.data.message.ChatAudioUploadMessage;
import com.elrefen.chat.data.message.ChatPhotoUploadMessage;
import com.elrefen.chat.data.message.ChatSmsMessage;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.ConversationElement;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.ConversationMessage;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.PhotoMessageContent;
import com.elrefen.messenger.conversations.recentsv2.renderer.LoadingViewRenderer;
import com.elrefen.messenger.richmedia.RichMediaSmsChunk;
import com.elrefen.messenger.sms.domain.SmsMessageReceptionFilter_Factory;
import com.elrefen.chat.util.ChatMessageCollection;
import com.elrefen.xmpp.data.Jid;

import com.annimon.stream.Optional;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SmsMessageReceptionFilter;

@RunWith(RobolectricTestRunner.class)
public class ChatCachesTest {

    private final ConversationId chat = new ConversationId("ann@elrefen");

    @Test
    public void pendingUploadsAreKeptPerConversationUntilRemoved() {
        PendingMessagesRepository repository = new PendingMessagesRepository();
        ChatPhotoUploadMessage photo = new ChatPhotoUploadMessage("me", "ann", "/p.jpg");
        repository.putPhotoUpload(chat, "t1", photo);
        // Photo uploads are stored under a key passed beside the message, while the audio upload
        // carries its key, t2, inside the message itself.
        repository.putAudioUpload(chat, new ChatAudioUploadMessage("me", "ann", "t2", "/a.ogg"));

        assertSame(photo, repository.getPhotoUpload(chat, "t1").get());
        assertTrue(repository.hasAudioUpload(chat, "t2"));
        // Lookups are scoped by conversation: the same key under another id finds nothing.
        assertFalse(repository.hasPhotoUpload(new ConversationId("bob@elrefen"), "t1"));
        // Removal hands back the removed upload as an Optional, and the conversation then holds no
        // photo uploads.
        assertSame(photo, repository.removePhotoUpload(chat, "t1").get());
        assertTrue(repository.getPhotoUploads(chat).isEmpty());
        // Clearing the conversation drops its audio upload too; as it was the only one, no audio
        // uploads remain anywhere.
        repository.clearConversation(chat);
        assertTrue(repository.getAllAudioUploads().isEmpty());
    }

    /**
     * A minimal conversation with a fixed id, destination and unread count; setMessages does
     * nothing because these tests load no messages.
     */
    private static Conversation conversation(final String id, final String jid, final int unread) {
        return new Conversation() {
            public ConversationId getId() { return new ConversationId(id); }
            public Jid getDestination() { return new Jid(jid); }
            public int getUnreadCount() { return unread; }
            public void setMessages(ChatMessageCollection m) { }
        };
    }

    @Test
    public void conversationsAreKeptByIdJidAndPreviewUntilRemovedByJid() {
        ConversationsCache cache = new ConversationsCache(new ConversationToConversationPreviewMapper());
        Conversation ann = conversation("ann@elrefen", "Ann@Elrefen/phone", 0);
        cache.addConversation(ann);
        cache.addConversation(conversation("broadcast:1", "list", 2));
        // The destination has capitals and a resource, yet lookup by the bare lowercase jid is
        // expected to find the conversation.
        assertSame(ann, cache.getConversationByJid("ann@elrefen"));
        // The broadcast entry is not found by its destination as a jid, yet its unread count of
        // two makes the cache report unread conversations and it still has a preview.
        assertFalse(cache.containsJid("list"));
        assertTrue(cache.hasUnreadConversations());
        assertEquals(2, cache.getConversationPreviewsList().size());
        // Removing by jid drops both the conversation and its preview, so the id check fails and
        // the preview count falls from two to one.
        cache.removeByJid("ann@elrefen");
        assertFalse(cache.containsConversation(chat));
        assertEquals(1, cache.getConversationPreviewsList().size());
    }

    @Test
    public void supportConversationsTakeTheSupportTitle() {
        ConversationTitleExtractor extractor = new ConversationTitleExtractor(
                new GetSupportConversationTitle(RuntimeEnvironment.getApplication()));
        // The support id takes the app's support title in place of the given name, another id
        // keeps the given name, and a group id with no name gives null.
        assertEquals("Elrefen Support", extractor.resolveTitle(new ConversationId("support"), "Ann"));
        assertEquals("Ann", extractor.resolveTitle(chat, "Ann"));
        assertNull(extractor.resolveTitle(new ConversationId("group:room1")));
    }

    @Test
    public void smsReceptionFilterAcceptsOnlyReceivedSmsFromThePhone() {
        // Accepted only when the chunk's sender number, set apart from its spaces and country
        // prefix, matches the given phone number; a message whose second argument is true is
        // rejected even with a matching number.
        SmsMessageReceptionFilter filter = SmsMessageReceptionFilter_Factory.create().get();
        RichMediaSmsChunk sms = new RichMediaSmsChunk("hi", "+34 600 111 222", "+34600999888");
        assertTrue(filter.accept(new ChatSmsMessage("ann", false, "me", sms, "", ""), "600111222"));
        assertFalse(filter.accept(new ChatSmsMessage("ann", false, "me", sms, "", ""), "600111333"));
        assertFalse(filter.accept(new ChatSmsMessage("me", true, "ann", sms, "", ""), "600111222"));
    }

    @Test
    public void loadingRendererInflatesTheLoadingFooter() {
        LoadingViewRenderer renderer = new LoadingViewRenderer();
        // onCreate gets a null first argument and a FrameLayout parent; the root it builds is
        // expected to hold a ProgressBar as its first child.
        renderer.onCreate(null, LayoutInflater.from(RuntimeEnvironment.getApplication()),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        assertTrue(((FrameLayout) renderer.getRootView()).getChildAt(0) instanceof ProgressBar);
    }

    /**
     * An outgoing photo bubble in which only the id, photo time and text vary and every optional
     * part is empty, so equality can be probed one field at a time.
     */
    private static ConversationMessage bubble(long id, String time, String text) {
        return new ConversationMessage(id, ConversationElement.Type.PHOTO, ConversationMessage.Direction.OUTGOING,
                null, Optional.empty(), new PhotoMessageContent("/p.jpg", time, Optional.empty()), Optional.empty(),
                Optional.empty(), text, Collections.emptySet(), null);
    }

    @Test
    public void bubblesAreEqualByIdAndContentButNotByText() {
        // Text is left out of equals and hashCode, while a different id or photo time breaks
        // equality.
        assertEquals(bubble(1, "10:00", "a"), bubble(1, "10:00", "b"));
        assertEquals(bubble(1, "10:00", "a").hashCode(), bubble(1, "10:00", "b").hashCode());
        assertFalse(bubble(1, "10:00", "a").equals(bubble(1, "10:01", "a")));
        assertFalse(bubble(1, "10:00", "a").equals(bubble(2, "10:00", "a")));
    }
}

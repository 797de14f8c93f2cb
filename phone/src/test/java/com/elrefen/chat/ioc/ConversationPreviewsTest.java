/*
 * Runs the interactor that lists active conversation previews against a hand-made cache and
 * participant resolver, waiting on a latch for its promise to settle. Stored previews pass the
 * optional filter, come back ordered by last message time with the latest first, and show a
 * participant name as title where the cache knows one, else their jid. Without batching the whole
 * stored set is read whatever the index; with batching only the page from the index is read.
 */
package com.elrefen.chat.ioc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.ioc.GetActiveConversationsPreviewInteractor.GetActiveConversationsError;
import com.elrefen.chat.participants.ParticipantId;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.util.TimeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ConversationPreview;
import unnamed.JobExecutor;
import unnamed.ParticipantInfo;
import unnamed.ParticipantResolver;
import unnamed.PreviewCache;
import unnamed.PreviewList;

@RunWith(RobolectricTestRunner.class)
public class ConversationPreviewsTest {

    /** Holds a stored set of previews; it counts as loaded once it holds any. */
    private static PreviewCache cache(final List<ConversationPreview> stored) {
        return new PreviewCache() {
            public boolean isLoaded() { return !stored.isEmpty(); }
            public PreviewList getAllActive() { return new PreviewList(stored); }
            // A page is the sublist from the index to the end; for index 9 of four items subList
            // throws IllegalArgumentException, as the start lies past the end, which the
            // failing-job test relies on.
            public PreviewList getAllActiveFirstPage(int from) { return new PreviewList(stored.subList(from, stored.size())); }
            // Only the participant id p-ann has stored info; any other id gives null and the
            // preview keeps its jid as title.
            public ParticipantInfo getParticipantInfo(ParticipantId id) {
                return id.toString().equals("p-ann") ? new ParticipantInfo("Ann") : null;
            }
        };
    }

    private static final ParticipantResolver RESOLVER = new ParticipantResolver() {
        public ParticipantId getParticipantByName(String name) { return new ParticipantId("p-" + name); }
        // A jid starting with bob resolves to no participant at all, which covers the null path.
        public ParticipantId getParticipantByJid(String jid) { return jid.startsWith("bob") ? null : new ParticipantId("p-" + jid); }
    };

    /**
     * Builds a fresh interactor with batching fixed by the flag, runs it, and blocks up to five
     * seconds for done or fail, returning the preview list or the error for the test to cast.
     */
    private static Object await(PreviewCache cache, boolean batches, int from, unnamed.PreviewFilter filter) throws Exception {
        GetActiveConversationsPreviewInteractor interactor = new GetActiveConversationsPreviewInteractor(
                new DeferredFactory(), new JobExecutor(), cache, RESOLVER, () -> batches, new TimeProvider());
        final Object[] out = new Object[1];
        final CountDownLatch latch = new CountDownLatch(1);
        Promise<PreviewList, GetActiveConversationsError, Void> promise = interactor.execute(from, filter);
        promise.done(r -> { out[0] = r; latch.countDown(); }).fail(e -> { out[0] = e; latch.countDown(); });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return out[0];
    }

    private static List<String> titles(Object result) {
        List<String> titles = new ArrayList<>();
        for (ConversationPreview p : ((PreviewList) result).getItems()) titles.add(p.getTitle());
        return titles;
    }

    private final List<ConversationPreview> stored = Arrays.asList(
            new ConversationPreview(new ConversationId("bob@elrefen"), "bob@elrefen", 10),
            new ConversationPreview(new ConversationId("name:ann"), "ann@elrefen", 30),
            new ConversationPreview(new ConversationId("group:room"), "room@muc", 20),
            new ConversationPreview(new ConversationId("carl@elrefen"), "carl@elrefen", 40));

    @Test
    public void storedPreviewsComeBackFilteredSortedAndNamed() throws Exception {
        // Times 40, 30, 20 and 10 give carl, ann, the room and bob, with index 3 ignored; the
        // filter keeps previews that are not groups and are older than 40, leaving ann and bob.
        assertEquals(Arrays.asList("carl@elrefen", "Ann", "room@muc", "bob@elrefen"),
                titles(await(cache(stored), false, 3, null)));
        assertEquals(Arrays.asList("Ann", "bob@elrefen"),
                titles(await(cache(stored), false, 0, p -> !p.getConversationId().isGroup() && p.getLastMessageTime() < 40)));
        // In batches only the page from the index is read.
        assertEquals(Arrays.asList("carl@elrefen"), titles(await(cache(stored), true, 3, null)));
    }

    @Test
    public void anEmptySetRejectsWithNoPreviewsAndAFailingJobWithException() throws Exception {
        // An empty cache rejects with NO_PREVIEWS; a batched read from index 9 rejects with
        // EXCEPTION carrying the IllegalArgumentException raised by the page.
        assertEquals(GetActiveConversationsError.Reason.NO_PREVIEWS,
                ((GetActiveConversationsError) await(cache(new ArrayList<>()), false, 0, null)).getReason());
        GetActiveConversationsError error = (GetActiveConversationsError) await(cache(stored), true, 9, null);
        assertEquals(GetActiveConversationsError.Reason.EXCEPTION, error.getReason());
        assertTrue(error.getThrowable() instanceof IllegalArgumentException);
    }
}

/*
 * Plain JUnit checks on three bubble content models. Document content exposes its name as primary
 * text, has no caption, uses its number as the footer detail and the sent time as the footer
 * label, and compares by value. Video and support content built with null text expose neither
 * primary text nor a footer detail.
 */
package com.elrefen.messenger.conversations.conversationscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.annimon.stream.Optional;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.DocumentMessageContent;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.SupportMessageContent;
import com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model.VideoMessageContent;

import org.junit.Test;

public class BubbleContentsTest {

    @Test
    public void contentsCarryTheirTextsAndSentTimeFooter() {
        DocumentMessageContent document = new DocumentMessageContent("a.pdf", "http://x/a.pdf", 0, null, "PDF", "10:00");
        assertEquals("a.pdf", document.getPrimaryText().get());
        assertFalse(document.getCaption().isPresent());
        // The third constructor argument, 0, comes back as the detail string "0".
        assertEquals("0", document.getBottomContent().getDetail().get());
        assertEquals("10:00", document.getBottomContent().getLabel());
        assertEquals(document, new DocumentMessageContent("a.pdf", "http://x/a.pdf", 0, null, "PDF", "10:00"));
        // Changing only that number breaks equality, so it takes part in equals.
        assertNotEquals(document, new DocumentMessageContent("a.pdf", "http://x/a.pdf", 1, null, "PDF", "10:00"));

        VideoMessageContent video = new VideoMessageContent(null, "http://x/v.mp4", "10:01", true, 12);
        assertFalse(video.getPrimaryText().isPresent() || video.getBottomContent().getDetail().isPresent());
        // The last video argument is returned unchanged as the duration.
        assertEquals(12, video.getDuration());
        assertFalse(new SupportMessageContent(null, "10:02", Optional.empty()).getBottomContent().getDetail().isPresent());
    }
}

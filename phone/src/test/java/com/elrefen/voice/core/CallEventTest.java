/*
 * Checks how CallEvent maps stored ordinals back to constants and reports its termination and
 * received flags, plus the string form of a chat bar statistics event key.
 */
package com.elrefen.voice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrefen.messenger.shareinchat.chatbar.stats.ChatBarStatisticsConstants;

import org.junit.Test;

public class CallEventTest {

    @Test
    public void decodesStoredOrdinalsAndTellsTerminations() {
        assertEquals(CallEvent.EXECUTE_PENDING_CALL, CallEvent.fromInteger(0));
        assertEquals(CallEvent.RECEIVED_REJECT, CallEvent.fromInteger(CallEvent.RECEIVED_REJECT.ordinal()));
        assertTrue(CallEvent.RECEIVED_REJECT.isSessionTerminate());
        assertTrue(CallEvent.RECEIVED_REJECT.isEventReceived());
        assertTrue(CallEvent.SENT_BUSY.isSessionTerminate());
        assertFalse(CallEvent.SENT_BUSY.isEventReceived());
        assertFalse(CallEvent.MEDIA_DROPPED.isSessionTerminate());
        assertFalse(CallEvent.MEDIA_DROPPED.isEventReceived());
    }

    /**
     * An ordinal one past the last constant is expected to throw ArrayIndexOutOfBoundsException
     * rather than return null.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void refusesAnOrdinalPastTheLast() {
        CallEvent.fromInteger(CallEvent.values().length);
    }

    @Test
    public void statisticsKeyIsTableThenEvent() {
        // The key is the table name, two colons, then the event name.
        assertEquals("chat_ui_tracking::chat_mode", ChatBarStatisticsConstants.Events.ENTER_CHAT_MODE.toString());
    }
}

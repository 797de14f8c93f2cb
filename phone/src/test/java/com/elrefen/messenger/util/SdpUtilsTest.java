/*
 * Feeds SdpUtils a fixed audio SDP with one host and one relay ICE candidate and three payload
 * types. It checks candidate filtering when relay is forced, and the stripping of candidate and
 * connection lines. It also checks single-line candidate tests, with and without a JID. Finally it
 * checks the reordering or narrowing of the m=audio payload list for a chosen codec.
 */
package com.elrefen.messenger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrefen.messenger.voip.core.constants.AudioCodec;

import org.junit.Test;

public class SdpUtilsTest {

    private static final String HOST = "a=candidate:1 1 udp 2122 192.168.1.2 5000 typ host";
    private static final String RELAY = "a=candidate:2 1 udp 41 203.0.113.7 3478 typ relay";
    /**
     * CRLF-separated lines; payload types 111, 103 and 9 each have an rtpmap line.
     */
    private static final String SDP = "v=0\r\nm=audio 9 RTP/SAVPF 111 103 9\r\nc=IN IP4 0.0.0.0\r\n"
            + HOST + "\r\n" + RELAY + "\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:103 ISAC/16000\r\na=rtpmap:9 G722/8000\r\n";
    private final SdpUtils sdp = new SdpUtils();

    @Test
    public void relayFilterKeepsOnlyRelayCandidatesWhenForced() {
        // When relay is not forced, the SDP comes back unchanged.
        assertEquals(SDP, sdp.filterCandidates(SDP, false));
        String relayed = sdp.filterCandidates(SDP, true);
        assertFalse(relayed.contains(HOST));
        assertTrue(relayed.contains(RELAY + "\r\n"));
        // Given LF-separated input, removeCandidateLines returns CRLF lines without the c= line or
        // the candidate.
        assertEquals("v=0\r\nm=audio 9 RTP/SAVPF 111 103 9\r\na=rtpmap:111 opus/48000/2\r\n", sdp.removeCandidateLines(
                "v=0\nm=audio 9 RTP/SAVPF 111 103 9\nc=IN IP4 0.0.0.0\n" + HOST + "\na=rtpmap:111 opus/48000/2\n"));

        assertTrue(sdp.hasFilteredCandidate(RELAY, true));
        assertFalse(sdp.hasFilteredCandidate(HOST, true));
        assertTrue(sdp.hasFilteredCandidate(HOST, false));
        // The whole SDP passed as one string does not count as a matching candidate.
        assertFalse(sdp.hasFilteredCandidate(SDP, false));
        // With relay forced, the phone-number JID rejects the relay line but accepts the host
        // line, while the other JID accepts the relay line.
        assertFalse(sdp.hasCandidateForJid(RELAY, true, "34600111222@msisdn.messenger.example"));
        assertTrue(sdp.hasCandidateForJid(HOST, true, "34600111222@msisdn.messenger.example"));
        assertTrue(sdp.hasCandidateForJid(RELAY, true, "ana@messenger.example"));
    }

    @Test
    public void codecChoiceLeadsOrIsTheOnlyPayload() {
        // Preferring G722_16000 moves payload 9 to the front of the list and rewrites its rtpmap
        // clock rate from 8000 to 16000.
        String preferred = sdp.setCodec(SDP, AudioCodec.G722_16000, false);
        assertTrue(preferred.contains("m=audio 9 RTP/SAVPF 9 111 103\r\n"));
        assertTrue(preferred.contains("a=rtpmap:9 G722/16000"));
        assertFalse(preferred.contains("a=rtpmap:9 G722/8000"));

        // Forcing the codec leaves 9 as the only payload and drops the other rtpmap lines.
        String forced = sdp.setCodec(SDP, AudioCodec.G722_16000, true);
        assertTrue(forced.contains("m=audio 9 RTP/SAVPF 9\r\n"));
        assertFalse(forced.contains("opus") || forced.contains("ISAC"));
        // A codec the SDP does not offer leaves the SDP unchanged, even when forced.
        assertEquals(SDP, sdp.setCodec(SDP, AudioCodec.ILBC_8000, true));
        // Without an m=audio line the SDP comes back unchanged.
        assertEquals("v=0\r\nm=video 9 RTP/SAVPF 96\r\n", sdp.setCodec("v=0\r\nm=video 9 RTP/SAVPF 96\r\n", AudioCodec.G722_16000, true));
    }
}

/*
 * Edits and inspects SDP session descriptions as CRLF-separated text. Line filters drop or keep
 * ICE candidate and connection lines, while a separate check tests a single candidate line against
 * a relay filter chosen from a force-TURN flag and the peer's Jid. setCodec drives the codec
 * editing: it uses the first m=audio line, removes a payload type together with its rtpmap and
 * fmtp lines, re-adds it with the given attribute lines, and then either strips every other codec
 * or moves the chosen one to the front. No instance state is kept; only the compiled candidate
 * pattern is shared.
 */
package com.elrefen.messenger.util;

import com.elrefen.messenger.voip.core.constants.AudioCodec;
import com.elrefen.xmpp.data.Jid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class SdpUtils {

    /**
     * Matches one whole IPv4 candidate line: an optional a=, foundation and component numbers, tcp
     * or udp, priority, address, port, then typ host, relay or srflx. Because . does not cross
     * line breaks and matches() needs the full string, text spanning several lines never matches.
     */
    private static final Pattern candidatePattern = Pattern.compile(
            "^(a=)?candidate:\\d+ \\d+ (tcp|udp) \\d+ ((?:\\d{1,3}\\.){3}\\d{1,3}) (\\d+) typ (host|relay|srflx).*$", Pattern.CASE_INSENSITIVE);

    /**
     * ONLY_TURN requires a relay candidate, NO_TURN rejects one, and ANY accepts any line that
     * matches the pattern.
     */
    enum CandidateFilter {
        ONLY_TURN,
        NO_TURN,
        ANY
    }

    public boolean hasCryptoAttribute(String sdpDescription) {
        return sdpDescription.contains("a=crypto:");
    }

    private String keepRelayCandidates(String sdpDescription) {
        // Splits on CRLF only, and each kept line is written back followed by CRLF.
        String[] lines = sdpDescription.split("\r\n");
        StringBuilder filtered = new StringBuilder();
        for (String line: lines) {
            // With a host candidate line and a typ relay candidate line, only the relay one stays;
            // non-candidate lines are always kept.
            if (!isCandidateLine(line) || isRelayCandidate(line)) {
                filtered.append(line).append("\r\n");
            }
        }
        return filtered.toString();
    }

    private boolean isRelayCandidate(String line) {
        return line.contains("typ relay");
    }

    public String filterCandidates(String sdpDescription, boolean forceTurn) {
        String filteredDescription = sdpDescription;
        // Without forceTurn the description is returned exactly as given, line endings included.
        if (forceTurn) {
            filteredDescription = keepRelayCandidates(filteredDescription);
        }
        return filteredDescription;
    }

    public String removeCandidateLines(String sdpDescription) {
        // splitLines normalizes endings first, so input with bare LF line breaks is handled here
        // too.
        String[] lines = splitLines(sdpDescription);
        StringBuilder filtered = new StringBuilder();
        for (String line : lines) {
            // Drops c= lines along with candidates; every other line is kept and ended with CRLF.
            if (!isCandidateLine(line) && !isConnectionLine(line)) {
                filtered.append(line).append("\r\n");
            }
        }
        return filtered.toString();
    }

    public boolean hasFilteredCandidate(String sdpDescription, boolean forceTurn){
        return matchesFilter(sdpDescription, candidateFilter(forceTurn));
    }

    public boolean hasCandidateForJid(String sdpDescription, boolean forceTurn, String jidStr) {
        CandidateFilter filter = candidateFilterForJid(forceTurn, jidStr);
        return matchesFilter(sdpDescription, filter);
    }

    private CandidateFilter candidateFilterForJid(boolean forceTurn, String jidStr) {
        CandidateFilter filter = candidateFilter(forceTurn);
        final Jid jid = new Jid(jidStr);
        // A Jid that excludes TURN overrides forceTurn, giving NO_TURN even when forceTurn is
        // true.
        if (jid.excludesTurn()) {
            filter = CandidateFilter.NO_TURN;
        }
        return filter;
    }

    private CandidateFilter candidateFilter(boolean forceTurn) {
        return forceTurn ? CandidateFilter.ONLY_TURN : CandidateFilter.ANY;
    }

    private boolean matchesFilter(String sdpDescription, CandidateFilter filter) {
        boolean result = matchesCandidatePattern(sdpDescription);
        if (result) {
            switch (filter) {
                case ONLY_TURN:
                    result = isRelayCandidate(sdpDescription);
                    break;
                case NO_TURN:
                    result = !isRelayCandidate(sdpDescription);
                    break;
            }
        }
        return result;
    }

    public String setCodec(String sdpDescription, AudioCodec audioCodec, boolean forceCodec) {
        String modifiedSdp = sdpDescription;
        // Checked up front because the helpers split the text and would fail on null.
        if (sdpDescription == null) {
            throw new IllegalArgumentException("sdpDescription is null");
        }
        // Nothing changes unless the codec id is already listed on the audio line, and a null
        // codec also leaves the text as it is.
        if (audioCodec != null && hasCodec(modifiedSdp, audioCodec.getCodecId())) {
            if (forceCodec) {
                // Forced case: m=audio 9 RTP/AVP 111 0 8 with codec 0 becomes m=audio 9 RTP/AVP
                // here, then m=audio 9 RTP/AVP 0 after re-adding, so only this codec remains.
                modifiedSdp = removeAllCodecs(modifiedSdp);
            }
            modifiedSdp = addCodecAttributes(modifiedSdp, audioCodec.getCodecId(), audioCodec.getAttributes());
            if (!forceCodec) {
                // Non-forced case: m=audio 9 RTP/AVP 111 0 8 with codec 0 becomes 111 8 after
                // removal, 111 8 0 after re-adding, and 0 111 8 after this move.
                modifiedSdp = moveCodecToFront(modifiedSdp, audioCodec.getCodecId());
            }
        }
        return modifiedSdp;
    }

    public String normalizeLineEndings(String sdpDescription) {
        // Converting CRLF to LF first keeps the second step from doubling the CR; a\r\nb\nc
        // becomes a\r\nb\r\nc.
        return sdpDescription.replace("\r\n", "\n").replace("\n", "\r\n");
    }

    public String enableSendRecv(String sdpDescription) {
        // Replaces every occurrence, so all media sections change together.
        return sdpDescription.replace("a=inactive", "a=sendrecv");
    }

    public String disableSendRecv(String sdpDescription) {
        return sdpDescription.replace("a=sendrecv", "a=inactive");
    }

    String addCodecAttributes(String sdpDescription, int codec, String[] audioAttributes) {
        // Removing first keeps the codec from being listed twice and drops its old rtpmap and fmtp
        // lines before the new attributes go in.
        sdpDescription = removeCodec(sdpDescription, codec);
        List<String> sdpLines = new ArrayList<>();
        // getAudioMediaLine returns null when there is no m=audio line, and setCodec calls this
        // method only after hasCodec has found one. The fixed-size list is copied so that add
        // works.
        List<String> codecsList = getAudioMediaLine(sdpDescription);
        ArrayList<String> audioMediaLine = new ArrayList<>();
        audioMediaLine.addAll(codecsList);
        for (String line : sdpDescription.split("\r\n")) {
            if (line.startsWith("m=audio")) {
                // The codec goes to the end of the payload list; moveCodecToFront can later put it
                // first.
                audioMediaLine.add(Integer.toString(codec));
                sdpLines.add(joinWith(" ", audioMediaLine));
            } else {
                sdpLines.add(line);
            }
        }
        // Attribute lines go at the end of the whole description, after any later media sections,
        // not next to the audio line.
        Collections.addAll(sdpLines, audioAttributes);
        return joinWith("\r\n", sdpLines) + "\r\n";
    }

    boolean hasCodec(String sdpDescription, int codec) {
        // Compares strings, so the id must appear exactly as written: 0 matches 0 but not 00.
        return getAudioCodecIds(sdpDescription).contains(String.valueOf(codec));
    }

    String removeAllCodecs(String sdpDescription) {
        // The id list is taken once from the input, so each original payload type is removed in
        // turn along with its attribute lines.
        for (String codecId : getAudioCodecIds(sdpDescription)) {
            sdpDescription = removeCodec(sdpDescription, Integer.parseInt(codecId));
        }
        return sdpDescription;
    }

    String removeCodec(String sdpDescription, int codecId) {
        List<String> sdpLines = new ArrayList<>();
        List<String> codecsList = getAudioMediaLine(sdpDescription);
        List<String> codecAttributes = getCodecLines(sdpDescription, codecId);
        ArrayList<String> audioMediaLine = new ArrayList<>();
        audioMediaLine.addAll(codecsList);
        for (String line : sdpDescription.split("\r\n")) {
            if (line.startsWith("m=audio")) {
                // subList(3, ...) skips m=audio, the port and the protocol, so removing 9 from
                // m=audio 9 RTP/AVP 0 9 drops the payload and not the port; remove(Object) takes
                // only the first match.
                audioMediaLine.subList(3, audioMediaLine.size()).remove(Integer.toString(codecId));
                sdpLines.add(joinWith(" ", audioMediaLine));
            } else if (!codecAttributes.contains(line)) {
                sdpLines.add(line);
            }
        }
        // Joined without a trailing CRLF; addCodecAttributes adds one when it rebuilds the text.
        return joinWith("\r\n", sdpLines);
    }

    // Moves the given payload type to the first codec position of the audio media line.
    String moveCodecToFront(String sdpDescription, int codec) {
        List<String> audioMediaLine = getAudioMediaLine(sdpDescription);
        ArrayList<String> sdpCodecs = new ArrayList<>();
        int index = 0;
        for (String codecValue : audioMediaLine) {
            // Index 3 is the first payload slot, so the codec is inserted there and skipped at its
            // old position. It is inserted even when it was absent, while a line with only three
            // tokens gets nothing.
            if (index == 3) {
                sdpCodecs.add(String.valueOf(codec));
            }
            if (index < 3) {
                sdpCodecs.add(codecValue);
            } else if (Integer.parseInt(codecValue.trim()) != codec) {
                sdpCodecs.add(codecValue);
            }
            index++;
        }
        String[] sdpLines = sdpDescription.split("\r\n");
        ArrayList<String> newSdpLines = new ArrayList<>();
        for (String newLine : sdpLines) {
            if (newLine.startsWith("m=audio")) {
                newSdpLines.add(joinWith(" ", sdpCodecs));
            } else {
                newSdpLines.add(newLine);
            }
        }
        return joinWith("\r\n", newSdpLines) + "\r\n";
    }

    private List<String> getCodecLines(String sdpDescription, int codec) {
        List<String> codecLines = new ArrayList<>();
        for (String line : sdpDescription.split("\r\n")) {
            String[] splittedLine = line.split(" ");
            String beginning = splittedLine[0];
            // Matching the whole first token keeps codec 1 from also matching a=rtpmap:101 lines.
            if (beginning.equals("a=rtpmap:"+codec)) {
                codecLines.add(line);
            } else if(beginning.equals("a=fmtp:"+codec)) {
                codecLines.add(line);
            }
        }
        return codecLines;
    }

    private List<String> getAudioCodecIds(String sdpDescription) {
        ArrayList<String> codecIds = new ArrayList<>();
        int index = 0;
        List<String> audioMediaLine = getAudioMediaLine(sdpDescription);
        if (audioMediaLine == null) {
            return codecIds;
        }
        for (String element : audioMediaLine) {
            // Tokens from index 3 on are payload types, after m=audio, the port and the protocol.
            if (3 <= index) {
                codecIds.add(element);
            }
            index++;
        }
        return codecIds;
    }

    private List<String> getAudioMediaLine(String sdpDescription) {
        String[] audioLineContent = null;
        // Only the first m=audio line is used, split on single spaces; null means the text has no
        // audio line.
        for (String mediaLine : sdpDescription.split("\r\n")) {
            if (mediaLine.startsWith("m=audio")) {
                audioLineContent = mediaLine.split(" ");
                break;
            }
        }
        // Arrays.asList gives a fixed-size list, which is why callers copy it before adding or
        // removing tokens.
        return audioLineContent != null ? Arrays.asList(audioLineContent) : null;
    }

    private String joinWith(String separator, List<String> list) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String element : list) {
            // An empty list yields an empty string.
            if (!first) {
                result.append(separator);
            } else {
                first = false;
            }
            result.append(element);
        }
        return result.toString();
    }

    private boolean isCandidateLine(String line) {
        return line.startsWith("a=candidate:");
    }
    private boolean isConnectionLine(String line) {
        return line.startsWith("c=");
    }

    private boolean matchesCandidatePattern(String sdpDescription) {
        // Null gives false; trimming lets a line with surrounding whitespace or a trailing CRLF
        // still match.
        return sdpDescription != null && candidatePattern.matcher(sdpDescription.trim()).matches();
    }

    public String attributeLine(String attrString) {
        final String attributeIdentifier = "a=";
        // rtcp-mux becomes a=rtcp-mux followed by CRLF.
        return attributeIdentifier + attrString + "\r\n";
    }

    public Collection<? extends String> getCandidateLines(String sdpDescription) {
        // The HashSet drops duplicate candidate lines and does not keep their order.
        Collection<String> candidateLines = new HashSet<>();
        for (String currentLine : splitLines(sdpDescription)) {
            if (isCandidateLine(currentLine)) {
                candidateLines.add(currentLine);
            }
        }
        return candidateLines;
    }

    private String[] splitLines(String sdpDescription) {
        // Normalizing first makes LF and CRLF input split the same way.
        return normalizeLineEndings(sdpDescription).split("\r\n");
    }
}

/*
 * Maps each audio codec choice to a display name, an RTP payload number and the SDP attribute
 * lines that describe it. The Opus variants all share payload 111 and the same rtpmap line,
 * differing only in fmtp settings such as bitrate or ptime, so the payload number alone does not
 * tell them apart. Attribute arrays are copied both when stored and when read, so callers cannot
 * change the shared constants. fromCodecName finds a constant by its display name.
 */
package com.elrefen.messenger.voip.core.constants;

public enum AudioCodec {
    G722_16000("G722/16000", 9, new String[]{"a=rtpmap:9 G722/16000"}),
    ILBC_8000("ILBC/8000", 102, new String[]{"a=rtpmap:102 ILBC/8000"}),
    ISAC_16000("ISAC/16000", 103, new String[]{"a=rtpmap:103 ISAC/16000"}),
    OPUS_CBR_8K("opus CBR 8K", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=8000; ptime=20"}),
    OPUS_CBR_8K_40("opus CBR 8K ptime 40", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=8000; ptime=40"}),
    OPUS_CBR_12K("opus CBR 12K", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=12000; ptime=20"}),
    OPUS_CBR_12K_40("opus CBR 12K ptime 40", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=12000; ptime=40"}),
    OPUS_CBR_16K("opus CBR 16K", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=16000; ptime=20"}),
    OPUS_CBR_16K_40("opus CBR 16K ptime 40", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 cbr=1; maxaveragebitrate=16000; ptime=40"}),
    /**
     * Unlike the other Opus entries, this one also disables in-band FEC and caps capture and
     * playback rates at 8000.
     */
    OPUS_8000_CBR_NOFEC("opus/8000/1/CBR/NOFEC", 111,
            new String[]{"a=rtpmap:111 opus/48000/2",
                         "a=fmtp:111 minptime:10; useinbandfec=0;"
                                 + "cbr=1; sprop-maxcapturerate=8000; maxplaybackrate=8000;"}),
    PCMA_8000("PCMA/8000", 8, new String[]{"a=rtpmap:8 PCMA/8000"}),
    PCMU_8000("PCMU/8000", 0, new String[]{"a=rtpmap:0 PCMU/8000"});

    private final String audioCodecName;
    private final int codecId;
    private final String[] attributes;

    AudioCodec(String codecName, int codecId, String[] attributes) {
        this.audioCodecName = codecName;
        this.codecId = codecId;
        this.attributes = attributes.clone();
    }

    public int getCodecId() {
        return codecId;
    }

    public String[] getAttributes() {
        return attributes.clone();
    }

    @Override
    public String toString() {
        // Returns the display name, which is the key fromCodecName matches on.
        return audioCodecName;
    }

    /**
     * Linear scan with exact, case-sensitive matching; returns null when nothing matches,
     * including for a null name.
     */
    public static AudioCodec fromCodecName(String codecName) {
        AudioCodec result = null;

        for (AudioCodec audioCodec : AudioCodec.values()) {
            if (audioCodec.toString().equals(codecName)) {
                result = audioCodec;
                break;
            }
        }

        return result;
    }
}

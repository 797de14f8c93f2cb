package unnamed;

import com.elrefen.chat.data.message.ChatSmsMessage;

/**
 * Decides whether a received SMS belongs to the conversation with a phone: it must come from the
 * other side, from that phone's number.
 */
public class SmsMessageReceptionFilter {

    private final PhoneMatcher phoneMatcher = new PhoneMatcher();

    public boolean accept(ChatSmsMessage message, String phone) {
        // isFromMe is checked first, so an own message is rejected before its chunk's origin
        // number is read.
        return !message.isFromMe() && phoneMatcher.matches(message.getSmsChunk().getOriginNumber(), phone);
    }
}

package unnamed;

/**
 * Opens whatsapp: URLs in WhatsApp.
 */
public class WhatsappProtocolHandler extends SchemeProtocolHandler {

    public WhatsappProtocolHandler() {
        super("whatsapp:");
    }
}

/*
 * Models a Smack XMPP extension element for a room avatar with optional id, url and hash
 * attributes, together with the provider that reads it back from a parser.
 */
package unnamed;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

/**
 * A room's avatar: &lt;avatar xmlns="http://jabber.elrefen.com" id=".." url=".." hash=".."/&gt;.
 */
public class AvatarExtension implements ExtensionElement {

    public static final String ELEMENT = "avatar";
    public static final String NAMESPACE = "http://jabber.elrefen.com";

    public final String id;
    public final String url;
    public final String hash;

    public AvatarExtension(String id, String url, String hash) {
        this.id = id;
        this.url = url;
        this.hash = hash;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML() {
        // optAttribute leaves out any null attribute, and the element is closed as empty, so the
        // output has no child content.
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.optAttribute("id", id).optAttribute("url", url).optAttribute("hash", hash);
        xml.closeEmptyElement();
        return xml;
    }

    public static class Provider extends ExtensionElementProvider<AvatarExtension> {
        @Override
        public AvatarExtension parse(XmlPullParser parser, int initialDepth) {
            // Reads the three attributes in the empty namespace. An absent one comes back null
            // from the parser and is then omitted again by toXML.
            return new AvatarExtension(parser.getAttributeValue("", "id"),
                    parser.getAttributeValue("", "url"), parser.getAttributeValue("", "hash"));
        }
    }
}

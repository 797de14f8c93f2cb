/*
 * Reads and writes a room's open level as a custom XMPP extension element. The element carries the
 * level as its text and nothing else. The nested provider builds the extension from incoming XML,
 * and toXML writes it back out, so each side must use the same element name and namespace.
 */
package unnamed;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A room's open level: &lt;open_level xmlns="http://jabber.elrefen.com"&gt;level&lt;/open_level&gt;.
 */
public class OpenLevelExtension implements ExtensionElement {

    public static final String ELEMENT = "open_level";
    public static final String NAMESPACE = "http://jabber.elrefen.com";

    public final String level;

    public OpenLevelExtension(String level) {
        this.level = level;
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
        XmlStringBuilder xml = new XmlStringBuilder(this);
        // optAppend leaves out a null level, which gives an empty element. For example, level "2"
        // writes the text 2 between the tags.
        xml.rightAngleBracket().optAppend(level).closeElement(this);
        return xml;
    }

    public static class Provider extends ExtensionElementProvider<OpenLevelExtension> {
        @Override
        public OpenLevelExtension parse(XmlPullParser parser, int initialDepth)
                throws XmlPullParserException, IOException {
            // nextText reads the element's text and stops on its end tag, so a nested child
            // element would fail the parse.
            return new OpenLevelExtension(parser.nextText());
        }
    }
}

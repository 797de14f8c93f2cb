// Stand-in for the messenger's XMPP server (outside code): a loopback XMPP server, state in memory.
package com.elrefen.stubs.xmpp;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the messenger's XMPP server (outside code that can't be had here).
 * One plain-socket server on loopback (127.0.0.1, an ephemeral port), state in memory, speaking
 * just the stanzas the app's XMPP code sends and receives: the stream with SASL PLAIN against the
 * accounts it was given (addUser), resource binding and session, an (empty until given) roster,
 * group chat rooms at conference.DOMAIN (join and leave presences, groupchat messages to the
 * occupants, invitations forwarded to the invitee as normal messages carrying the inviter),
 * and messages between users. Any other request gets service-unavailable.
 */
public final class XmppServer {

    private static final String MUC_USER = "http://jabber.org/protocol/muc#user";

    private final String domain;
    private final String mucService;
    private final ServerSocket serverSocket;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Room bare JID to its occupants: nickname to the occupant's full JID. */
    private final Map<String, Map<String, String>> rooms = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private XmppServer(String domain, ServerSocket serverSocket) {
        this.domain = domain;
        this.mucService = "conference." + domain;
        this.serverSocket = serverSocket;
    }

    public static XmppServer start(String domain) throws IOException {
        XmppServer server = new XmppServer(domain,
                new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(server::accept, "xmpp-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public String getHost() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void addUser(String name, String password) {
        passwords.put(name, password);
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Session session : sessions.values()) {
            session.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Thread thread = new Thread(new Session(serverSocket.accept()), "xmpp-session");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException closed) {
            // stop() closed the socket.
        }
    }

    private static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    private static String resource(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? "" : jid.substring(slash + 1);
    }

    private boolean isRoom(String jid) {
        return jid != null && bare(jid).endsWith("@" + mucService);
    }

    /** Hands a stanza to every session of the addressee (a bare JID reaches all its resources). */
    private void route(String to, Element stanza) {
        for (Session session : sessions.values()) {
            if (session.fullJid.equals(to) || bare(session.fullJid).equals(to)) {
                session.send(stanza.attr("to", session.fullJid).toXml());
            }
        }
    }

    private static Element occupantPresence(String room, String nick, String to, boolean self, String type) {
        Element x = new Element("x", MUC_USER)
                .add(new Element("item", null).attr("affiliation", "member").attr("role", "participant"));
        if (self) {
            x.add(new Element("status", null).attr("code", "110"));
        }
        return new Element("presence", null).attr("from", room + "/" + nick).attr("to", to)
                .attr("type", type).add(x);
    }

    /** A small XML element: what the server reads and writes. */
    static final class Element {
        final String name;
        final String namespace;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();
        String text = "";

        Element(String name, String namespace) {
            this.name = name;
            this.namespace = namespace;
        }

        Element attr(String key, String value) {
            if (value != null) {
                attributes.put(key, value);
            }
            return this;
        }

        Element add(Element child) {
            children.add(child);
            return this;
        }

        Element child(String childName) {
            for (Element child : children) {
                if (child.name.equals(childName)) {
                    return child;
                }
            }
            return null;
        }

        String toXml() {
            return toXml("jabber:client");
        }

        private String toXml(String parentNamespace) {
            StringBuilder xml = new StringBuilder("<").append(name);
            if (namespace != null && !namespace.equals(parentNamespace)) {
                xml.append(" xmlns='").append(escape(namespace)).append('\'');
            }
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                xml.append(' ').append(attribute.getKey()).append("='").append(escape(attribute.getValue())).append('\'');
            }
            if (children.isEmpty() && text.isEmpty()) {
                return xml.append("/>").toString();
            }
            xml.append('>').append(escape(text));
            String ns = namespace == null ? parentNamespace : namespace;
            for (Element child : children) {
                xml.append(child.toXml(ns));
            }
            return xml.append("</").append(name).append('>').toString();
        }

        private static String escape(String value) {
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("'", "&apos;").replace("\"", "&quot;");
        }
    }

    private final class Session implements Runnable {
        private final Socket socket;
        private Writer out;
        private String user;
        private String fullJid = "";

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                XmlPullParser parser = new MXParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                int stanzaDepth = -1;
                for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getName().equals("stream")) {
                        // A new stream header (first, or the restart after authentication).
                        stanzaDepth = parser.getDepth() + 1;
                        openStream();
                    } else if (event == XmlPullParser.START_TAG && parser.getDepth() == stanzaDepth) {
                        handle(read(parser));
                    } else if (event == XmlPullParser.END_TAG && parser.getName().equals("stream")) {
                        send("</stream:stream>");
                        break;
                    }
                }
            } catch (IOException | XmlPullParserException e) {
                // The client went away.
            } finally {
                leaveAll();
                close();
            }
        }

        private Element read(XmlPullParser parser) throws IOException, XmlPullParserException {
            Element element = new Element(parser.getName(), parser.getNamespace());
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                element.attr(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element.add(read(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
            element.text = text.toString().trim();
            return element;
        }

        private void openStream() {
            String features = user == null
                    ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>";
            send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " id='" + ids.incrementAndGet() + "' from='" + domain + "' version='1.0'>"
                    + "<stream:features>" + features + "</stream:features>");
        }

        private void handle(Element stanza) {
            switch (stanza.name) {
                case "auth":
                    authenticate(stanza);
                    break;
                case "iq":
                    answer(stanza);
                    break;
                case "presence":
                    presence(stanza);
                    break;
                case "message":
                    message(stanza);
                    break;
                default:
                    break;
            }
        }

        private void authenticate(Element auth) {
            String[] parts = new String(Base64.getDecoder().decode(auth.text), StandardCharsets.UTF_8).split("\0", -1);
            if (parts.length == 3 && parts[2].equals(passwords.get(parts[1]))) {
                user = parts[1];
                send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
            } else {
                send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
            }
        }

        private void answer(Element iq) {
            String type = iq.attributes.get("type");
            if ("result".equals(type) || "error".equals(type)) {
                return;
            }
            Element reply = new Element("iq", null).attr("type", "result").attr("id", iq.attributes.get("id"))
                    .attr("from", iq.attributes.get("to"));
            Element query = iq.children.isEmpty() ? null : iq.children.get(0);
            if (user != null && query != null && query.name.equals("bind")) {
                Element resource = query.child("resource");
                fullJid = user + "@" + domain + "/" + (resource != null ? resource.text : "r" + ids.incrementAndGet());
                sessions.put(fullJid, this);
                reply.add(new Element("bind", query.namespace).add(textElement("jid", fullJid)));
            } else if (user != null && query != null && query.name.equals("session")) {
                // Nothing to set up: the bound resource is the session.
            } else if (user != null && query != null && "jabber:iq:roster".equals(query.namespace) && "get".equals(type)) {
                reply.add(new Element("query", query.namespace));
            } else {
                reply.attr("type", "error").add(new Element("error", null).attr("type", "cancel")
                        .add(new Element("service-unavailable", "urn:ietf:params:xml:ns:xmpp-stanzas")));
            }
            send(reply.toXml());
        }

        private void presence(Element presence) {
            String to = presence.attributes.get("to");
            if (!isRoom(to)) {
                return;
            }
            String room = bare(to);
            String nick = resource(to);
            Map<String, String> occupants = rooms.computeIfAbsent(room, key -> new ConcurrentHashMap<>());
            if ("unavailable".equals(presence.attributes.get("type"))) {
                if (occupants.remove(nick) != null) {
                    send(occupantPresence(room, nick, fullJid, true, "unavailable").toXml());
                    for (String occupant : occupants.values()) {
                        route(occupant, occupantPresence(room, nick, occupant, false, "unavailable"));
                    }
                }
                return;
            }
            for (Map.Entry<String, String> occupant : occupants.entrySet()) {
                send(occupantPresence(room, occupant.getKey(), fullJid, false, null).toXml());
                route(occupant.getValue(), occupantPresence(room, nick, occupant.getValue(), false, null));
            }
            occupants.put(nick, fullJid);
            send(occupantPresence(room, nick, fullJid, true, null).toXml());
        }

        private void message(Element message) {
            String to = message.attributes.get("to");
            if (to == null) {
                return;
            }
            if (!isRoom(to)) {
                message.attr("from", fullJid);
                route(to, message);
                return;
            }
            String room = bare(to);
            Element x = message.child("x");
            Element invite = x != null && MUC_USER.equals(x.namespace) ? x.child("invite") : null;
            if (invite != null) {
                Element forwarded = new Element("invite", null).attr("from", fullJid);
                forwarded.children.addAll(invite.children);
                route(invite.attributes.get("to"), new Element("message", null).attr("from", room)
                        .add(new Element("x", MUC_USER).add(forwarded)));
            } else if ("groupchat".equals(message.attributes.get("type"))) {
                Map<String, String> occupants = rooms.getOrDefault(room, new ConcurrentHashMap<>());
                String nick = nickOf(occupants);
                if (nick != null) {
                    message.attr("from", room + "/" + nick);
                    for (String occupant : occupants.values()) {
                        route(occupant, message);
                    }
                }
            }
        }

        private String nickOf(Map<String, String> occupants) {
            for (Map.Entry<String, String> occupant : occupants.entrySet()) {
                if (occupant.getValue().equals(fullJid)) {
                    return occupant.getKey();
                }
            }
            return null;
        }

        private void leaveAll() {
            for (Map<String, String> occupants : rooms.values()) {
                occupants.values().remove(fullJid);
            }
            sessions.remove(fullJid);
        }

        synchronized void send(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Element textElement(String name, String text) {
        Element element = new Element(name, null);
        element.text = text;
        return element;
    }
}

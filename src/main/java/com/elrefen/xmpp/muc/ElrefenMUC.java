/*
 * Manages multi-user chat rooms on one XMPP connection. It keeps MucRoom objects in a map keyed by
 * room name and handles action events from the event bus by creating, joining, leaving or acting
 * on those rooms. Results are posted back as events. configure registers a listener for
 * invitations from rooms not in the map, plus extension providers for MUC user, avatar and
 * open_level payloads. Disconnecting leaves every room first, and onDisconnected cleans up each
 * room and empties the map.
 */
package com.elrefen.xmpp.muc;

import com.elrefen.xmpp.XmppAction;
import com.elrefen.xmpp.XmppEvent;
import com.elrefen.xmpp.data.Jid;

import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.muc.provider.MUCUserProvider;

import unnamed.AvatarExtension;
import unnamed.EventHandler;
import unnamed.JidUtils;
import unnamed.MapWrapper;
import unnamed.MucRoom;
import unnamed.MucUserExtractor;
import unnamed.OpenLevelExtension;
import unnamed.XmppComponent;
import com.elrefen.xmpp.config.XmppConfig;
import unnamed.XmppLogger;
import unnamed.XmppLoggers;

public class ElrefenMUC extends XmppComponent {

  public static enum Affiliation {
    admin, member, none, outcast, owner
  }

  private final MucUserExtractor mucUserExtractor = new MucUserExtractor();
  /**
   * Accepts only normal-type message stanzas that carry a MUC user extension and come from a room
   * not in the map, so joined rooms' own traffic never reaches the invitation listener.
   */
  private final StanzaFilter roomMessageFilter =
      new AndFilter(MessageTypeFilter.NORMAL, new StanzaFilter() {
        @Override public boolean accept(Stanza packet) {
          return !isRoomJoined(new Jid(packet.getFrom()))
              && mucUserExtractor.extract(packet) != null;
        }
      });
  private final StanzaListener invitationListener =
      new StanzaListener() {
        @Override public void processPacket(Stanza packet) {
          MUCUser mucUser = mucUserExtractor.extract(packet);
          // A MUC user extension can arrive without an invite, and such stanzas produce no event.
          // The event pairs the stanza sender (the room) with the inviter named inside the invite.
          if (mucUser.getInvite() != null) {
            sendEvent(new XmppEvent.InvitationReceived(
                new Jid(packet.getFrom()),
                new Jid(mucUser.getInvite().getFrom())));
          }
        }
      };
  /**
   * Keys are Jid.getName(), so two Jids with the same name share one entry. Handlers that check
   * for a room and then add it lock on this map so the two steps happen together.
   */
  private final Map<String, MucRoom> rooms =
      new MapWrapper<>(new ConcurrentHashMap<String, MucRoom>());
  private final XmppLogger logger = XmppLoggers.get();

  @Override protected XmppComponent onConfigure() {
    return configure();
  }

  private ElrefenMUC(XMPPConnection connection, XmppConfig xmppConfig) {
    super(connection, xmppConfig);
    initialize();
  }

  public static ElrefenMUC create(XMPPConnection connection,
      XmppConfig xmppConfig) {
    // The constructor runs initialize, and configure then attaches the invitation listener and
    // providers before the instance is returned.
    return new ElrefenMUC(connection, xmppConfig).configure();
  }

  protected ElrefenMUC configure() {
    connection.addPacketListener(invitationListener, roomMessageFilter);
    ProviderManager.addExtensionProvider("x",
        "http://jabber.org/protocol/muc#user", new MUCUserProvider());
    ProviderManager.addExtensionProvider("avatar",
        "http://jabber.elrefen.com", new AvatarExtension.Provider());
    ProviderManager.addExtensionProvider("open_level",
        "http://jabber.elrefen.com", new OpenLevelExtension.Provider());
    return this;
  }

  /**
   * Rooms are left while the base disconnect has not yet run.
   */
  @Override public void disconnect() {
    leaveAllRooms();
    super.disconnect();
  }

  /**
   * Clearing the map here means a later join builds a fresh MucRoom instead of reusing one tied to
   * the dropped session.
   */
  @Override protected void onDisconnected() {
    cleanupRooms();
    super.onDisconnected();
  }

  public void sendEvent(Object event) {
    sendEventMaybeSticky(event, false);
  }

  public void sendEventMaybeSticky(Object event, boolean sticky) {
    if (sticky) {
      eventBus.postSticky(event);
    } else {
      eventBus.post(event);
    }
  }

  public XMPPConnection getConnection() {
    return connection;
  }

  /**
   * A null connection counts as not connected instead of throwing.
   */
  public boolean isConnected() {
    return connection != null && connection.isConnected();
  }

  public String getNickname() {
    return JidUtils.extractNickname(connection.getUser());
  }

  /**
   * A room already in the map is reused, and only its listeners are subscribed again.
   */
  @EventHandler public void subscribeRoomListeners(
      final XmppAction.SubscribeRoomListeners event) {
    for (Jid roomId : event.roomJids) {
      synchronized (rooms) {
        if (!isRoomJoined(roomId)) {
          addRoom(new MucRoom(this, roomId));
        }
        getRoom(roomId).subscribeListeners();
      }
    }
  }

  /**
   * The lock covers only lookup and creation, so a slow join does not block other room changes. A
   * join failure is logged and not rethrown.
   */
  @EventHandler public void joinRoom(XmppAction.JoinRoom event) {
    try {
      MucRoom room;
      synchronized (rooms) {
        if (!isRoomJoined(event.roomJid)) {
          addRoom(new MucRoom(this, event.roomJid));
        }
        room = getRoom(event.roomJid);
      }
      room.join();
    } catch (XMPPException e) {
      logger.e("ElrefenMUC", "Error joining a room", e);
    }
  }

  /**
   * Limits in-flight joins to 15 at a time. Each room is offered into pendingOperations, waiting
   * up to 10 seconds for a slot, and once accepted a sticky JoinRoom is posted for it. With 20
   * rooms, the first 15 post at once and the 16th waits for a GroupJoined or the timeout. The
   * method returns when every room has been posted, not joined, and it empties event.roomJids.
   */
  @EventHandler public void joinRooms(XmppAction.JoinRoomsInBatch event) {
    if (!event.roomJids.isEmpty()) {
      try {
        long now = System.currentTimeMillis();
        final int size = event.roomJids.size();
        final Queue<Jid> queue = event.roomJids;
        final BlockingQueue<Jid> pendingOperations =
            new ArrayBlockingQueue<>(15);
        logger.v("ElrefenMUC", "Joining " + size);
        final Object joinListener = new Object() {
          @EventHandler public void onGroupJoined(XmppEvent.GroupJoined event) {
            logger.v("ElrefenMUC", "Finished joining " + event.roomJid);
            pendingOperations.remove(event.roomJid);
          }
        };
        eventBus.register(joinListener);
        // Trigger join events for rooms
        while (!queue.isEmpty()) {
          // peek leaves the room at the head, so after a timeout the same room is offered again.
          if (!pendingOperations.offer(queue.peek(), 10000, TimeUnit.MILLISECONDS)) {
            // A join that has not finished within the wait gives its slot up to the next room
            pendingOperations.poll();
            continue;
          }
          logger.v("ElrefenMUC", "Pending " + pendingOperations.toString());
          // Each finished join removes its room from pendingOperations, freeing a slot
          eventBus.postSticky(new XmppAction.JoinRoom(queue.remove(), event.nickname));
        }
        // GroupJoined events arriving after this point no longer touch the queue, which is also
        // emptied.
        eventBus.unregister(joinListener);
        pendingOperations.clear();
        logger.timing("ElrefenMUC", "Finished joining trigger for " + size + " rooms ",
                             System.currentTimeMillis() - now);
      } catch (InterruptedException e) {
        logger.e("ElrefenMUC", "InterruptedException joining all rooms", e);
      }
    }
  }

  /**
   * Rooms not in the map are ignored. A left room stays in the map until its GroupLeft event
   * removes it.
   */
  @EventHandler public void leaveRoom(XmppAction.LeaveRoom event) {
    if (isRoomJoined(event.roomJid)) {
      try {
        MucRoom room = getRoom(event.roomJid);
        if (event.withMessage) {
          room.leaveWithMessage(event.message);
        } else {
          room.leave();
        }
      } catch (Exception e) {
        logger.e("ElrefenMUC", "Error leaving a room", e);
      }
    }
  }

  @EventHandler public void declineRoomInvitation(
      XmppAction.DeclineRoomInvitation event) {
    // The room is not in the map when an invitation is declined, so a temporary MucRoom is built
    // and never stored.
    MucRoom room = new MucRoom(this, event.roomJid);
    room.declineInvitation(event.message);
  }

  /**
   * Unknown rooms are skipped silently, and invite errors are only logged.
   */
  @EventHandler public void inviteToRoom(XmppAction.InviteToRoom event) {
    if (isRoomJoined(event.roomJid)) {
      MucRoom room = getRoom(event.roomJid);
      try {
        room.invite(event.invitees);
      } catch (Exception e) {
        logger.e("ElrefenMUC", "Error inviting to a room", e);
      }
    }
  }

  @EventHandler public void banFromRoom(XmppAction.BanFromRoom event) {
    if (isRoomJoined(event.roomJid)) {
      MucRoom room = getRoom(event.roomJid);
      try {
        room.ban(event.userId);
      } catch (Exception e) {
        logger.e("ElrefenMUC", "Error banning from a room", e);
      }
    }
  }

  @EventHandler public void createRoom(XmppAction.CreateRoom event) {
    // The new room is not added to the map here.
    MucRoom room = new MucRoom(this);
    try {
      room.create(event.roomData);
    } catch (Exception e) {
      logger.e("ElrefenMUC", "Error creating a room", e);
    }
  }

  /**
   * Unlike the other handlers, errors from changeSubject are not caught here.
   */
  @EventHandler public void changeRoomSubject(XmppAction.ChangeRoomSubject event) {
    if (isRoomJoined(event.roomJid)) {
      MucRoom room = getRoom(event.roomJid);
      room.changeSubject(event.subject);
    }
  }

  @EventHandler public void changeRoomAvatar(XmppAction.ChangeRoomAvatar event) {
    if (isRoomJoined(event.roomJid)) {
      MucRoom room = getRoom(event.roomJid);
      room.changeAvatar(event.avatarId, event.avatarUrl, event.avatarHash);
    }
  }

  /**
   * Leaving a room ends here, when its GroupLeft event removes the map entry.
   */
  @EventHandler public void onGroupLeft(XmppEvent.GroupLeft event) {
    removeRoom(event.roomJid);
  }

  // ----- Managing rooms ------------------------------------------------

  private boolean isRoomJoined(Jid roomId) {
    return rooms.containsKey(roomId.getName());
  }

  /**
   * Takes the raw name key, unlike the Jid-based lookups below.
   */
  public boolean hasRoom(String roomId) {
    return rooms.containsKey(roomId);
  }

  public void addRoom(MucRoom room) {
    logger.v("ElrefenMUC", "Add Room " + room.getJid());
    rooms.put(room.getJid().getName(), room);
  }

  private void removeRoom(Jid roomId) {
    rooms.remove(roomId.getName());
  }

  private MucRoom getRoom(Jid roomId) {
    return rooms.get(roomId.getName());
  }

  /**
   * Each room's cleanup runs before the map is cleared.
   */
  private synchronized void cleanupRooms() {
    Iterator<MucRoom> iterator = roomIterator();
    while (iterator.hasNext()) {
      MucRoom room = iterator.next();
      room.cleanup();
    }
    rooms.clear();
  }

  /**
   * Entries stay in the map; they are removed by GroupLeft events or by cleanupRooms.
   */
  private synchronized void leaveAllRooms() {
    Iterator<MucRoom> iterator = roomIterator();
    while (iterator.hasNext()) {
      MucRoom room = iterator.next();
      room.leave();
    }
  }

  private Iterator<MucRoom> roomIterator() {
    // Iterates the map's live values view rather than a snapshot.
    return rooms.values().iterator();
  }
}

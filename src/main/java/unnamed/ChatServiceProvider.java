package unnamed;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;
import com.elrefen.xmpp.data.Jid;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Gives the chat with a call's party: named as the local contacts store names the contact with its
 * number, with that contact's phones; a party the store does not hold goes by its number alone.
 */
public class ChatServiceProvider {

  private final BluetoothSystemAndroid audioSystem;
  private final DeferredFactory deferredFactory;
  private final ContactsService contactsService;

  @Inject
  public ChatServiceProvider(BluetoothSystemAndroid audioSystem, DeferredFactory deferredFactory,
      ContactsService contactsService) {
    this.audioSystem = audioSystem;
    this.deferredFactory = deferredFactory;
    this.contactsService = contactsService;
  }

  public Promise<ChatService, Exception, Void> getChatService(Jid jid) {
    // The route is read when the chat is asked for, not when the lookup ends: the SCO device's
    // name while SCO is on, else speaker, else earpiece.
    String route = audioSystem.isScoOn() ? audioSystem.getDeviceName()
        : audioSystem.isSpeakerOn() ? "speaker" : "earpiece";
    Deferred<ChatService, Exception, Void> chat = deferredFactory.create();
    // A failed lookup still resolves and never rejects: the chat then has the number as its name
    // and no phones.
    contactsService.getCloudContactByMsisdn(jid.getName())
        .onSuccess(contact -> chat.resolve(new ChatService(jid, contact.getDisplayName(), contact.getPhones(), route)))
        .onFailure(e -> chat.resolve(new ChatService(jid, jid.getName(), Collections.emptyList(), route)));
    return chat.promise();
  }
}

package unnamed;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;
import com.elrefen.xmpp.data.Jid;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Gives the chat with a call's party. The app holds no store of a party's phones, so the
 * chat knows none and the call screen shows the party by its address.
 */
public class ChatServiceProvider {

  private final BluetoothSystemAndroid audioSystem;
  private final DeferredFactory deferredFactory;

  @Inject
  public ChatServiceProvider(BluetoothSystemAndroid audioSystem, DeferredFactory deferredFactory) {
    this.audioSystem = audioSystem;
    this.deferredFactory = deferredFactory;
  }

  public Promise<ChatService, Exception, Void> getChatService(Jid jid) {
    String route = audioSystem.isScoOn() ? audioSystem.getDeviceName()
        : audioSystem.isSpeakerOn() ? "speaker" : "earpiece";
    return deferredFactory.<ChatService, Exception, Void>create()
        .resolve(new ChatService(jid, Collections.emptyList(), route)).promise();
  }
}

package unnamed;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.xmpp.data.Jid;

import java.util.Collection;

/**
 * The chat with one party during a call: its address, its name, the phones known for it and the
 * audio route the call started on.
 */
public class ChatService implements ChatUser {

  private final Jid jid;
  private final String name;
  private final Collection<Phone> phones;
  private final String audioRoute;
  private final PhoneMatcher phoneMatcher = new PhoneMatcher();

  public ChatService(Jid jid, String name, Collection<Phone> phones, String audioRoute) {
    this.jid = jid;
    this.name = name;
    this.phones = phones;
    this.audioRoute = audioRoute;
  }

  @Override public Jid getJid() {
    return jid;
  }

  public String getName() {
    return name;
  }

  /** The known phone whose number is the given name, whatever its formatting and country prefix, if any. */
  public Optional<Phone> findPhoneByName(String name) {
    // Phones are tried in the collection's order and the first match wins, so with two matching
    // phones the order decides.
    for (Phone phone : phones) {
      if (phoneMatcher.matches(name, phone.getNumber())) {
        return Optional.of(phone);
      }
    }
    // Also what a party outside the contacts store gets, since its phones are empty.
    return Optional.absent();
  }

  public String getAudioRoute() {
    return audioRoute;
  }
}

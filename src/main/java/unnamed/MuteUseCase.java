/*
 * Stores muted conversation ids as a string set in private shared preferences and answers
 * membership queries against it; both methods are synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.ioc.ForApplication;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Mutes conversations: the muted ones are kept on the device (the "notifications" preferences'
 * "muted_conversations"), and their pushes are not shown.
 */
public class MuteUseCase {

  public static final String PREFERENCES = "notifications";
  public static final String MUTED = "muted_conversations";

  private final SharedPreferences preferences;

  @Inject
  public MuteUseCase(@ForApplication Context context) {
    this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public synchronized void mute(ConversationId conversationId) {
    // The set returned by getStringSet must not be modified, so it is copied first; adding an id
    // already present leaves the stored set unchanged, and no method here removes ids.
    Set<String> muted = new HashSet<>(preferences.getStringSet(MUTED, new HashSet<String>()));
    muted.add(conversationId.toString());
    preferences.edit().putStringSet(MUTED, muted).apply();
  }

  public synchronized boolean isMuted(ConversationId conversationId) {
    return preferences.getStringSet(MUTED, new HashSet<String>()).contains(conversationId.toString());
  }
}

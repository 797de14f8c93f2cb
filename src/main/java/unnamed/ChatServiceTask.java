package unnamed;

import android.content.Context;

import com.elrefen.deferred.DoneCallback;

/**
 * Work that waits for the chat with a call's party.
 */
public final class ChatServiceTask {

  /**
   * Only holds Callback; never instantiated.
   */
  private ChatServiceTask() {
  }

  /** Gets the chat once it is there. */
  public abstract static class Callback implements DoneCallback<ChatService> {

    protected final Context context;

    public Callback(Context context) {
      this.context = context;
    }

    /**
     * onResult takes an Object, so subclasses cast the chat back.
     */
    @Override public void onDone(ChatService chatService) {
      onResult(chatService);
    }

    public abstract void onResult(Object result);
  }
}

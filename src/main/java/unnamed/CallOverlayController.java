package unnamed;

/**
 * The overlay shown over the call screen for the chat with the other party.
 */
public interface CallOverlayController {

  void setListener(CallPanelController.Listener listener);

  /**
   * Binds the overlay to the given chat; reset drops that binding.
   */
  void bindOverlay(ChatService chatService);

  void reset();
}

package unnamed;

/**
 * The other side of a VoIP call, with the VoIP clients it has.
 */
public interface Participant {

    boolean hasCurrentVoipClient();

    boolean hasOldVoipClient();
}

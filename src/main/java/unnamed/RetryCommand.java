package unnamed;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.domain.LastCallInfoData;

/**
 * A command that places a call again; the origin says what started it.
 */
public interface RetryCommand extends ActionCommand {

  /**
   * Tells the command what started the call it will place.
   */
  void setOrigin(LastCallInfoData.OriginCall origin);
}

/*
 * Applies a fixed TitleBarData, held from construction, to whichever ChatTitleView it is called
 * with.
 */
package unnamed;

import com.elrefen.commons.base.Func1;
import com.elrefen.messenger.conversations.conversationscreen.conversationstitle.TitleBarData;
import com.elrefen.messenger.conversations.conversationscreen.ui.presenter.ChatTitlePresenter;

public final class TitleBarDataAction implements Func1 {
  private final TitleBarData titleBarData;

  @Override
  public final void call(Object titleView) {
    // Throws ClassCastException for any other view type; a null view passes the cast and then
    // throws NullPointerException on the next line.
    ChatTitlePresenter.ChatTitleView view = (ChatTitlePresenter.ChatTitleView) titleView;
    view.setTitleBarData(this.titleBarData);
  }

  public TitleBarDataAction(TitleBarData titleBarData) {
    this.titleBarData = titleBarData;
  }
}

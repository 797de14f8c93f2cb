package unnamed;

import android.app.Activity;

import com.elrefen.ui.feedback.FeedbackProvider;

import javax.inject.Inject;

/**
 * Makes a feedback provider for a screen, so its dialogs take the screen's theme.
 */
public class FeedbackProviderFactory {

  @Inject
  public FeedbackProviderFactory() {
  }

  /**
   * Builds a new provider per call, tied to the given activity.
   */
  public FeedbackProvider create(Activity activity) {
    return new FeedbackProvider(activity);
  }
}

package unnamed;

import com.elrefen.messenger.voip.domain.LastCallInfoData;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The rating asked for after a call that ended well: shown when the call's audio stops, hidden when
 * a call starts or rings again; the stars sent go into the call's info and the call statistics.
 */
public class CallRatingPresenter implements CallAudioController {

  /**
   * The event's name is what its toString returns.
   */
  private static final StatisticsEvent RATED = new StatisticsEvent() {
    @Override public String toString() {
      return "call_flow::call_rated";
    }
  };

  /** The rating's view. */
  public interface ViewContract {

    void showRating();

    void hideRating();
  }

  private final LastCallInfoData lastCallInfo;
  private final StatisticsEngine statisticsEngine;
  private ViewContract view;

  @Inject
  public CallRatingPresenter(LastCallInfoData lastCallInfo, StatisticsEngine statisticsEngine) {
    this.lastCallInfo = lastCallInfo;
    this.statisticsEngine = statisticsEngine;
  }

  /**
   * Must be called before any audio callback or sendRating, since they use the view without a
   * check.
   */
  public void attachView(ViewContract view) {
    this.view = view;
  }

  public void onStarButtonsReady() {
    // Each showing starts with no star chosen, so there is nothing to restore on the stars.
  }

  /**
   * The score goes into the call's info first, then into the statistics; the rating is taken as
   * given, with no range check.
   */
  public void sendRating(int rating) {
    lastCallInfo.setQualityScore(rating);
    try {
      statisticsEngine.record("Calls", RATED, new JSONObject().put("rating", rating));
    } catch (JSONException e) {
      // put with a fixed key and an int cannot fail here, so this is rethrown unchecked.
      throw new IllegalStateException(e);
    }
    view.hideRating();
  }

  @Override public void resetAudio() {
    view.hideRating();
  }

  @Override public void stopAudio() {
    view.showRating();
  }

  @Override public void playRingtone() {
    view.hideRating();
  }
}

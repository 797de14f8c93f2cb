package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elrefen.messenger.push2talk.domain.SoundAndFilterCollection;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;
import com.elrefen.messenger.shareinchat.chatbar.hiddenpanel.views.common.GetSoundsAndFiltersException;
import com.elrefen.xmpp.data.Jid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The call's voice filters: loads them from the backend's sounds and filters, and is the call
 * state machine's {@link CallTimerController}, which opens and closes them and reports the filter
 * the call has. A filter the user pages to is sent to the VoIP service, unless the call has it.
 */
public class VoiceCallFiltersPresenter implements CallTimerController {

  /**
   * The filters are asked of the backend for just these two types.
   */
  private static final FilterType[] FILTER_TYPES = new FilterType[] { FilterType.none, FilterType.pitch };

  /** The filters' view. */
  public interface FiltersView {

    void showFilters(List<VoiceCallFilter> filters);

    void showView();

    void hideView();

    void updateFilterName(int position);

    void onFilterPageSelected(int position);

    void selectFilter(int position);

    void updateWaveform(int currentAmplitude, int previousAmplitude);

    void showWaveform();

    void hideWaveform();
  }

  private final SoundAndFilterInteractor interactor;
  private final ReceiverRegistry broadcaster;
  private FiltersView view;
  /**
   * Position of the filter the call has. It is 0 until the call or the user sets another.
   */
  private int appliedFilter;

  @Inject
  public VoiceCallFiltersPresenter(SoundAndFilterInteractor interactor, ReceiverRegistry broadcaster) {
    this.interactor = interactor;
    this.broadcaster = broadcaster;
  }

  public void attachView(FiltersView view) {
    this.view = view;
  }

  public void onCreate() {
    // Runs once. On failure it only logs, and the view is never given any filters.
    interactor.getSoundsAndFilters(FILTER_TYPES)
        .done(new SuccessCallbacks.Handler<SoundAndFilterCollection>(view) {
          @Override public void handleSuccess(final SoundAndFilterCollection result) {
            // onCreate runs in the fragment's onCreateView, before its views are bound: filters
            // already in hand are shown on the next turn of the main loop.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override public void run() {
                // The array is copied into a new ArrayList, so the view may change its list
                // without touching the result.
                view.showFilters(new ArrayList<VoiceCallFilter>(Arrays.asList(result.getFilters())));
                // Names the filter the call already has, which may have been set before the load
                // finished.
                view.updateFilterName(appliedFilter);
              }
            });
          }
        })
        .fail(new FailureCallbacks.Handler<GetSoundsAndFiltersException>(view) {
          @Override public void handleFailure(GetSoundsAndFiltersException reason) {
            LoggerFactory.getLogger().w("VoiceCallFiltersPresenter", "no voice filters", reason);
          }
        });
  }

  /** The filters are loaded once, in onCreate; nothing else runs while the screen is shown. */
  public void onResume() {
  }

  public void onPause() {
  }

  public void onFilterSelected(int position, VoiceCallFilter filter) {
    view.updateFilterName(position);
    view.onFilterPageSelected(position);
    // Only a change is sent. Paging back to the filter the call has sends nothing, and a repeat of
    // the same position is dropped because appliedFilter is set first.
    if (position != appliedFilter) {
      appliedFilter = position;
      // The page position itself goes out as the filter id.
      broadcaster.send(new Intent("com.elrefen.android.client.voip.VoipActionIntent.SEND_FILTER_DTMF")
          .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_ID", position));
    }
  }

  /** The call has this filter already: shown, not sent again. */
  public void onFilterApplied(int position, String filterUrl) {
    // Recorded so that paging to this same position later sends nothing.
    appliedFilter = position;
    view.updateFilterName(position);
    view.onFilterPageSelected(position);
  }

  @Override public void updateFilter(int filterId) {
    // Only the view moves here. appliedFilter is left as it was.
    view.selectFilter(filterId);
  }

  @Override public void setRemoteJid(Jid remoteJid) {
    // The filters are the same whoever the other party is.
  }

  @Override public void resetTimer() {
    // The filters keep what the call has once it is in progress.
  }

  @Override public void showFilters() {
    view.showView();
  }

  @Override public void hideFilters() {
    view.hideView();
  }
}

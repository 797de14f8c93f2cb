/*
 * Runs every backend call one at a time, in the order sent, on a single background thread, and
 * posts each result to the main thread. Only there are the view and savedValue touched.
 * setSaveAllCalls uses the view directly, so attachView must come first. After onDestroy the
 * executor rejects new work, so no further calls may be made.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.elrefen.messenger.callsaving.exception.CallSavingAPIClientException;
import com.elrefen.messenger.callsaving.network.CallSavingAPIClient;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Keeps the "save all calls" switch in step with the backend: loads the setting when the view
 * attaches, sends each change the user makes, and on back sends the switch's state again if the
 * backend does not hold it yet. Any failure shows the error snackbar; a later success hides it.
 */
public class CallSavingSettingsPresenter {

    private final CallSavingAPIClient apiClient;
    /**
     * Because there is one worker, a save sent while the load is still running completes after it,
     * and its confirmed value wins.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CallSavingSettingsView view;
    /**
     * The last value the backend returned or accepted. It is null until a load or save succeeds,
     * and stays null after a failed load.
     */
    private Boolean savedValue;

    @Inject
    public CallSavingSettingsPresenter(CallSavingAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    public void attachView(CallSavingSettingsView view) {
        this.view = view;
        // The remembered value, the switch and the description all follow the backend's answer.
        run(apiClient::isSaveAllCalls, saved -> {
            savedValue = saved;
            showState(saved);
        });
    }

    public void setSaveAllCalls(boolean saveAllCalls) {
        // The description changes at once, before the backend confirms the save.
        showDescription(saveAllCalls);
        save(saveAllCalls);
    }

    public void confirmSaveAllCalls(boolean saveAllCalls) {
        // Example: the load returns true, the user turns the switch off and that save fails, so
        // savedValue stays true. On back the switch is off, false differs from true, and false is
        // sent again. If the load failed, savedValue is null and the switch's state is always
        // sent.
        if (savedValue == null || savedValue != saveAllCalls) {
            save(saveAllCalls);
        }
    }

    public void onDestroy() {
        view = null;
        executor.shutdown();
    }

    private void save(boolean saveAllCalls) {
        // The value sent is returned, so the success step stores it as confirmed.
        run(() -> {
            apiClient.setSaveAllCalls(saveAllCalls);
            return saveAllCalls;
        }, saved -> savedValue = saved);
    }

    private void showState(boolean saveAllCalls) {
        if (saveAllCalls) {
            view.checkSwitch();
        } else {
            view.uncheckSwitch();
        }
        showDescription(saveAllCalls);
    }

    private void showDescription(boolean saveAllCalls) {
        if (saveAllCalls) {
            view.showEnabledDescription();
        } else {
            view.showDisabledDescription();
        }
    }

    private interface Success {
        void on(boolean value);
    }

    private void run(Callable<Boolean> call, Success success) {
        executor.execute(() -> {
            Boolean result;
            try {
                result = call.call();
            } catch (CallSavingAPIClientException e) {
                // An API failure becomes null, which the main-thread step shows as the error
                // snackbar. Any other exception is rethrown on the worker thread.
                result = null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            final Boolean value = result;
            mainHandler.post(() -> {
                // The view may have been detached by onDestroy while the call ran. In that case
                // the result, including any new savedValue, is dropped.
                if (view == null) {
                    return;
                }
                if (value == null) {
                    view.showSnackbar();
                } else {
                    view.hideSnackbar();
                    success.on(value);
                }
            });
        });
    }
}

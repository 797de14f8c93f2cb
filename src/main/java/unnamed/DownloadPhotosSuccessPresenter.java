package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.photos.domain.SuccessScreenParams;

import javax.inject.Inject;

/**
 * Shows the success screen as its params say (the layout's own texts where they hold none);
 * continue opens the dialer when that is the button's action, and closes the screen.
 */
public class DownloadPhotosSuccessPresenter {

    private final Activity activity;
    private final SuccessScreenParams params;

    @Inject
    public DownloadPhotosSuccessPresenter(Activity activity, SuccessScreenParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void attachView(DownloadPhotosSuccessView view) {
        // Any layout type other than SMALL_PICTURE gets the big-picture layout.
        if (params.getLayoutType() == SuccessScreenParams.LayoutType.SMALL_PICTURE) {
            view.showSmallPictureLayout();
        } else {
            view.showBigPictureLayout();
        }
        // The texts go to the view as the params hold them; nothing is substituted here.
        view.setTitle(params.getTitle());
        view.setDescription(params.getDescription());
        view.setButtonText(params.getButtonText());
    }

    public void onContinueClicked() {
        if (params.getButtonAction() == SuccessScreenParams.ButtonAction.DIALER) {
            // Opens the dialer with no number; the screen closes either way.
            activity.startActivity(new Intent(Intent.ACTION_DIAL));
        }
        activity.finish();
    }

    public void onBackPressed() {
        activity.finish();
    }
}

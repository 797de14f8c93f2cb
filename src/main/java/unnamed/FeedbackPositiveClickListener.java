/*
 * View click listener that resolves the captured Deferred with FeedbackFactory.Result.POSITIVE, so
 * code waiting on that Deferred can react to the click.
 */
package unnamed;

import android.view.View;

import com.elrefen.deferred.Deferred;
import com.elrefen.messenger.global.FeedbackFactory;

public final class FeedbackPositiveClickListener implements View.OnClickListener {
    private final Deferred deferred;

    public FeedbackPositiveClickListener(Deferred deferred) {
        this.deferred = deferred;
    }

    public final void onClick(View view) {
        this.deferred.resolve(FeedbackFactory.Result.POSITIVE);
    }
}

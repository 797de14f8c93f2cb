/*
 * Hands out a fluent builder tied to an activity. Its setters can be called in any order before
 * getIntent, which targets WebViewActivity with the URL as the intent's data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.messenger.ui.activity.WebViewActivity;

/**
 * Builds the intent that shows a web page in the app, with its title.
 */
public class IntentBuilderFactory {

    public Builder create(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String url;
        private String title;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Call setUrl first, because the url field is passed to Uri.parse as it is; an unset title
         * is put as a null extra.
         */
        public Intent getIntent() {
            return new Intent(activity, WebViewActivity.class).setData(Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
        }
    }
}

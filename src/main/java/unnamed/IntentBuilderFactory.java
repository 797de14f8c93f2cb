package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that shows a web page, with its title.
 */
public class IntentBuilderFactory {

    public Builder create(Activity activity) {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private String title;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Intent getIntent() {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
        }
    }
}

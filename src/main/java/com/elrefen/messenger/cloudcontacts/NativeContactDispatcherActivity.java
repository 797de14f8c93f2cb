/*
 * Activity that reads a contact URI and MIME type from its launching intent, passes them to the
 * native contact dispatcher, and then closes itself. It shows no UI of its own: it finishes either
 * right away or once the dispatch promise settles. Its component gets an ActivityModule built from
 * this activity.
 */
package com.elrefen.messenger.cloudcontacts;

import android.content.Intent;
import android.os.Bundle;

import com.elrefen.deferred.AlwaysCallback;
import com.elrefen.deferred.Promise;

import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.ComponentBuilder;
import unnamed.BaseActivity;
import unnamed.NativeContactDispatcher;

public class NativeContactDispatcherActivity extends BaseActivity {

	/**
	 * Dereferenced in onCreate whenever the intent carries data, so it must be non-null by then.
	 */
	public NativeContactDispatcher contactDispatcher;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// Without a data URI there is nothing to dispatch, so the activity finishes at once
		// instead of staying open with nothing to show.
		if (intent.getData() != null) {
			// Close the activity once the dispatch has completed, whatever its outcome
			contactDispatcher.dispatch(intent.getType(), intent.getData()).always(new AlwaysCallback<Void, Exception>() {
				@Override public void onEvent(Promise.State state, Void result, Exception error) {
					NativeContactDispatcherActivity.this.finish();
				}
			});
		} else {
			finish();
		}
	}

	@Override protected ActivityComponent<NativeContactDispatcherActivity> createComponent(ComponentBuilder builder) {
		return builder.plus(new ActivityModule(this));
	}

	public interface NativeContactDispatcherComponent extends ActivityComponent<NativeContactDispatcherActivity> {}
}

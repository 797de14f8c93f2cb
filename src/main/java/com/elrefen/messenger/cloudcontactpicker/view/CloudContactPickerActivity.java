/*
 * Hosts the cloud contact picker. start launches it for a result with a CloudContactPickerModel in
 * the intent, and onCreate passes that model to a new CloudContactPickerFragment and sets up the
 * toolbar. When the picked contact ids come back through OnCloudContactsPickedListener, the
 * activity returns them to the caller as an ArrayList extra with RESULT_OK and finishes.
 */
package com.elrefen.messenger.cloudcontactpicker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.elrefen.messenger.R;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ActivityComponent;
import unnamed.ActivityScope;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.EmptyCaseFragment;
import unnamed.OnCloudContactsPickedListener;

@ActivityScope
public class CloudContactPickerActivity extends BaseActivity implements OnCloudContactsPickedListener {
    private static final String MODEL_KEY = "picker_model";
    private static final int CLOUD_CONTACT_PICKER_REQUEST_CODE = 9;
    private static final String EXTRA_PICKED_CONTACTS = "selection";

    /**
     * The caller gets the result in onActivityResult with request code
     * CLOUD_CONTACT_PICKER_REQUEST_CODE; the model must be Serializable to travel in the intent.
     */
    public static void start(Activity originActivity, CloudContactPickerModel model) {
        Intent intent = new Intent(originActivity, CloudContactPickerActivity.class);
        intent.putExtra(MODEL_KEY, model);
        originActivity.startActivityForResult(intent, CLOUD_CONTACT_PICKER_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_contact_picker);

        CloudContactPickerFragment fragment = CloudContactPickerFragment.newInstance(readModelFromIntent());

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();

        setupToolbar();
    }

    private CloudContactPickerModel readModelFromIntent() {
        Intent intent = getIntent();

        CloudContactPickerModel model = (CloudContactPickerModel) intent.getSerializableExtra(MODEL_KEY);
        // An intent without a model yields the builder's default one, so the fragment always
        // receives a non-null model.
        return model == null ? CloudContactPickerModel.builder().build() : model;
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);

        prepareActionBar();
    }

    @Override
    public void onCloudContactsPicked(Collection<String> selectedContacts) {
        Intent result = new Intent();
        // The collection is copied into an ArrayList because a plain Collection is not a
        // Serializable extra type; the caller reads it back under the key "selection".
        ArrayList<String> contacts = new ArrayList<>();

        contacts.addAll(selectedContacts);
        result.putExtra(EXTRA_PICKED_CONTACTS, contacts);

        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    protected ActivityComponent<CloudContactPickerActivity> createComponent(ComponentBuilder finder) {
        return finder
                .plus(new AlbumsListModule(this));
    }

    public interface CloudContactPickerComponent extends
            ActivityComponent<CloudContactPickerActivity>,
            CloudContactPickerFragment.FragmentComponentProvider,
            EmptyCaseFragment.EmptyCaseFragmentComponent {
    }

}

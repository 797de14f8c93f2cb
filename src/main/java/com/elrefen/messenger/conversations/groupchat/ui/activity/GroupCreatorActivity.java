/*
 * Hosts the group-creation flow in one fragment container, switching between a contact picker and
 * a group profile step while a presenter is given the subject and participants. Callbacks from
 * those fragments (subject, contacts, cover) go to the presenter or are kept here. The presenter
 * drives the screen back through showContactPicker, showPhotos, onGroupCreated and finishActivity.
 * State survives recreation by wrapping the saved Bundle in a GroupCreatorState that the presenter
 * reads or writes. When a group is created it opens the preview screen with the collected
 * identities, subject and cover, then finishes itself.
 */
package com.elrefen.messenger.conversations.groupchat.ui.activity;

import com.elrefen.messenger.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerFragment;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.domain.GroupCreationData;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupCreatorPreviewActivity;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;

import java.util.Collection;
import java.util.List;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.FragmentHost;
import unnamed.GalleryPicker;
import unnamed.GroupCreatorPresenter;
import unnamed.GroupCreatorState;
import unnamed.GroupCreatorView;
import unnamed.GroupPhotosNavigator;
import unnamed.ImageChooser;

public class GroupCreatorActivity extends BaseActivity
        implements GroupCreatorView, GroupPhotosNavigator, GroupCreatorPresenter.View {

    /**
     * Must be assigned before onCreate runs, because onCreate attaches this activity to it right
     * away.
     */
    public GroupCreatorPresenter presenter;
    /**
     * Used only in onActivityResult, to load the picked photo for the profile step.
     */
    public ImageChooser imageChooser;
    /**
     * Last cover Uri reported through onCoverChanged; it stays null until then and is passed as it
     * is to the preview screen.
     */
    private Uri cover;

    /**
     * Besides this activity's own component, it extends the contact picker, profile detail
     * fragment and FragmentHost component interfaces, so one object serves all of them.
     */
    public interface GroupCreatorComponent
            extends ActivityComponent<GroupCreatorActivity>, CloudContactPickerFragment.FragmentComponentProvider,
            GroupProfileDetailFragment.FragmentComponent,
            FragmentHost.Component {
    }

    public static Intent createIntent(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return new Intent(context, GroupCreatorActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setupToolbar, which looks up the action_bar view inside it.
        setContentView(R.layout.activity_group_creator);
        setupToolbar();
        // The view is attached before restoreState, so any call the presenter makes on its view
        // while restoring reaches this activity.
        presenter.attachView(this);
        restoreState(savedInstanceState);
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(com.elrefen.messenger.R.id.action_bar);
        setSupportActionBar(toolbar);
        prepareActionBar();
    }

    private void restoreState(final Bundle savedInstanceState) {
        final Bundle savedState =
                savedInstanceState == null ? new Bundle() : savedInstanceState;
        final GroupCreatorState restoredUiModel = new GroupCreatorState(savedState);
        presenter.restoreState(restoredUiModel);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        final GroupCreatorState uiModel = new GroupCreatorState(outState);
        // The presenter writes its state through a GroupCreatorState built over outState, the same
        // bundle that restoreState reads after recreation.
        presenter.saveState(uiModel);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigation is left to the presenter, which can close the
        // screen through finishActivity.
        presenter.onBackPressed();
    }

    @Override
    public void showPhotos(final GroupCreatorState uiModel) {
        // The replace is skipped when the profile step is already shown, so repeated calls keep
        // the existing fragment instead of building a new one from the state.
        if (!hasFragment(GroupProfileDetailFragment.class)) {
            final Fragment currentFragment = GroupProfileDetailFragment.newInstance(
                    new GroupCreationData(uiModel.getSubject(), uiModel.getParticipants()));
            showFragment(currentFragment);
        }
    }

    @Override
    public void showContactPicker() {
        // Always replaces the container content with a picker built from a default model.
        final CloudContactPickerModel uiModel = CloudContactPickerModel.builder().build();
        final Fragment currentFragment = CloudContactPickerFragment.newInstance(uiModel);
        showFragment(currentFragment);
    }

    @Override
    public void onGroupCreated(final List<String> identities, final String subject) {
        final Intent intent = GroupCreatorPreviewActivity.createIntent(this, identities, subject)
                .putExtra(GroupCreatorPreviewActivity.EXTRA_COVER, cover);
        // setFlags replaces any flags createIntent put on the Intent with FLAG_ACTIVITY_CLEAR_TOP
        // alone.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The result is set before finishing, so the caller receives result code 1983 with an
        // empty Intent.
        setResultOk();
        finishActivity();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private void setResultOk() {
        final Intent resultData = new Intent();
        setResult(1983, resultData);
    }

    private boolean hasFragment(Class<? extends Fragment> fragmentClass) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment currentFragment = fragmentManager.findFragmentById(com.elrefen.messenger.R.id.fragment_container);
        // Compares exact classes, so a subclass of fragmentClass in the container counts as
        // absent.
        return currentFragment != null && currentFragment.getClass() == fragmentClass;
    }

    private void showFragment(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held, and the transaction is not added
        // to the back stack.
        transaction.replace(com.elrefen.messenger.R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onSubjectChanged(final String newSubject) {
        presenter.setSubject(newSubject);
        // The new value is stored first, and onInputChanged then lets the presenter react to it.
        presenter.onInputChanged();
    }

    @Override
    public void onCoverChanged(final Uri cover) {
        // Kept only in this field; the presenter is not told about cover changes.
        this.cover = cover;
    }

    /** A photo picked in the gallery (started here for the profile step's cover) goes to that step. */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Fragment shown = getSupportFragmentManager().findFragmentById(com.elrefen.messenger.R.id.fragment_container);
        // Results are ignored unless they answer PICK_PHOTO_REQUEST with RESULT_OK and a Uri, and
        // the profile step is the fragment shown at that moment.
        if (requestCode == GalleryPicker.PICK_PHOTO_REQUEST && resultCode == RESULT_OK && data != null
                && data.getData() != null && shown instanceof GroupProfileDetailFragment) {
            ((GroupProfileDetailFragment) shown).updateCover(imageChooser.load(data.getData()), data.getData());
        }
    }

    @Override
    public void onContactsSelected(final Collection<String> contacts) {
        presenter.setParticipants(contacts);
        presenter.onInputChanged();
    }

    @Override
    protected ActivityComponent<GroupCreatorActivity> createComponent(final ComponentBuilder componentBuilder) {
        // The component is built with an AlbumsListModule tied to this activity.
        return componentBuilder.plus(new AlbumsListModule(this));
    }
}

/*
 * Previews a group before it is created. The intent carries the participants, the subject and
 * optionally a cover uri. onCreate wraps the first two in GroupCreationData and shows a
 * GroupProfileDetailFragment, and the activity forwards later cover and member selections to that
 * fragment. A back-stack listener finishes the activity when the stack empties, while back pressed
 * on the last profile entry refreshes the profile instead of leaving.
 */
package com.elrefen.messenger.conversations.groupchat.creatorpreview.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.domain.GroupCreationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseFragmentContainerActivity;
import unnamed.ComponentBuilder;
import unnamed.CoverPhotoSelectionListener;
import unnamed.MembersSelectionListener;

public class GroupCreatorPreviewActivity extends BaseFragmentContainerActivity
    implements CoverPhotoSelectionListener, MembersSelectionListener {

  /**
   * Copies participants into an ArrayList because putStringArrayListExtra needs that type; a null
   * list throws NullPointerException here.
   */
  public static Intent createIntent(Context context, List<String> participants, String subject) {
    Intent intent = new Intent(context, GroupCreatorPreviewActivity.class);
    intent.putStringArrayListExtra(EXTRA_PARTICIPANTS, new ArrayList<>(participants));
    intent.putExtra(EXTRA_SUBJECT, subject);
    return intent;
  }

  public interface Component extends ActivityComponent<GroupCreatorPreviewActivity>,
      GroupProfileDetailFragment.FragmentComponent {
  }

  /**
   * These keys are shared by createIntent and getCreationData, so the two must stay in step.
   */
  private static final String EXTRA_PARTICIPANTS = "extra_participants";
  private static final String EXTRA_SUBJECT = "extra_subject";
  /** The uri of a cover chosen before the preview (the creator's profile step), if any. */
  public static final String EXTRA_COVER = "extra_cover";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_creator_preview);
    Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
    setSupportActionBar(toolbar);
    enableUpNavigation();
    setupBackStackListener();
    showFragment(GroupProfileDetailFragment.newInstance(getCreationData()));
  }

  /** The fragment's view exists once started: a cover given with the intent is shown and kept. */
  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // onPostCreate runs after onCreate has shown the fragment, and again after each recreation, so
    // an intent cover is reapplied each time. The bitmap from imageChooser.load becomes the
    // thumbnail and follows the same path as a user selection.
    Uri cover = getIntent().getParcelableExtra(EXTRA_COVER);
    if (cover != null) {
      onCoverPhotoSelected(imageChooser.load(cover), cover);
    }
  }

  @Override public void onBackPressed() {
    Fragment fragmentContainerFragment = getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container);
    // With one back-stack entry left and the profile fragment showing, back refreshes the
    // fragment's data instead of popping it.
    if (isExistingGroupAndNoMoreFragmentsToBack(fragmentContainerFragment)) {
      GroupProfileDetailFragment groupProfileDetailFragment =
          (GroupProfileDetailFragment) fragmentContainerFragment;
      groupProfileDetailFragment.refreshData();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCoverPhotoSelected(Bitmap coverThumbnail, Uri fullCoverUri) {
    // The cast throws if another fragment type occupies the container.
    GroupProfileDetailFragment groupProfileFragment =
        (GroupProfileDetailFragment) getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);
    groupProfileFragment.updateCover(coverThumbnail, fullCoverUri);
  }

  @Override public void onMembersSelected(Collection<String> members) {
    GroupProfileDetailFragment groupProfileFragment =
        (GroupProfileDetailFragment) getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);
    groupProfileFragment.addMembers(members);
  }

  private void setupBackStackListener() {
    getSupportFragmentManager().addOnBackStackChangedListener(
        new FragmentManager.OnBackStackChangedListener() {
      @Override public void onBackStackChanged() {
        // Finishes once the last entry is popped, so the activity is never left with an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
          finish();
        }
      }
    });
  }

  private boolean isExistingGroupAndNoMoreFragmentsToBack(Fragment fragment) {
    return fragment instanceof GroupProfileDetailFragment
        && getSupportFragmentManager().getBackStackEntryCount() == 1;
  }

  private GroupCreationData getCreationData() {
    Intent intent = getIntent();
    String title = intent.getStringExtra(EXTRA_SUBJECT);
    // Either extra is null if the intent was not built by createIntent.
    ArrayList<String> members = intent.getStringArrayListExtra(EXTRA_PARTICIPANTS);
    return new GroupCreationData(title, members);
  }

  @Override protected ActivityComponent<GroupCreatorPreviewActivity> createComponent(
      ComponentBuilder component) {
    // Adds an AlbumsListModule for this activity, just as GroupSummaryCoverView does for its host.
    return component.plus(new AlbumsListModule(this));
  }
}

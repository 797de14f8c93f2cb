/*
 * Shows an album's moments in a sticky-header list. The album is loaded through AlbumRepository
 * and its moments page by page through MomentRepository, with page numbers derived as position /
 * 20. Albums without month counts append the next page when the list is scrolled to its end.
 * Albums with counts fill in whichever unloaded pages cover the visible range. Only one page
 * request runs at a time, guarded by loadingMoments. The repositories, bus and tracker must be set
 * before onCreate, which loads at once.
 */
package com.elrefen.messenger.albums.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.messenger.datamodel.db.version.Moment;
import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionData;
import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionDataBuilder;
import com.elrefen.messenger.ui.events.OnAlbumNavigationDropdownSelected;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.ActivityComponent;
import unnamed.AlbumAdapter;
import unnamed.AlbumRepository;
import unnamed.AlbumTracker;
import unnamed.AlbumsListModule;
import unnamed.AnimationUtils;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import com.squareup.otto.Bus;
import unnamed.MomentOptionsPopup;
import unnamed.MomentRepository;
import unnamed.OpenPhotoViewTask;
import unnamed.ScreenName;
import com.squareup.otto.Subscribe;

@ScreenName("view_album")
public class AlbumActivity extends BaseActivity
    implements AlbumAdapter.Listener {

    public AlbumRepository albumRepository;
    public MomentRepository momentRepository;
    public Bus eventBus;
    public AlbumTracker tracker;

    /**
     * userId through trackingSubject are filled from intent extras by
     * AlbumActivity$$ExtraInjector.
     */
    protected String userId;
    protected String albumId;

    protected boolean virtual;
    protected boolean isFromDropdown;

    protected Album album;
    protected Integer albumType;
    protected String trackingSubject;

    @BindView(R.id.lv_album_photos) protected StickyListHeadersListView lv_album_photos;
    @BindView(R.id.loading_view) protected View loadingView;
    @BindView(R.id.footer_loading_generic) protected View footer;

    /**
     * Updated to the page reported by each successful load, not the page requested.
     */
    private int currentPage = 0;
    private String trackingId;
    /**
     * Set when a request starts and cleared in the success callback; fetchMoments ignores calls
     * while it is set.
     */
    private boolean loadingMoments = false;
    private boolean hasMore = true;
    /**
     * Set when an album arrives, so the next update of an existing adapter rebuilds its sections
     * if the adapter needs it.
     */
    private boolean refreshAdapter = false;
    /**
     * Limits trackAlbumView to one view event until onResume clears it.
     */
    private boolean trackingSent = false;

    private AlbumAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);
        setupToolbar();

        setupScrollListener();

        loadAlbum(false);
    }

    /**
     * Example: albumType 2 opened from the dropdown on the user's own album gives
     * "2-own_dropdown". When albumType or trackingSubject is null, trackingId stays null.
     */
    private void updateTrackingId() {
        trackingId = null;

        if (isFromDropdown) {
            trackingSubject = userManager.isCurrentUser(userId) ? "own_dropdown" :
                "friend_dropdown";
        }

        if (albumType != null && trackingSubject != null) {
            trackingId = albumType.toString() + "-"
                + trackingSubject;
        }
    }

    /**
     * The instance is reused, so state is reset. With album null, loadAlbum(false) goes back to
     * the repository. Only the dropdown flag, album id and user id are read from the new intent;
     * the other extras keep their earlier values.
     */
    @Override protected void onNewIntent(Intent intent) {
        hideLoading();

        setIntent(intent);
        this.isFromDropdown = intent.getBooleanExtra("extra_is_from_dropdown", false);
        reset(intent.getStringExtra("extra_album_id"), intent.getStringExtra("extra_user_id"));
        loadAlbum(false);
    }

    @Override public void onResume() {
        super.onResume();
        eventBus.register(this);

        // The full-screen loader shows only while no adapter exists yet. The footer is hidden at
        // once (duration 0).
        if (adapter == null) {
            showLoading();
        }
        fadeOutFooter(0);
        trackingSent = false;
    }

    @Override public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    private void fadeOutFooter(int duration) {
        // The exact alpha check skips the animation while the footer is already fading or hidden.
        if (footer.getAlpha() == 1.0f) {
            ObjectAnimator.ofFloat(footer, "alpha", 1, 0)
                .setDuration(AnimationUtils.scaleDuration(duration))
                .start();
        }
    }

    private void fadeInFooter(int duration) {
        if (footer.getAlpha() == 0f) {
            ObjectAnimator.ofFloat(footer, "alpha", 0f, 1)
                .setDuration(AnimationUtils.scaleDuration(duration)).start();
        }
    }

    /**
     * Dropping the adapter and listener makes the next update build a fresh adapter for the new
     * album.
     */
    private void reset(String albumId, String userId) {
        this.albumId = albumId;
        this.userId = userId;
        this.album = null;
        this.currentPage = 0;
        this.hasMore = true;
        this.loadingMoments = false;
        adapter = null;
        lv_album_photos.setAdapter(null);
        lv_album_photos.setOnHeaderClickListener(null);
    }

    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);

        setSupportActionBar(toolbar);
        initNavigation();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 3010 is the request code onPhotoClicked passes to OpenPhotoViewTask. On return the
            // adapter is handed the album's moments and its sections rebuilt; if the album has no
            // moments left, the activity finishes. The result code is ignored.
            case 3010:
                if (adapter != null && !album.getMoments().isEmpty()) {
                    ArrayList<Moment> moments = new ArrayList<>(album.getMoments());
                    adapter.addMoments(moments);
                    adapter.rebuildSections();
                } else if (adapter != null) {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateAdapter() {
        // A new adapter already holds the moments, so a pending refresh is dropped. An existing
        // adapter is passed the album's moment list again.
        if (adapter == null) {
            createAdapter();
            refreshAdapter = false;
        } else {
            adapter.addMoments(album.getMoments());
            fadeOutFooter(100);
        }

        adapter.setHasMore(hasMore);
        // Sections are rebuilt only when the album was just (re)loaded and the adapter reports it
        // needs it.
        if (refreshAdapter && adapter.needsRefresh()) {
            adapter.rebuildSections();
            refreshAdapter = false;
        }
        adapter.notifyDataSetChanged();
    }

    private void createAdapter() {
        // The adapter gets its own copy of the album's moment list.
        ArrayList<Moment> moments = new ArrayList<>(album.getMoments());
        adapter = new AlbumAdapter(this, moments,
                album.getCountsByMonth());
        lv_album_photos.setAdapter(adapter);
        lv_album_photos.setDrawingListUnderStickyHeader(true);

        if (album.getCountsByMonth() != null) {
            lv_album_photos.setOnHeaderClickListener(
                    new StickyListHeadersListView.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(StickyListHeadersListView stickyView,
                                                  View headerView, int itemPosition,
                                                  long headerId, boolean currentlySticky) {
                            // Non-own sections get "newest" first and "oldest" last; own sections
                            // get "top" only when the album spans more than one month. No popup
                            // opens if the list is empty.
                            List<String> elements = adapter.getHeaderOptions(headerId);
                            if (!adapter.isOwnSection(headerId)) {
                                elements.add(0, getString(R.string.albums_option_newest));
                                elements.add(getString(R.string.albums_option_oldest));
                            } else if (album.getCountsByMonth().size() > 1) {
                                elements.add(getString(R.string.albums_option_top));
                            }
                            if (!elements.isEmpty()) {
                                MomentOptionsPopup popup =
                                        new MomentOptionsPopup(getApplicationContext(),
                                                elements, lv_album_photos.getWrappedList(),
                                                adapter, headerId, eventBus);
                                final ImageView dropdownIcon =
                                        (ImageView) headerView.findViewById(R.id.iv_dropdown);

                                popup.setOutsideTouchable(true);
                                popup.setOnDismissListener(
                                        new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                ObjectAnimator rotationAnimator =
                                                        ObjectAnimator.ofFloat(dropdownIcon,
                                                                View.ROTATION,
                                                                -180f, 0f);
                                                rotationAnimator.setDuration(200L);
                                                rotationAnimator.start();
                                            }
                                        }
                                );

                                // The icon turns to -180 degrees on open and back to 0 when the
                                // popup is dismissed, 200 ms each way.
                                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(dropdownIcon,
                                        View.ROTATION, 0f, -180f);
                                rotationAnimator.setDuration(200L);
                                rotationAnimator.start();

                                popup.showAsDropDown(headerView);
                            }
                        }
                    }
            );
        } else {
            lv_album_photos.setOnHeaderClickListener(null);
        }
    }

    /**
     * Delivered by the bus only between onResume and onPause, and acted on only for albums with
     * month counts.
     */
    @Subscribe public void fetchPhotosRemote(
            final OnAlbumNavigationDropdownSelected navigationEvent) {

        if (album.getCountsByMonth() != null) {
            // Moments are fetched in pages of 20.
            fetchMoments(navigationEvent.getSelectedPosition() / 20);
        }
    }

    private void setupScrollListener() {
        lv_album_photos.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // In paged-by-position albums, the scroll coming to rest fills any gaps in view.
                if (scrollState == SCROLL_STATE_IDLE && album.getCountsByMonth() != null) {
                    fetchVisiblePages();
                }
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem,
                                           int visibleItemCount, int totalItemCount) {
                // Fires only with more than one item, the last item visible, more pages available
                // and the album's moment list not empty.
                if (totalItemCount > 1 && totalItemCount <= firstVisibleItem + visibleItemCount
                        && hasMore && album != null && !album.getMoments().isEmpty()) {
                    // Albums without month counts load strictly in sequence, showing the footer
                    // while the next page loads.
                    if (album.getCountsByMonth() == null) {
                        fadeInFooter(200);
                        fetchMoments(currentPage + 1);
                    } else {
                        fetchVisiblePages();
                    }
                }
            }
        });
    }

    private void fetchVisiblePages() {
        // Each list item is an array of moments. Example: the first visible section starts at
        // position 25 (page 1) and the last ends at 63, giving 63 / 20 + 1 = 4, so pages 1 to 4
        // are checked, one past the last visible.
        int firstVisiblePage =
                ((Moment[]) lv_album_photos.getItemAtPosition(
                        lv_album_photos.getFirstVisiblePosition()))[0]
                        .getPosition() / 20;
        Moment[] lastVisibleSection = (Moment[])
                lv_album_photos.getItemAtPosition(lv_album_photos.getLastVisiblePosition());
        int lastVisiblePage =
                lastVisibleSection[lastVisibleSection.length - 1].getPosition()
                        / 20 + 1;

        // After the first unloaded page starts loading, the remaining calls are dropped by
        // fetchMoments until that load succeeds.
        for (int i = firstVisiblePage; i <= lastVisiblePage; i++) {
            if (!album.isPageLoaded(i)) {
                fetchMoments(i);
            }
        }
    }

    @Override public void onPhotoClicked(final String shareId) {
        // If the user, album or moment is missing, the activity finishes instead of opening the
        // photo.
        if (userId != null && album != null && album.getMomentByShareId(shareId) != null) {
            final Moment moment = album.getMomentByShareId(shareId);
            final boolean isVirtual = isVirtual();

            OpenPhotoViewActionData openPhotoViewActionData =
                new OpenPhotoViewActionDataBuilder(moment, albumId,
                    getPhotoViewConfig(isVirtual))
                    .setUserId(userId)
                    .setVirtual(isVirtual)
                    .setMomentShared(moment.isTagged() && moment.isOwn())
                    .build();
            new OpenPhotoViewTask(this, openPhotoViewActionData, 3010)
                .execute();
        } else {
            clearPendingDialogs();
            finish();
        }
    }

    private OpenPhotoViewActionData.Config getPhotoViewConfig(boolean isVirtual) {
        return isVirtual ? OpenPhotoViewActionData.Config.UPPER_LAYOUTS_HIDDEN
                : OpenPhotoViewActionData.Config.ALL_VISIBLE;
    }

    private void loadAlbum(final boolean forceRemote) {
        // A remote load happens only when forced or when no album is cached. Otherwise the cached
        // album is reused and its current page reloaded.
        if (forceRemote || album == null) {
            albumRepository.loadAlbum(albumId, new AlbumRepository.Callback() {
                @Override public void onAlbumLoaded(final Album result) {
                    // Setting this before fetchMoments(0) makes the resulting update rebuild
                    // sections.
                    refreshAdapter = true;
                    album = result;
                    albumType = album.getAlbumType();
                        updateTrackingId();
                        trackAlbumView();
                        updateTitle();
                        fetchMoments(0);

                }

                @Override public void onError() {
                    showErrorDialog(getString(R.string.albums_error_title),
                            getString(R.string.albums_error_message), true);
                    fadeOutFooter(100);
                }
            });
        } else {
            albumType = album.getAlbumType();
            updateTrackingId();
            trackAlbumView();
            updateTitle();
            fetchMoments(currentPage);
        }
    }

    private boolean isVirtual() {
        return virtual;
    }

    private void fetchMoments(final int page) {
        if (!loadingMoments) {
            loadingMoments = true;
            // Tracking starts with every request, even while trackingId is null.
            startTracking();

            momentRepository.loadMoments(albumId, page, new MomentRepository.Callback() {
                @Override public void onMomentsLoaded(final List<Moment> result,
                                                      final boolean hasMoreResults,
                                                      final int page) {
                    hasMore = hasMoreResults;
                    currentPage = page;
                    loadingMoments = false;
                    album.addMoments(result);

                    // An album still empty after its moments are added closes the activity.
                    if (album.getMoments().isEmpty()) {
                        finish();
                    } else {
                        updateAdapter();
                    }

                    hideLoading();
                }

                @Override public void onError() {
                    showErrorDialog(getString(R.string.albums_error_title),
                            getString(R.string.albums_error_message), true);
                    fadeOutFooter(100);
                }
            });
        }
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        // The loader stays hidden when animations are disabled.
        loadingView.setVisibility(
                AnimationUtils.isEnabled() ? View.VISIBLE : View.GONE);
    }


    private void trackAlbumView() {
        if (trackingId != null && !trackingSent) {
            trackingSent = true;
            tracker.trackView(trackingId);
        }
    }

    private void startTracking() {
        tracker.startTracking(trackingId);
    }

    private void updateTitle() {
        if (album != null) {
            getSupportActionBar().setTitle(album.getTitle());
        }
    }

    @Override protected ActivityComponent<AlbumActivity> createComponent(
            final ComponentBuilder componentBuilder) {
        return componentBuilder.plus(new AlbumsListModule(this));
    }

    public interface AlbumActivitySubcomponent extends ActivityComponent<AlbumActivity> { }

}

/*
 * Shows one contact's profile screen and acts as the passive view that a presenter drives.
 * onCreate wraps the inflated layout in a swipe-back container over a fading background, then
 * finds the views, wires scroll listeners and attaches the presenter. The presenter pushes data
 * back through the view methods: title, subtitle, avatar, phone rows, actions, errors and the
 * loading or content state. Phone rows are remembered with their preferred-number icons so the
 * preferred marker can be moved later. The collapsing app bar's offset controls whether the
 * collapsed title strip and the pending toolbar action are visible.
 */
package com.elrefen.messenger.telcoprofile.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontacts.domain.phone.Phone;
import com.elrefen.messenger.shared.viewmodel.AvatarViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.feedback.FeedbackProvider;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import com.elrefen.messenger.telcoprofile.view.AvatarImageLoader;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.DeleteErrorDialogs;
import unnamed.ErrorModel;
import unnamed.HeaderGradientDrawable;
import unnamed.MenuController;
import unnamed.Navigator;
import unnamed.PhoneActionFactory;
import unnamed.PhoneItemHolder;
import unnamed.PhoneRowHolder;
import unnamed.PhoneSectionHolder;
import unnamed.PhoneViewFactory;
import unnamed.ProfilePresenter;
import unnamed.ProfileRequest;
import unnamed.ProfileScreenBuilder;
import unnamed.ScreenName;
import unnamed.ScrollInfo;
import unnamed.TelcoProfileView;

@ScreenName("telco_profile")
public class TelcoProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        SwipeBackLayout.SwipeBackListener, TelcoProfileView {

    /**
     * Dependency component for this screen; it is also a ProfileScreenBuilder listener.
     */
    public interface TelcoProfileComponent extends ActivityComponent<TelcoProfileActivity>,
            ProfileScreenBuilder.ProfileScreenBuilderListener {
    }

    public ProfilePresenter presenter;

    public MenuController menuController;
    public PhoneViewFactory phoneViewFactory;
    public PhoneActionFactory phoneActionFactory;
    public Navigator navigator;
    public FeedbackProvider feedbackProvider;
    public DeleteErrorDialogs deleteErrorDialogs;
    private TextView title;
    private TextView subtitle;
    private TextView collapsedTitle;
    private TextView collapsedSubtitle;
    private ImageView headerImage;
    private ImageView backgroundImage;
    private RelativeLayout header;
    private LinearLayout titleSubtitleHeader;
    private Optional<ImageView> profileTitleAction;
    private ViewGroup container;
    private View scrollView;
    private View headerImageContrast;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    /**
     * Menu item id of the last add or edit action announced by the presenter. onOffsetChanged
     * shows it only while the header is fully collapsed; 0 until one of those actions is set.
     */
    private int pendingActionId = 0;
    /**
     * True while the app bar is not fully collapsed. onOffsetChanged flips it so that its branches
     * run only once on each crossing of the collapsed point.
     */
    private boolean titleVisible = false;
    /**
     * Keyed by Phone, so lookups depend on Phone's equals and hashCode; adding an equal phone
     * again replaces its icon entry.
     */
    private Map<Phone, ImageView> phoneIcons = new HashMap<>();
    private View rootView;
    private SwipeBackLayout swipeBackLayout;
    private View loadingView;
    private View profileContent;

    /**
     * Extends the shared component builder with an AlbumsListModule bound to this activity.
     */
    @Override protected ActivityComponent<TelcoProfileActivity> createComponent(ComponentBuilder builder) {
        return builder.plus(new AlbumsListModule(this));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the content is built, and the enter transition is
        // set right after setContentView. loadProfileRequest hands the request to the presenter
        // before the views are looked up and before attach(this), so the view callbacks are
        // registered last.
        lockPortraitOnPhones();
        setContentView(createContentView(R.layout.activity_telco_profile));
        playEnterAnimation();
        applyStatusBarTransparency();
        setupToolbar();
        loadProfileRequest();
        findViews();
        bindScrollListeners();
        setHeaderHeight();
        setupHeaderGradient();
        presenter.attach(this);
    }

    /**
     * Mirrors the app bar's collapse offset into a ScrollInfo so SwipeBackLayout can judge whether
     * the content is scrolled. When the orientation-specific scroll view exists, it is also passed
     * as the scroll child.
     */
    private void bindScrollListeners() {
        ScrollInfo scrollInfo = new ScrollInfo(this);

        appBarLayout.addOnOffsetChangedListener((layout, offset) -> updateScrollState(scrollInfo, layout, offset));
        swipeBackLayout.setScrollChild(scrollInfo);
        if (scrollView != null) {
            swipeBackLayout.setScrollChild(scrollView);
        }
    }

    /**
     * AppBarLayout reports offsets from 0 down to minus the total scroll range. Negating gives a
     * positive scroll position: an offset of -120 becomes a vertical offset of 120.
     */
    private static void updateScrollState(ScrollInfo scrollInfo, AppBarLayout layout, int offset) {
        scrollInfo.setVerticalScrollOffset(-offset);
        scrollInfo.setVerticalScrollRange(layout.getTotalScrollRange());
        scrollInfo.setVerticalScrollExtent(layout.getHeight());
    }

    /**
     * Builds root, then a full-size background ImageView, then the SwipeBackLayout holding the
     * inflated layout. The background is added first so it draws underneath, and
     * onViewPositionChanged fades it as the content is swiped away. rootView is kept as the anchor
     * for snackbars.
     */
    private View createContentView(int layoutId) {
        RelativeLayout root = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        backgroundImage = new ImageView(this);
        backgroundImage.setBackgroundColor(getResources().getColor(R.color.telco_profile_swipe_background));
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.addView(backgroundImage, backgroundParams);
        root.addView(swipeBackLayout);
        // Inflated without a parent, so the layout's root layout params are not applied until it
        // is added to swipeBackLayout.
        View content = LayoutInflater.from(this).inflate(layoutId, null);
        swipeBackLayout.addView(content);
        rootView = root;
        return root;
    }

    /**
     * When the telco_profile_rotates resource is false, the screen is locked to portrait;
     * otherwise rotation stays free.
     */
    private void lockPortraitOnPhones() {
        if (!getResources().getBoolean(R.bool.telco_profile_rotates)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void applyStatusBarTransparency() {
        // The status bar is made translucent only on Lollipop and later, and only in portrait, so
        // the header image can reach the top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isPortrait()) {
            setStatusBarTranslucent();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Navigation is set up only when the toolbar became the support action bar. The built-in
        // title is hidden because the screen draws its own title views.
        if (actionBar != null) {
            initNavigation();
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Each id comes from an optional string extra; a missing extra leaves that field null on the
     * request.
     */
    private void loadProfileRequest() {
        Intent intent = getIntent();
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setCloudContactId(intent.getStringExtra("extra_cloud_contact_id"));
        profileRequest.setUserId(intent.getStringExtra("extra_user_id"));
        profileRequest.setUnknownMsisdn(intent.getStringExtra("extra_unknown_msisdn"));
        presenter.loadProfile(profileRequest);
    }

    private void findViews() {
        header = findViewById(R.id.header);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        // Portrait and landscape layouts use different scroll view ids, so scrollView may be null
        // if the current layout lacks the chosen one.
        if (isPortrait()) {
            scrollView = findViewById(R.id.nested_scrollview);
        } else {
            scrollView = findViewById(R.id.scrollview);
        }
        profileContent = findViewById(R.id.profile_content);
        loadingView = findViewById(R.id.profile_loading);
        title = findViewById(R.id.profile_title);
        subtitle = findViewById(R.id.profile_subtitle);
        collapsedTitle = findViewById(R.id.profile_title_collapsed);
        collapsedSubtitle = findViewById(R.id.profile_subtitle_collapsed);
        headerImage = findViewById(R.id.header_image);
        headerImageContrast = findViewById(R.id.header_image_contrast);
        container = findViewById(R.id.container);
        titleSubtitleHeader = findViewById(R.id.titlesubtitle_header);
        appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        // The title action button exists only in some layouts. Wrapping it lets the add and edit
        // actions bind it when present and skip it otherwise.
        profileTitleAction = Optional.fromNullable((ImageView) findViewById(R.id.profile_title_action));
    }

    private void playEnterAnimation() {
        overridePendingTransition(R.anim.telco_profile_enter, R.anim.dialer_exit);
    }

    private void playExitAnimation() {
        overridePendingTransition(R.anim.telco_profile_back_enter, R.anim.telco_profile_exit);
    }

    /**
     * Outside landscape, both the header and the collapsing toolbar are set to 45% of the display
     * height. A 1920 px tall display gives (int)(1920 * 0.45) = 864 px for each.
     */
    private void setHeaderHeight() {
        if (!isLandscape()) {
            int screenHeight = getScreenHeight();
            double headerHeightPercentage = 0.45;
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) header.getLayoutParams();
            layoutParams.height = (int) (screenHeight * headerHeightPercentage);
            header.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams toolbarLayoutParams = (LinearLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            toolbarLayoutParams.height = (int) (screenHeight * headerHeightPercentage);
            collapsingToolbar.setLayoutParams(toolbarLayoutParams);
        }
    }

    private void setupHeaderGradient() {
        headerImageContrast.setBackgroundDrawable(new HeaderGradientDrawable(this));
        // Draws the contrast view with a software layer instead of hardware acceleration.
        headerImageContrast.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private boolean isPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean isLandscape() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.telco_profile, menu);
        menuController.setupMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * May be called off the main thread, so the switch to the loading state is posted to the UI
     * thread.
     */
    @Override public void notifyUiThread() {
        runOnUiThread(this::showLoading);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        profileContent.setVisibility(View.GONE);
    }

    @Override public void showContent() {
        loadingView.setVisibility(View.GONE);
        profileContent.setVisibility(View.VISIBLE);
    }

    /**
     * The result code is set before finish so the launching screen receives it. finish here also
     * plays the exit animation.
     */
    @Override public void showDeletedAndClose() {
        feedbackProvider.makeFeedbackToast(R.string.telco_profile_deleted_title)
                .withMessage(R.string.telco_profile_deleted_message)
                .withPositiveButton(android.R.string.ok, (dialog, which) -> { })
                .show();
        setResult(666);
        finish();
    }

    /**
     * The expanded header and the collapsed strip share the same title text.
     */
    @Override public void setTitle(String title) {
        this.title.setText(title);
        this.collapsedTitle.setText(title);
    }

    @Override public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
        this.subtitle.setVisibility(View.VISIBLE);
        this.collapsedSubtitle.setText(subtitle);
        this.collapsedSubtitle.setVisibility(View.VISIBLE);
        // In portrait, the title's bottom margin is dropped once a subtitle is shown below it.
        if (isPortrait()) {
            removeTitleBottomMargin();
        }
    }

    private void removeTitleBottomMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.bottomMargin = 0;
        title.setLayoutParams(layoutParams);
    }

    @Override public void showAvatar(AvatarViewModel avatarViewModel) {
        loadAvatarImage(avatarViewModel);
        setAvatarClickAction(avatarViewModel);
    }

    private void loadAvatarImage(AvatarViewModel avatarViewModel) {
        // Scale type is reset to CENTER first so a placeholder is centered. When a resource
        // exists, the loader requests fit and centerCrop for the loaded image.
        headerImage.setScaleType(ImageView.ScaleType.CENTER);
        if (avatarViewModel.hasResource()) {
            Drawable placeholder = avatarViewModel.getPlaceholder();
            AvatarImageLoader.load(this, avatarViewModel.getResource())
                    .placeholder(placeholder)
                    .fit()
                    .centerCrop()
                    .into(headerImage);

        } else {
            headerImage.setImageDrawable(avatarViewModel.getPlaceholder());
        }
    }

    /**
     * The avatar is clickable only when it has both a command and a real image. Otherwise the
     * listener is cleared so a click handler set by an earlier call does not stay on the header
     * image.
     */
    private void setAvatarClickAction(AvatarViewModel avatarViewModel) {
        ActionCommand command = avatarViewModel.getCommand();
        if (command != null && avatarViewModel.hasResource()) {
            headerImage.setOnClickListener(v -> command.execute());
        } else {
            headerImage.setOnClickListener(null);
        }
    }

    @Override public PhoneSectionHolder createPhoneSectionHolder() {
        return new PhoneItemHolder(phoneViewFactory, getLayoutInflater(), container, false);
    }

    /**
     * Inflates one row into the phone container and shows the preferred icon only for the
     * preferred phone; other rows keep the layout's default visibility. showTitle hides both the
     * number and its type, for example on later rows of a group. The icon is recorded for
     * updatePreferredPhone, and the returned holder wraps the new row.
     */
    @Override public PhoneRowHolder addPhoneRow(Phone phone, boolean showTitle) {
        ViewGroup phoneRow = (ViewGroup) getLayoutInflater().inflate(R.layout.telco_profile_phone_row, container, false);
        ViewGroup optionHeader = phoneRow.findViewById(R.id.option_header);
        ImageView isPreferredIcon = phoneRow.findViewById(R.id.option_is_preferred);
        if (phone.isPreferred()) {
            isPreferredIcon.setVisibility(View.VISIBLE);
        }
        TextView phoneTitle = phoneRow.findViewById(R.id.option_title);
        TextView phoneType = phoneRow.findViewById(R.id.subtitle);
        phoneTitle.setText(phone.getSpannedNumber(getResources().getColor(R.color.chatui_information_text),
                getResources().getColor(R.color.telco_profile_number)));
        phoneTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        phoneType.setText(phone.getType());
        phoneType.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        phoneIcons.put(phone, isPreferredIcon);
        optionHeader.setOnLongClickListener(view -> onPhoneLongClick(phone, view));
        container.addView(phoneRow);

        return new PhoneItemHolder(phoneViewFactory, getLayoutInflater(), phoneRow, true);
    }

    /**
     * Builds a dialog action from the phone and the currently selected phone id, with the
     * presenter as listener for the result. Returning true consumes the long click so no normal
     * click follows.
     */
    private boolean onPhoneLongClick(Phone phone, View view) {
        PhoneDialogAction phoneDialogAction = phoneActionFactory.create(phone, presenter.getProfileState().getSelectedPhoneId());
        phoneDialogAction.addListener(presenter);
        phoneDialogAction.execute();
        return true;
    }

    /**
     * Shows the preferred icon on exactly the rows whose phone equals selectedPhone and hides it
     * on every other recorded row.
     */
    @Override public void updatePreferredPhone(Phone selectedPhone) {
        for (Map.Entry<Phone, ImageView> entry : phoneIcons.entrySet()) {
            int visibility = entry.getKey().equals(selectedPhone) ? View.VISIBLE : View.GONE;
            entry.getValue().setVisibility(visibility);
        }
    }

    /**
     * The exit transition is applied after super.finish. In landscape, the translucent status bar
     * is applied while the screen closes.
     */
    @Override public void finish() {
        super.finish();
        if (isLandscape()) {
            this.setStatusBarTranslucent();
        }
        playExitAnimation();
    }

    @Override public void addFooter() {
        View launcherShortcut = getLayoutInflater().inflate(R.layout.telco_profile_footer, container, false);
        container.addView(launcherShortcut);
    }

    /**
     * In landscape, the menu item is shown at once. In portrait, it stays hidden until
     * onOffsetChanged sees a fully collapsed header, using pendingActionId. The title action
     * button, if present, gets the same command, and the menu is invalidated so changes show.
     */
    @Override public void showAddAsContactAction(ActionCommand addCommand) {
        if (isLandscape()) {
            menuController.setVisible(R.id.action_add_as_contact, true);
        }
        menuController.setCommand(R.id.action_add_as_contact, addCommand);
        profileTitleAction.ifPresent(action -> bindAddIcon(addCommand, action));
        // Whichever of the add and edit actions is shown last decides which menu item
        // onOffsetChanged toggles.
        pendingActionId = R.id.action_add_as_contact;
        supportInvalidateOptionsMenu();
    }

    private static void bindAddIcon(ActionCommand addCommand, ImageView action) {
        action.setImageResource(R.drawable.telco_profile_add);
        action.setOnClickListener(v -> addCommand.execute());
    }

    /**
     * Same flow as the add action, but with the edit item and icon.
     */
    @Override public void showEditAction(ActionCommand editCommand) {
        if (isLandscape()) {
            menuController.setVisible(R.id.action_edit, true);
        }
        menuController.setCommand(R.id.action_edit, editCommand);
        profileTitleAction.ifPresent(edit -> bindEditIcon(editCommand, edit));
        pendingActionId = R.id.action_edit;
        supportInvalidateOptionsMenu();
    }

    private static void bindEditIcon(ActionCommand editCommand, ImageView edit) {
        edit.setImageResource(R.drawable.telco_profile_edit);
        edit.setOnClickListener(v -> editCommand.execute());
    }

    /**
     * The delete item is shown in every orientation and is not tied to header collapse. Selecting
     * it only notifies the presenter.
     */
    @Override public void showDeleteAction() {
        menuController.setVisible(R.id.action_delete, true);
        menuController.setCommand(R.id.action_delete, this::requestDelete);
        supportInvalidateOptionsMenu();
    }

    private void requestDelete() {
        presenter.onDeleteRequested();
    }

    @Override public void showDeleteConfirmation() {
        feedbackProvider.makeFeedbackToast(R.string.telco_profile_delete_confirm_title)
                .withMessage(R.string.telco_profile_delete_confirm_message)
                .withPositiveButton(R.string.telco_profile_delete_confirm_button, this::onDeleteConfirmed)
                .withNegativeButton(android.R.string.cancel, (dialog, which) -> { })
                .show();
    }

    /**
     * Pending dialogs are cleared before the presenter starts the deletion.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        clearPendingDialogs();
        presenter.onDeleteConfirmed();
    }

    /**
     * Only the add and edit items are hidden; the delete item keeps its current visibility.
     */
    @Override public void hideActions() {
        menuController.setVisible(R.id.action_add_as_contact, false);
        menuController.setVisible(R.id.action_edit, false);
        supportInvalidateOptionsMenu();
    }

    /**
     * Removes every view in the container, including the footer and invite views added there.
     */
    @Override public void clearPhones() {
        container.removeAllViews();
    }

    @Override public void showErrorSnackbar(ErrorModel errorModel) {
        feedbackProvider.makeSnackbarForText(rootView, errorModel.getMessage()).show();
    }

    /**
     * The positive button uses the error's own action text and opens the navigator's screen for
     * that error code. Cancel only dismisses the dialog.
     */
    @Override public void showErrorDialog(ErrorModel errorModel) {
        feedbackProvider.makeFeedbackToastForText(errorModel.getMessage())
                .withTitle(errorModel.getTitle())
                .withPositiveButtonText(errorModel.getActionText(),
                        (dialog, which) -> openErrorTarget(errorModel, dialog, which))
                .withNegativeButton(android.R.string.cancel, (dialog, which) -> { })
                .show();
    }

    private void openErrorTarget(ErrorModel errorModel, DialogInterface dialogInterface, int which) {
        startActivity(navigator.createBuilder(this).setErrorCode(errorModel.getErrorCode()).getIntent());
    }

    @Override public void showDeleteError() {
        showDeleteErrorDialog(deleteErrorDialogs.getDeleteErrorDialog(), "tag_delete_error_dialog");
    }

    /**
     * Reuses an existing invite view found by id, so repeated calls update it instead of adding a
     * second one. The text is parsed as HTML.
     */
    @Override public void showInvite(String invitationText, ActionCommand callback) {
        TextView invite = findViewById(R.id.invite);
        if (invite == null) {
            invite = (TextView) getLayoutInflater().inflate(R.layout.telco_profile_invite, container, false);
            container.addView(invite);
        }
        invite.setOnClickListener(v -> callback.execute());
        invite.setText(Html.fromHtml(invitationText));
    }

    /**
     * The menu controller gets the first chance at every item. Up navigation closes the screen.
     * For other items the result is false only when neither the controller nor the superclass
     * handles it.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (!menuController.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                default:
                    if (!menuController.onOptionsItemSelected(item) && !super.onOptionsItemSelected(item)) {
                        handled = false;
                    }
                    break;
            }
        }
        return handled;
    }

    /**
     * The presenter is destroyed before this activity's offset listener is removed and the
     * superclass teardown runs.
     */
    @Override protected void onDestroy() {
        presenter.destroy();
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroy();
    }

    /**
     * alpha is the collapsed fraction of the header. With a scroll range of 600, an offset of -300
     * gives 0.5 and -600 gives 1.0. Reaching 1 shows the collapsed title strip and the pending
     * action. Falling back below 1 hides them. The first call, with the header expanded, hides
     * both and sets titleVisible.
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        float alpha = (float) Math.abs(offset) / scrollRange;
        if (alpha == 1f && titleVisible) {
            titleSubtitleHeader.setVisibility(View.VISIBLE);
            menuController.setVisible(pendingActionId, true);
            toggleTitleVisibility();
        } else if (alpha < 1f && !titleVisible) {
            titleSubtitleHeader.setVisibility(View.GONE);
            menuController.setVisible(pendingActionId, false);
            toggleTitleVisibility();
        }
    }

    /**
     * Each flip invalidates the options menu, so a visibility change made through the controller
     * takes effect.
     */
    private void toggleTitleVisibility() {
        titleVisible = !titleVisible;
        supportInvalidateOptionsMenu();
    }

    /**
     * Uses the default display's size in pixels, and its y component becomes the header height
     * base.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Fades the background as the content is swiped off: at fractionScreen 0.25 the alpha is 0.75,
     * and at 1.0 it is fully transparent.
     */
    @Override public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        backgroundImage.setAlpha(1f - fractionScreen);
    }
}

/*
 * Binds an image featured card to an ImageFeaturedCardViewModel, pushing texts, visibilities, the
 * image and click targets from plain getters. This happens whenever the view model is replaced or
 * the binding is fully invalidated. Nothing is observed, so changes inside the view model reach
 * the views only after setViewModel or invalidateAll is called again. Two click callbacks go
 * through _internalCallbackOnClick by source id: 1 for the card's action area and 2 for the
 * primary button. Bit 0x1 of mDirtyFlags marks a new view model and 0x2 a full invalidation, and
 * executeBindings takes and clears both under the lock.
 */
package com.elrefen.explore.databinding;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrefen.explore.R;
import com.elrefen.explore.content.ui.viewmodel.ImageFeaturedCardViewModel;
import com.elrefen.explore.content.ui.viewmodel.ImageViewModel;
import com.elrefen.explore.content.ui.viewmodel.LinkViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class ExploreImageFeaturedCardBindingImpl extends ExploreImageFeaturedCardBinding implements com.elrefen.explore.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fakeTitle and fakeBody have no expressions, so they are placed by id at slots 10 and 11
        // of the twelve-slot array. All other slots come from layout tags.
        sViewsWithIds.put(R.id.fakeTitle, 10);
        sViewsWithIds.put(R.id.fakeBody, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener primaryActionClickCallback;
    @Nullable
    public final android.view.View.OnClickListener cardClickCallback;

    public ExploreImageFeaturedCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExploreImageFeaturedCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Arguments follow the base constructor's order, so slot 6
        // becomes titleText, slot 8 actionArea and slot 1 imageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.actionArea.setTag(null);
        this.badgeText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.imageView.setTag(null);
        this.primaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        primaryActionClickCallback = new com.elrefen.explore.generated.callback.OnClickListener(this, 2);
        cardClickCallback = new com.elrefen.explore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still matches the 0x3 masks. A full invalidation therefore rebinds
                // every view-model value and also sets the fixed drawable and the primary
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.elrefen.explore.content.ui.viewmodel.ImageFeaturedCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elrefen.explore.content.ui.viewmodel.ImageFeaturedCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so the subtitle drawable and the primary listener are left as they
            // are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so changes made during this pass land in
            // the next one.
            mDirtyFlags = 0;
        }
        LinkViewModel viewModelPrimaryAction = null;
        int colorTextErrorAttr = 0;
        java.lang.String viewModelBadgeText = null;
        boolean viewModelIsClickable = false;
        ImageViewModel viewModelImage = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsBadgeVisible = false;
        boolean viewModelIsPrimaryActionVisible = false;
        boolean viewModelIsSecondaryActionVisible = false;
        boolean viewModelIsSubtitleVisible = false;
        java.lang.String viewModelTitle = null;
        ImageFeaturedCardViewModel viewModel = mViewModel;
        boolean viewModelIsFooterVisible = false;
        java.lang.String viewModelPrimaryActionLabel = null;
        java.lang.String viewModelFooter = null;
        java.lang.String viewModelCaption = null;

        // With a null view model every text stays null and every flag false, so the card's texts
        // are cleared and each visibility gets its false state.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelIsPrimaryActionVisible = viewModel.isPrimaryActionVisible();
                    viewModelBadgeText = viewModel.getBadgeText();
                    viewModelIsSecondaryActionVisible = viewModel.isSecondaryActionVisible();
                    viewModelSubtitle = viewModel.getSubtitle();
                    viewModelImage = viewModel.getImage();
                    viewModelIsClickable = viewModel.isClickable();
                    viewModelTitle = viewModel.getTitle();
                    viewModelFooter = viewModel.getFooter();
                    viewModelIsBadgeVisible = viewModel.isBadgeVisible();
                    viewModelPrimaryAction = viewModel.getPrimaryAction();
                    viewModelCaption = viewModel.getCaption();
                    viewModelIsFooterVisible = viewModel.isFooterVisible();
                    viewModelIsSubtitleVisible = viewModel.isSubtitleVisible();
                }

                // The button label stays null when there is no primary action.
                if (viewModelPrimaryAction != null) {
                    // read viewModel.primaryAction.label
                    viewModelPrimaryActionLabel = viewModelPrimaryAction.getLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The attribute id is needed only by the tint step below, which runs under the same
            // bit.
            colorTextErrorAttr = com.elrefen.ui.R.attr.colorTextError;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // Focus follows isClickable. setOnClick attaches cardClickCallback and then sets the
            // area's clickability from the same flag.
            this.actionArea.setFocusable(viewModelIsClickable);
            ViewBindingAdapter.setOnClick(this.actionArea, cardClickCallback, viewModelIsClickable);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            VisibilityBindingAdapter.setVisibleOrInvisible(this.subtitleText, viewModelIsSubtitleVisible);
            // The secondary button gets only a visibility here; this class binds no text or click
            // to it.
            VisibilityBindingAdapter.setVisibleOrGone(this.secondaryButton, viewModelIsSecondaryActionVisible);
            // MediaSessionCompat.a receives the image view and the view model's image, which may
            // be null.
            MediaSessionCompat.a(this.imageView, viewModelImage);
            TextViewBindingAdapter.setText(this.badgeText, viewModelBadgeText);
            VisibilityBindingAdapter.setVisibleOrGone(this.badgeText, viewModelIsBadgeVisible);
            TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryActionLabel);
            VisibilityBindingAdapter.setVisibleOrGone(this.primaryButton, viewModelIsPrimaryActionVisible);
            TextViewBindingAdapter.setText(this.footerText, viewModelFooter);
            VisibilityBindingAdapter.setVisibleOrInvisible(this.footerText, viewModelIsFooterVisible);
            TextViewBindingAdapter.setText(this.captionText, viewModelCaption);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on full invalidation because neither the clock drawable nor the attribute
            // depends on the view model. MediaSessionCompat.a receives subtitleText, that drawable
            // and colorTextErrorAttr.
            MediaSessionCompat.a(this.subtitleText, ViewDataBinding.getDrawableFromResource(this.subtitleText, R.drawable.icn_clock), colorTextErrorAttr);
            this.primaryButton.setOnClickListener(primaryActionClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        ImageFeaturedCardViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // A tap on the card area runs the view model's own command.
                if (viewModel != null) {
                    // read viewModel.command
                    ActionCommand viewModelCommand = viewModel.getCommand();
                    if (viewModelCommand != null) {
                        viewModelCommand.execute();
                    }
                }
                break;
            }
            case 2: {
                // primaryAction is read again at click time. The command used is therefore the
                // current one, even if the label shown came from an earlier bind.
                if (viewModel != null) {
                    // read viewModel.primaryAction
                    LinkViewModel viewModelPrimaryActionForClick = viewModel.getPrimaryAction();
                    if (viewModelPrimaryActionForClick != null) {
                        // read viewModel.primaryAction.command
                        ActionCommand viewModelPrimaryActionCommand = viewModelPrimaryActionForClick.getCommand();
                        if (viewModelPrimaryActionCommand != null) {
                            viewModelPrimaryActionCommand.execute();
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Inflates two Explore data-binding layouts under Robolectric and checks what the views show once
 * a view model is set. One test sends a click through the binding into the view model's command.
 * The other changes an observed status and waits for the rebinding.
 */
package com.elrefen.explore.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.elrefen.explore.R;
import com.elrefen.explore.content.ui.viewmodel.ExploreViewModel;
import com.elrefen.explore.content.ui.viewmodel.LinkViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ExploreBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void linkShowsItsViewModelsLabelAndATapRunsItsCommand() {
        AtomicInteger runs = new AtomicInteger();
        // Passing a parent with attachToParent set to false gives the root its layout params
        // without adding it to the parent.
        ExploreLinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.explore_link,
                new FrameLayout(RuntimeEnvironment.getApplication()), false);

        binding.setViewModel(new LinkViewModel("See all offers", runs::incrementAndGet));
        // Bindings are applied on a later frame unless forced, so without this call the text would
        // still be empty when it is asserted.
        binding.executePendingBindings();
        // The click must reach the lambda exactly once, so runs ends at 1.
        binding.linkButton.performClick();

        assertEquals("See all offers", binding.linkButton.getText().toString());
        assertEquals(1, runs.get());
    }

    @Test
    public void skeletonHidesWhenTheObservedStatusTurnsToError() {
        ExploreViewModel viewModel = new ExploreViewModel();
        ExploreSkeletonBinding binding = DataBindingUtil.inflate(inflater, R.layout.explore_skeleton, null, false);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        viewModel.setStatus(ExploreViewModel.Status.ERROR);
        // The status change schedules a rebinding on the main looper, and idling the looper runs
        // it before the visibility is read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, binding.skeletonExplore.getVisibility());
    }
}

/*
 * Adapts a Renderer to data binding. inflate gets the binding from the subclass's createBinding
 * and returns its root view. render refreshes that binding through updateBinding. setUpView and
 * hookListeners are final and empty, so subclasses do all their setup in the two abstract methods.
 */
package com.elrefen.ui.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.pedrogomez.renderers.Renderer;

public abstract class BindableRenderer<ViewModel, ParentViewModel, Binding extends ViewDataBinding> extends Renderer<ViewModel> {
    public Binding binding;
    public ParentViewModel parentViewModel;

    @Override
    public final View inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        binding = createBinding(inflater, viewGroup);
        return binding.getRoot();
    }

    @Override
    public final void setUpView(View view) {
    }

    @Override
    public final void hookListeners(View view) {
    }

    @Override
    public final void render() {
        // Needs inflate to have run first. unbind drops listeners from the previous item,
        // updateBinding sets the new variables, and executePendingBindings applies them now
        // instead of on the next frame.
        binding.unbind();
        updateBinding();
        binding.executePendingBindings();
    }

    public void setParentViewModel(ParentViewModel parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    public abstract Binding createBinding(LayoutInflater inflater, ViewGroup parent);
    public abstract void updateBinding();
}

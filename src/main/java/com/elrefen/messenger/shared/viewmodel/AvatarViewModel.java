package com.elrefen.messenger.shared.viewmodel;

import android.graphics.drawable.Drawable;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.Objects;

/**
 * An avatar to show: its image (a URL, or none), the placeholder shown meanwhile or instead, and
 * what a tap on it runs (or null). Equal avatars show the same.
 */
public class AvatarViewModel {

    private final String resource;
    private final Drawable placeholder;
    private final ActionCommand command;

    public AvatarViewModel(String resource, Drawable placeholder, ActionCommand command) {
        this.resource = resource;
        this.placeholder = placeholder;
        this.command = command;
    }

    public boolean hasResource() {
        // With no URL, only the placeholder is shown.
        return resource != null;
    }

    public String getResource() {
        return resource;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public ActionCommand getCommand() {
        return command;
    }

    /**
     * Compares all three fields. Placeholder and command use their own equals, which for drawables
     * and lambdas means the same instance.
     */
    @Override public boolean equals(Object o) {
        if (!(o instanceof AvatarViewModel)) {
            return false;
        }
        AvatarViewModel other = (AvatarViewModel) o;
        return Objects.equals(resource, other.resource) && Objects.equals(placeholder, other.placeholder)
                && Objects.equals(command, other.command);
    }

    @Override public int hashCode() {
        // Hashes the same fields that equals compares, so equal avatars hash alike.
        return Objects.hash(resource, placeholder, command);
    }
}

/*
 * Checks that ObservableAvatarField compares a new avatar with the held one by value and notifies
 * observers only when the two differ.
 */
package com.elrefen.messenger.profile.ui.viewmodel.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.databinding.Observable;

import com.elrefen.messenger.shared.viewmodel.AvatarViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import org.junit.Test;

/** An avatar field tells its observers of a new avatar only, not of an equal one. */
public class ObservableAvatarFieldTest {

    @Test
    public void anEqualAvatarIsNotSetAgain() {
        ObservableAvatarField field = new ObservableAvatarField();
        // A one-element array lets the anonymous callback count changes, because a captured local
        // must be effectively final.
        final int[] changes = {0};
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                changes[0]++;
            }
        });
        AvatarViewModel first = new AvatarViewModel("http://127.0.0.1/a.png", null, ActionCommand.NONE);
        field.set(first);
        // An equal but distinct avatar must leave the first instance in place and fire no
        // callback, so the count stays at 1. An avatar with a different URL then raises it to 2.
        field.set(new AvatarViewModel("http://127.0.0.1/a.png", null, ActionCommand.NONE));
        assertSame(first, field.get());
        assertEquals(1, changes[0]);
        field.set(new AvatarViewModel("http://127.0.0.1/b.png", null, ActionCommand.NONE));
        assertEquals(2, changes[0]);
    }
}

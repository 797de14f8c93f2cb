/*
 * Robolectric tests run the photo-download success screen and the chooser screen through their
 * real lifecycle. They check the screens' texts, the chooser's end state after its animation, its
 * layout on a small screen, and where each button leads. All but one test open their screen
 * through launch, which checks the manifest before building the screen. Chooser tests move the
 * main looper forward five seconds so the entry animations have finished before any position or
 * rotation is read.
 */
package com.elrefen.messenger.photos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.albums.ui.AlbumsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.CurrentUserProvider;

@RunWith(RobolectricTestRunner.class)
public class PhotosScreensTest {

    /**
     * Fails the test when no manifest activity matches the class name, then creates, starts and
     * resumes the screen with that same explicit intent.
     */
    private static <T extends Activity> T launch(Class<T> screen) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Assumes the view with this id is a TextView: a missing view gives a NullPointerException and
     * another view type gives a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void successScreenShowsItsTextsAndContinues() {
        DownloadPhotosSuccessActivity screen = launch(DownloadPhotosSuccessActivity.class);
        // The presenter field must already be set when setup returns. The continue button must
        // then finish the screen.
        assertNotNull(screen.presenter);
        assertEquals("Your photos are on their way", text(screen, R.id.title));
        assertEquals("We will send you a link to download them.", text(screen, R.id.description));
        screen.findViewById(R.id.continue_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chooserAnimatesItsPhotosAndDownloads() {
        KillPhotosFlowChooserActivity screen = launch(KillPhotosFlowChooserActivity.class);
        assertEquals("Download photos", text(screen, R.id.download_photos));
        // Five seconds of main-looper time lets every posted animation step run. The asserts below
        // therefore read end values: photo1 shifted by its dimension resource and turned -12
        // degrees, within half a unit, and body2 visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View photo = screen.findViewById(R.id.photo1);
        assertEquals(screen.getResources().getDimension(R.dimen.kill_photos_photo1_x), photo.getTranslationX(), 0.5f);
        assertEquals(-12f, photo.getRotation(), 0.5f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.body2).getVisibility());

        // The user id is stored in CurrentUserProvider's preference file under its key before the
        // click. The intent to the albums list must carry that same "42" as extra_user_id, and the
        // chooser must finish itself.
        RuntimeEnvironment.getApplication().getSharedPreferences(CurrentUserProvider.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(CurrentUserProvider.USER_ID, "42").commit();
        screen.findViewById(R.id.download_photos).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("extra_user_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTurnedChooserShowsItsEndState() {
        // recreate rebuilds the chooser as on a rotation, and no looper time is advanced. The
        // rotated screen must therefore show photo1 at -12 degrees, the button at zero translation
        // and all three views shown straight after recreation.
        KillPhotosFlowChooserActivity screen = Robolectric.buildActivity(KillPhotosFlowChooserActivity.class).setup()
                .recreate().get();
        assertEquals(-12f, screen.findViewById(R.id.photo1).getRotation(), 0.5f);
        assertEquals(0f, screen.findViewById(R.id.download_photos).getTranslationY(), 0.5f);
        assertTrue(screen.findViewById(R.id.title).isShown() && screen.findViewById(R.id.body2).isShown()
                && screen.findViewById(R.id.close).isShown());
    }

    /**
     * Native graphics and a 320 by 470 dp mdpi screen, where 1 dp is 1 px, make real layout run.
     * The bottom of body2, its top y plus its height, must not pass the top y of the download
     * button.
     */
    @Test @Config(qualifiers = "w320dp-h470dp-mdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChooserTextsStayAboveItsButtonOnASmallScreen() {
        KillPhotosFlowChooserActivity screen = launch(KillPhotosFlowChooserActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int[] text = new int[2];
        int[] button = new int[2];
        screen.findViewById(R.id.body2).getLocationOnScreen(text);
        screen.findViewById(R.id.download_photos).getLocationOnScreen(button);
        assertTrue(text[1] + screen.findViewById(R.id.body2).getHeight() <= button[1]);
    }

    @Test
    public void chooserCloses() {
        KillPhotosFlowChooserActivity screen = launch(KillPhotosFlowChooserActivity.class);
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        // Closing finishes the chooser and starts no other screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}

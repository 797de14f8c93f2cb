/*
 * Robolectric test that StartActivityCallback finishes the start screen. The assertNotNull
 * requires StartActivity to be declared in the manifest, and the activity is built with setup()
 * before the callback is invoked.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrefen.messenger.global.login.view.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenCallbacksTest {

    @Test
    public void proceedCallbackLeavesTheStartScreen() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        StartActivity screen = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        new StartActivityCallback(screen).invoke();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Checks the intro slides screen. launch injects the slide repository and statistics engine,
 * stores the given slides as pending, starts NfeActivity and drains the main looper. The tests
 * step through the slides with the continue button, close early, and launch with no slides. Each
 * path ends with the activity finishing, and the first two also leave the pending list empty. The
 * full walk tracks one page_shown per page, then completed.
 */
package com.elrefen.messenger.nfe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import unnamed.ComponentBuilder;
import unnamed.NfeSlide;
import unnamed.PendingSlidesRepository;
import unnamed.StatisticsEngine;

@RunWith(RobolectricTestRunner.class)
public class NfeActivityTest {

    /** Filled from the app's graph. */
    public static class Graph {
        /**
         * Public fields so the component can fill them. Slides are written here before the
         * activity is built.
         */
        public PendingSlidesRepository slides;
        public StatisticsEngine statistics;
    }

    private final Graph graph = new Graph();

    private NfeActivity launch(NfeSlide... slides) {
        // Injection happens inside launch, so graph is filled before the slides are written.
        ComponentBuilder.from(RuntimeEnvironment.getApplication()).plus().inject(graph);
        graph.slides.setPendingSlides(Arrays.asList(slides));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), NfeActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        NfeActivity screen = Robolectric.buildActivity(NfeActivity.class, intent).setup().get();
        // Drains main-thread work so the first page's views and events exist before the asserts
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Casts the found view, so id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void slidesAdvanceAndCloseAfterTheLast() {
        NfeActivity screen = launch(new NfeSlide("Albums", "Your photos by month"), new NfeSlide("Calls", "Free calls"));
        // Page titles live inside the pager's children, so the lookup starts from child 0 rather
        // than from the window.
        assertEquals("Albums", text(screen.viewPager.getChildAt(0), R.id.nfe_page_title));
        assertEquals("Next", text(screen.getWindow().getDecorView(), R.id.nfe_bt_continue));

        // The click changes the current item at once. The page views settle only after looper time
        // passes and computeScroll runs.
        screen.findViewById(R.id.nfe_bt_continue).performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.viewPager.computeScroll();
        // On the last page the button reads "Got it" and the close icon is INVISIBLE.
        assertEquals("Got it", text(screen.getWindow().getDecorView(), R.id.nfe_bt_continue));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.nfe_btn_close).getVisibility());
        assertFalse(screen.isFinishing());

        // A second click on the last page finishes the screen and clears the pending slides.
        screen.findViewById(R.id.nfe_bt_continue).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(graph.slides.getPendingSlides().isEmpty());
        // Two page_shown events, one per page, then completed.
        assertEquals("[nfe::page_shown, nfe::page_shown, nfe::completed]", events());
    }

    @Test
    public void closingMarksTheSlidesSeen() {
        NfeActivity screen = launch(new NfeSlide("Albums", "Your photos by month"), new NfeSlide("Calls", "Free calls"));
        // Closing from the first page finishes at once and still clears the pending slides.
        screen.findViewById(R.id.nfe_btn_close).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(graph.slides.getPendingSlides().isEmpty());
    }

    @Test
    public void noPendingSlidesClosesAtOnce() {
        // With no slides, the activity is already finishing when setup returns.
        assertTrue(launch().isFinishing());
    }

    /**
     * Drains the pending events and joins their "event" values, comma separated, in brackets. With
     * no events it returns "[]".
     */
    private String events() throws RuntimeException {
        StringBuilder keys = new StringBuilder();
        for (org.json.JSONObject event : graph.statistics.takePending()) {
            keys.append(keys.length() == 0 ? "" : ", ").append(event.optString("event"));
        }
        return "[" + keys + "]";
    }
}

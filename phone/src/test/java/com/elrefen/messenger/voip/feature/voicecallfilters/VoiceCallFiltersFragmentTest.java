/*
 * Tests the voice filter pages against a local backend. The test uploads an icon and an unordered
 * filter list with PUT, then hosts the filters fragment beside the call feature buttons. It drives
 * the pager by paging, through the presenter and by a touch. A local broadcast receiver collects
 * the filter id of every send request, so the test can check which page changes reach the VoIP
 * side. The await helper polls while pumping the main looper, because the filter list and the icon
 * arrive asynchronously.
 */
package com.elrefen.messenger.voip.feature.voicecallfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.voip.CallScreenHost;
import com.elrefen.messenger.voip.feature.voicecallfilters.ui.view.VoiceCallFiltersFragment;
import com.elrefen.messenger.voip.ui.fragment.VoiceCallFeaturesFragment;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import unnamed.ComponentBuilder;

/**
 * The call screen's voice filters, hosted beside its feature buttons as the call screen hosts
 * them: the filters come from the backend, the filter button opens them, and paging or tapping a
 * side page sends its filter to the VoIP service and shows its picture on the filter button.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallFiltersFragmentTest {

  /**
   * Filled by the injection call at the start of the test. It is pointed at the local backend
   * before the screen is built, so the filter list loads from there.
   */
  public EndpointConfigRepository endpointConfigRepository;

  /**
   * Uploads a body to the backend and fails the test unless the backend answers 204. The test uses
   * it to put the icon and the filter list in place before the screen asks for them.
   */
  private static void put(String url, byte[] body) throws Exception {
    HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
    put.setRequestMethod("PUT");
    put.setDoOutput(true);
    try (OutputStream out = put.getOutputStream()) {
      out.write(body);
    }
    assertEquals(204, put.getResponseCode());
  }

  /**
   * Polls up to 50 times with 100 ms sleeps, about five seconds in all, and runs due main-looper
   * work after each sleep so asynchronous results get posted. A condition that is already true
   * returns at once, and one still false at the end fails the test.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  @Test
  public void theBackendsFiltersShowAndPagingOrTappingASidePageAppliesOne() throws Exception {
    ComponentBuilder.from(RuntimeEnvironment.getApplication()).plus().inject(this);
    BackendServer backend = BackendServer.start();
    try {
      endpointConfigRepository.setEndpoint(backend.getAddress());
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      // An 8 by 8 PNG encoded in memory gives the Robot filter an icon to download.
      ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
      put(backend.getAddress() + "/robot.png", png.toByteArray());
      // The filters are listed out of position order (2, 0, 1). The asserts below expect page 0 to
      // read No filter and page 1 to read Robot, so the screen orders the pages by position. Only
      // Robot carries an icon URL.
      put(backend.getAddress() + "/push2talk/sounds_and_filters", ("{\"sounds\":[],\"filters\":["
          + "{\"position\":2,\"name\":\"Giant\"},{\"position\":0,\"name\":\"No filter\"},"
          + "{\"position\":1,\"name\":\"Robot\",\"iconUrl\":\"" + backend.getAddress() + "/robot.png\"}]}")
          .getBytes(StandardCharsets.UTF_8));
      List<Integer> sent = new ArrayList<>();
      LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
          new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
              // Records each filter id sent to the VoIP service, or -1 when the extra is absent,
              // so the order and count of sends can be compared with a list.
              sent.add(intent.getIntExtra("com.elrefen.android.client.voip.VoipIntentExtra.CALL_FILTER_ID", -1));
            }
          }, new IntentFilter("com.elrefen.android.client.voip.VoipActionIntent.SEND_FILTER_DTMF"));

      ActivityController<CallScreenHost> screen = Robolectric.buildActivity(CallScreenHost.class).setup();
      CallScreenHost host = screen.get();
      VoiceCallFiltersFragment filters = new VoiceCallFiltersFragment();
      // commitNow adds both fragments synchronously, so their views exist for the lookups just
      // below.
      host.getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new VoiceCallFeaturesFragment())
          .add(android.R.id.content, filters).commitNow();
      ViewPager pager = host.findViewById(R.id.filters_pager);
      TextView name = host.findViewById(R.id.filter_name);
      await(() -> pager.getAdapter() != null);
      assertEquals(3, pager.getAdapter().getCount());
      assertEquals("No filter", name.getText().toString());
      assertEquals(View.GONE, filters.getView().getVisibility());

      host.findViewById(R.id.ib_voip_filter).performClick();
      assertEquals(View.VISIBLE, filters.getView().getVisibility());
      pager.setCurrentItem(1);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("Robot", name.getText().toString());
      assertEquals(List.of(1), sent);
      // The container's gradient takes the page's colour from the filter colour array by position:
      // index 1 for Robot.
      int robotColor = host.getResources().obtainTypedArray(R.array.voip_filter_colors).getColor(1, 0);
      assertEquals(robotColor,
          ((GradientDrawable) host.findViewById(R.id.filters_pager_container).getBackground()).getColors()[0]);
      ImageButton filterButton = host.findViewById(R.id.ib_voip_filter);
      // The icon is fetched asynchronously, so the button shows a bitmap only after the download
      // finishes.
      await(() -> filterButton.getDrawable() instanceof BitmapDrawable);

      pager.setCurrentItem(2);
      pager.setCurrentItem(1);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("paging back sends the filter again", List.of(1, 2, 1), sent);

      // Setting the filter through the presenter moves the pager and the name to page 0 but adds
      // nothing to the sent list.
      filters.presenter.updateFilter(0);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(0, pager.getCurrentItem());
      assertEquals("No filter", name.getText().toString());
      assertEquals("the filter the call has is not sent back", List.of(1, 2, 1), sent);

      // Made again on Robot, the pager makes Robot's page first; a tap on the page beside it
      // selects that page's filter.
      pager.setCurrentItem(1);
      // Recreating the activity replaces host and its views, so the pager is looked up again; the
      // old reference belongs to the destroyed screen.
      host = screen.recreate().get();
      ViewPager remade = host.findViewById(R.id.filters_pager);
      await(() -> remade.getAdapter() != null);
      host.findViewById(R.id.ib_voip_filter).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      // Child 0 is the first page the recreated pager made, so a child lying further left is the
      // page before it. If several children lie further left, the last one in child order is kept,
      // and the touch below needs one to be found.
      View noFilterPage = null;
      for (int i = 0; i < remade.getChildCount(); i++) {
        if (remade.getChildAt(i).getLeft() < remade.getChildAt(0).getLeft()) {
          noFilterPage = remade.getChildAt(i);
        }
      }
      int[] at = new int[2];
      noFilterPage.getLocationOnScreen(at);
      // Only an ACTION_DOWN is dispatched, 10 px inside the page's right edge and at half its
      // height. It goes through the decor view so it travels the normal touch path to the pager.
      // The checks after it show that this alone selects the page.
      host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
          at[0] + noFilterPage.getWidth() - 10, at[1] + noFilterPage.getHeight() / 2, 0));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(0, remade.getCurrentItem());
      assertEquals("No filter", ((TextView) host.findViewById(R.id.filter_name)).getText().toString());
    } finally {
      // Stops the backend even when an assertion above fails.
      backend.stop();
    }
  }
}

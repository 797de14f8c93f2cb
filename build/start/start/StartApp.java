package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of each app (README.md): Robolectric boots the app through its manifest, then
 * this launches a screen as {@code am start} does and prints what it shows, with the dialog it
 * shows, if any.
 * <p>
 * System properties: {@code start.component} (class name, or ".Name" under the app's package;
 * default: the screen the intent resolves to, else the manifest's launcher), {@code start.extras}
 * (am's {@code -a ACTION}, {@code -d URI}, {@code -t TYPE} and {@code --es/--ei/--el/--ez KEY VALUE}),
 * {@code start.screenshot} (a PNG file to write), {@code start.host} (a test-side {@link Runnable} run
 * first that plays an outside host, such as the Wear app's paired phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Host first, then the intent, then the screen and the services it started, so each step sees
     * what the one before set up.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's player: each sound the app plays lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The class must have a no-argument constructor and implement Runnable. It runs before any
        // screen exists, so what it sets up is in place when the screen starts.
        String host = System.getProperty("start.host", "");
        if (!host.isEmpty()) {
            ((Runnable) Class.forName(host).getDeclaredConstructor().newInstance()).run();
        }
        System.out.println("application: " + app.getClass().getName());
        String component = System.getProperty("start.component", "");
        Intent intent = new Intent();
        // Extras are read before the component is chosen because an -a action decides whether the
        // screen is found by resolving the intent.
        putExtras(intent, System.getProperty("start.extras", "").trim());
        if (!component.isEmpty()) {
            // A leading dot is joined to the app's package: ".Main" in package com.x becomes
            // com.x.Main.
            intent.setClassName(app, component.startsWith(".") ? app.getPackageName() + component : component);
        } else if (intent.getAction() != null) {
            // Only reached when an action was given and no class was named; the manifest's intent
            // filters pick the screen.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("no screen takes " + intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher == null) {
                System.out.println("no launcher screen; give -Dstart.component=CLASS");
                return;
            }
            // Copies only the launcher's component and action and adds its category, so extras and
            // data already put stay on the intent.
            intent.setComponent(launcher.getComponent()).setAction(launcher.getAction()).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume and makes it visible, as a
        // real launch does before anything is drawn.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the services the screen started during setup before printing, so their effects show
        // on the screen.
        runStartedServices(app);
        System.out.println("screen: " + screen.getName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        // Only the latest dialog is looked at, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (shown != null) {
            System.out.println("dialog:");
            print(shown);
        }
        String screenshot = System.getProperty("start.screenshot", "");
        if (!screenshot.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (shown != null) {
                // The shown dialog over the dimmed screen, in its middle.
                canvas.drawColor(0x99000000);
                // Centres the dialog: a 1080-wide screen and an 800-wide dialog give an offset of
                // (1080 - 800) / 2 = 140.
                canvas.translate((root.getWidth() - shown.getWidth()) / 2f, (root.getHeight() - shown.getHeight()) / 2f);
                shown.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + screenshot);
        }
    }

    /**
     * One controller per service class, reused by later calls so each service is created once, as
     * on a device.
     */
    private static final Map<Class<? extends Service>, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static Application runningIn;

    /**
     * As Android does, starts each service the app asks for (resolved through its manifest; one
     * instance a service, made once) and hands it its intent, until the app's threads have been
     * quiet for a while.
     */
    public static void runStartedServices(Application app) throws Exception {
        // A different Application means a fresh run, so controllers from the old one are dropped.
        if (runningIn != app) {
            RUNNING.clear();
            runningIn = app;
        }
        // Start ids count from 1 on each call.
        int startId = 0;
        // Ends after five empty polls in a row, 50 ms apart (about 250 ms of quiet). Each started
        // intent resets the count.
        for (int quiet = 0; quiet < 5; ) {
            // Runs pending main-thread work first, since that work can start more services.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                quiet++;
                Thread.sleep(50);
                continue;
            }
            quiet = 0;
            ComponentName component = started.getComponent();
            // An implicit intent has no component, so the service is found through the manifest.
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveService(started, 0);
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(component.getClassName());
            // create() happens only for the first intent; later intents reach the same instance.
            if (!RUNNING.containsKey(service)) {
                RUNNING.put(service, Robolectric.buildService(service, started).create());
            }
            // Flags are 0, and each delivery gets the next start id.
            RUNNING.get(service).withIntent(started).startCommand(0, ++startId);
        }
    }

    private static void putExtras(Intent intent, String extras) throws IOException {
        if (extras.isEmpty()) {
            return;
        }
        String[] words = extras.split("\\s+");
        // A last word with no value after it is ignored.
        for (int i = 0; i + 1 < words.length; ) {
            String flag = words[i];
            if (flag.equals("-a") || flag.equals("-d") || flag.equals("-t")) {
                String value = words[i + 1];
                if (flag.equals("-a")) {
                    intent.setAction(value);
                } else if (flag.equals("-d")) {
                    // setData and setType each clear the other, so both are set together to keep
                    // whichever came first.
                    intent.setDataAndType(Uri.parse(value), intent.getType());
                } else {
                    intent.setDataAndType(intent.getData(), value);
                }
                i += 2;
                continue;
            }
            String key = words[i + 1];
            String value = words[i + 2];
            switch (flag) {
                case "--es": intent.putExtra(key, value); break;
                case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
                case "--el": intent.putExtra(key, Long.parseLong(value)); break;
                // Any value other than "true" (in any case) becomes false.
                case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                // An unknown flag stops the run instead of being skipped.
                default: throw new IOException("unknown option " + flag);
            }
            i += 3;
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped with all its children.
     * Buttons and edit fields print too, since they are TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  WebView: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

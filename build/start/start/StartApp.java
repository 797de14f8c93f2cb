package start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of each app (README.md): Robolectric boots the app through its manifest, then
 * this launches a screen as {@code am start} does and prints what it shows.
 * <p>
 * System properties: {@code start.component} (class name, or ".Name" under the app's package;
 * default: the manifest's launcher), {@code start.extras} (am's {@code --es/--ei/--el/--ez KEY VALUE}),
 * {@code start.screenshot} (a PNG file to write), {@code start.host} (a test-side {@link Runnable} run
 * first that plays an outside host, such as the Wear app's paired phone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = System.getProperty("start.host", "");
        if (!host.isEmpty()) {
            ((Runnable) Class.forName(host).getDeclaredConstructor().newInstance()).run();
        }
        System.out.println("application: " + app.getClass().getName());
        String component = System.getProperty("start.component", "");
        Intent intent;
        if (component.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("no launcher screen; give -Dstart.component=CLASS");
                return;
            }
        } else {
            intent = new Intent().setClassName(app, component.startsWith(".") ? app.getPackageName() + component : component);
        }
        putExtras(intent, System.getProperty("start.extras", "").trim());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        runStartedServices(app);
        System.out.println("screen: " + screen.getName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        String screenshot = System.getProperty("start.screenshot", "");
        if (!screenshot.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + screenshot);
        }
    }

    /**
     * As Android does, starts each service the app asks for (resolved through its manifest) and
     * hands it its intent, until the app's threads have been quiet for a while.
     */
    public static void runStartedServices(Application app) throws Exception {
        int startId = 0;
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                quiet++;
                Thread.sleep(50);
                continue;
            }
            quiet = 0;
            ComponentName component = started.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveService(started, 0);
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(component.getClassName());
            Robolectric.buildService(service, started).create().startCommand(0, ++startId);
        }
    }

    private static void putExtras(Intent intent, String extras) throws IOException {
        if (extras.isEmpty()) {
            return;
        }
        String[] words = extras.split("\\s+");
        for (int i = 0; i + 2 < words.length; i += 3) {
            String key = words[i + 1];
            String value = words[i + 2];
            switch (words[i]) {
                case "--es": intent.putExtra(key, value); break;
                case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
                case "--el": intent.putExtra(key, Long.parseLong(value)); break;
                case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: throw new IOException("unknown extra type " + words[i]);
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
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

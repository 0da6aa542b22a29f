package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host: builds the Application named by the manifest and the MAIN/LAUNCHER
 * activity, then follows each screen that the app itself opens, writing a PNG of every screen.
 * The app's outside services are the stand-ins on this machine: the backend (stubs/backend) and
 * the analytics collector (stubs/collector), started first. Where the launcher ends itself
 * (the app's integrity check refuses under this host), the start goes on behind
 * it, at the screen the launcher leads to (-Dbehind=..., the first-run GuideActivity by default).
 * Run with: mvn test -Dtest=LaunchApp [-Dscreens=N]; PNGs go to target/screenshots/.
 * The second program: mvn test -Dtest=LaunchApp -Dapp=iyoucloud builds iyoucloud.MainApplication and
 * starts at its SplashActivity (PNGs to target/screenshots/iyoucloud/), with its SDK's backend and the
 * cloud-phone service on this machine too. The host's part (src/test/resources/robolectric.properties)
 * stands in for the native signalling and player libraries and the device's OpenGL ES, in every run.
 */
@RunWith(ProgramRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static backend.Backend backend;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = new backend.Backend();
        backend.start();
        System.setProperty("analytics.server", new collector.AnalyticsCollector().url());
    }

    /** The paths the app asked that the backend stand-in does not know (it answered them 404). */
    @AfterClass
    public static void printUnanswered() {
        synchronized (backend) {
            System.out.println("unanswered paths (404): " + (backend.getUnanswered().isEmpty() ? "none" : String.join(" ", backend.getUnanswered())));
        }
    }

    @Test
    public void launch() throws Exception {
        Assume.assumeFalse("iyoucloud".equals(System.getProperty("app")));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        follow(app, intent, new File(System.getProperty("screenshots", "target/screenshots")), true);
    }

    /** The second program: its own Application, started at its SplashActivity. */
    @Test
    @Config(application = com.valvavia.iyoucloud.MainApplication.class)
    public void iyoucloud() throws Exception {
        Assume.assumeTrue("iyoucloud".equals(System.getProperty("app")));
        Application app = RuntimeEnvironment.getApplication();
        // the SDK's backend with a cloud PC, a cloud game and a cloud phone, and the phone's play service
        sdkbackend.SdkBackend sdk = new sdkbackend.SdkBackend(com.valvavia.internetbar.sdk.ValvaviaSdk.appKey);
        sdk.start();
        sdk.getMachines().add(new sdkbackend.SdkBackend.Machine("pc-1", 0, "127.0.0.1", 7000, null));
        sdk.getMachines().add(new sdkbackend.SdkBackend.Machine("game-1", 1, "", 0, "com.game.cloud"));
        sdk.getMachines().add(new sdkbackend.SdkBackend.Machine("pad-1", 2, "", 0, "com.game.phone"));
        new cloudplay.PlayService("pad-1").start();
        Intent intent = new Intent().setClassName(app, "com.valvavia.iyoucloud.activity.SplashActivity");
        follow(app, intent, new File(System.getProperty("screenshots", "target/screenshots"), "iyoucloud"), false);
    }

    private static void follow(Application app, Intent intent, File dir, boolean guarded) throws Exception {
        dir.mkdirs();
        int screens = Integer.getInteger("screens", 3);
        for (int i = 1; i <= screens && intent != null; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // let the screen's own timers and animations run, so it hands on as it would on a device
            for (int t = 0; t < 10; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            }
            write(activity, new File(dir, String.format("%02d-%s.png", i, cls.getSimpleName())));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (i == 1 && activity.isFinishing() && guarded) {
                // the launcher ended the app (its integrity check refused): what it opened after that
                // would not run on a device, so the start goes on behind the check
                System.out.println("launcher ended itself; going on behind it");
                intent = new Intent().setClassName(app, System.getProperty("behind",
                        "com.valvavia.sly.android.activity.GuideActivity"));
            }
        }
    }

    private static void write(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}

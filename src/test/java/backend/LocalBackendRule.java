package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.file.SharedPreferencesBase;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the backend replacement on 127.0.0.1 for one test (the app's setting points at it) and stops it after. */
public class LocalBackendRule extends ExternalResource {

    public LocalBackend backend;

    @Override
    protected void before() throws Throwable {
        dropPreferences();
        // The answers cached by an earlier test (ACache keeps files in one folder for the whole run).
        MainApplication.getInstance().getaCache().clear();
        backend = LocalBackend.start(0);
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty(LocalBackend.SETTING);
        dropPreferences();
    }

    /**
     * The app's SharedPreferencesBase keeps the preferences of the first Application it saw in static fields,
     * which outlive Robolectric's per-test Application: dropped so that each test reads its own.
     */
    private static void dropPreferences() {
        try {
            for (String name : new String[]{"baseSharedPreferences", "sharedPreferences", "sharedEdit"}) {
                Field field = SharedPreferencesBase.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background work such as BaseAction posts back to it). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

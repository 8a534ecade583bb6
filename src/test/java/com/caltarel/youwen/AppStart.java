/*
 * Starts the program under Robolectric with the local backend running. It builds MainActivity
 * through its lifecycle and makes JavaScript's first call, pushOnLoad, by reflection on the
 * module's @ReactMethod. It then prints the view tree, each registered bridge from BRIDGES with
 * its sorted @ReactMethod names, and the emitted events. The decor view is drawn into a PNG, and
 * the test finally checks that the application, activity and React context singletons line up and
 * that every listed bridge is registered.
 */
package com.caltarel.youwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackendRule;

import com.caltarel.youwen.application.MainApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric: the manifest's Application (MainApplication), then the launcher
 * MainActivity through onCreate/onStart/onResume, with the backend replacement on 127.0.0.1; then the
 * JavaScript side's first call, PushBridge.pushOnLoad, which hands the React context to MainApplication.
 * Prints what the screen holds, the bridge modules registered and the events emitted to JavaScript, and
 * writes target/start-screen.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The rule starts the backend and clears cached answers and preferences before the test, then
     * stops the backend after it.
     */
    @Rule
    public LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void start() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, and after that the React
        // context can be read from the host.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext reactContext = (ReactApplicationContext)
                app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();

        // The JavaScript side's first call, reached as JavaScript reaches it: module name, method name.
        callReactMethod(reactContext.getNativeModule("PushBridge"), "pushOnLoad");

        System.out.println("== YouAsk start ==");
        System.out.println("backend: " + backend.backend.baseUrl());
        System.out.println("application: " + app.getClass().getName()
                + " (mainApplication == getInstance(): " + (MainApplication.mainApplication == MainApplication.getInstance()) + ")");
        System.out.println("activity: " + activity.getClass().getName() + " component \"" + activity.getMainComponentName()
                + "\" resumed=" + activity.isResumed());
        System.out.println("screen:");
        printTree(activity.getWindow().getDecorView(), "  ");
        System.out.println("bridge modules registered:");
        // The TreeMap prints modules in name order. Only names that resolve to a module are added,
        // so the final count shows whether every one was registered.
        TreeMap<String, List<String>> modules = new TreeMap<>();
        for (String name : BRIDGES) {
            NativeModule module = reactContext.getNativeModule(name);
            if (module != null) {
                modules.put(name, reactMethods(module));
            }
        }
        for (String name : modules.keySet()) {
            System.out.println("  " + name + " " + modules.get(name));
        }
        // Should print true, because pushOnLoad has just passed this context to the application.
        System.out.println("React context handed to MainApplication: " + (app.getReactApplicationContext() == reactContext));
        System.out.println("events emitted to JavaScript:");
        for (Pair<String, Object> event : reactContext.getEmittedEvents()) {
            System.out.println("  " + event.first + " = " + event.second);
        }
        // Marks an empty event list explicitly, so that an empty section is not mistaken for
        // missing output.
        if (reactContext.getEmittedEvents().isEmpty()) {
            System.out.println("  (none yet)");
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view already has a size from setup, and NATIVE graphics mode makes drawing
        // produce real pixels. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates target/ if it is absent, and the result is ignored when it already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");

        assertSame(app, MainApplication.getInstance());
        // MainActivity keeps the running instance in a static field, which must be this activity.
        assertSame(activity, MainActivity.mainActivity);
        assertSame(reactContext, app.getReactApplicationContext());
        assertTrue(activity.isResumed());
        assertEquals(BRIDGES.length, modules.size());
    }

    /**
     * The names JavaScript uses for the modules, each resolved through getNativeModule(String).
     */
    private static final String[] BRIDGES = {"ActivityBridge", "AliPayBridge", "androidCallRnModule", "AppOperBridge",
            "LoginChatBridge", "MsgCenterBoardBridge", "PushBridge", "QCodeBridge", "RnToClientBridge", "ShareBridge",
            "ToastBridge"};

    private static void callReactMethod(NativeModule module, String name, Object... args) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                method.invoke(module, args);
                return;
            }
        }
        throw new AssertionError(module.getName() + " has no @ReactMethod " + name);
    }

    private static List<String> reactMethods(NativeModule module) {
        List<String> names = new ArrayList<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class)) {
                names.add(method.getName());
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * Prints the tree depth first with two more spaces per level, adds a TextView's text, and
     * marks any view that is not VISIBLE as hidden.
     */
    private static void printTree(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

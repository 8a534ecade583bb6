/*
 * Inflates every layout resource listed in the generated layout id class with the app theme
 * applied, collecting the failures instead of stopping at the first, so the assertion message
 * names every broken layout at once.
 */
package com.caltarel.youwen.res;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.caltarel.youwen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        // Only created, not resumed: a context with the theme is all inflation needs.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // Each public field of the layout class is one layout id, read by reflection with
        // getInt(null) since the fields are static.
        Field[] layouts = R.layout.class.getFields();
        for (Field layout : layouts) {
            // A new parent per layout, so layouts attached by the retry do not pile up in one
            // parent.
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(layout.getInt(null), parent, false);
            } catch (Exception e) {
                try {
                    // <merge> roots only inflate into a parent
                    inflater.inflate(layout.getInt(null), parent, true);
                } catch (Exception again) {
                    // Records the first attempt's exception, as the one that explains a layout
                    // that is not a merge root.
                    failed.add(layout.getName() + ": " + e);
                }
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // A low count means the reflection found too few layouts, and the empty failure list would
        // prove little.
        assertTrue(layouts.length > 150);
    }
}

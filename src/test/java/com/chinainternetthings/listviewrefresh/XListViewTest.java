package com.chinainternetthings.listviewrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull to refresh and load more, the way CommBaseFragment and BaseActivity wire the list. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView listView;
    private int refreshes;
    private int loadMores;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new XListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add("row " + i);
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int step = 1; step <= 10; step++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    50, 10 + distance * step / 10, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
    }

    private View footer() {
        ListAdapter adapter = listView.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, listView);
    }

    @Test
    public void aLongPullRefreshesOnceUntilStopped() {
        pull(20);
        assertEquals("a short pull springs back", 0, refreshes);

        pull(600);
        assertEquals(1, refreshes);
        pull(600);
        assertEquals("no second refresh while one runs", 1, refreshes);

        listView.stopRefresh();
        pull(600);
        assertEquals(2, refreshes);
        assertEquals(0, loadMores);
    }

    @Test
    public void startPullRefreshCallsOnRefresh() {
        listView.startPullRefresh();
        assertEquals(1, refreshes);
    }

    @Test
    public void theFooterLoadsMoreOnlyWhileShownAndNotLoading() {
        footer().performClick();
        assertEquals("hidden footer", 0, loadMores);

        listView.showLoadMore();
        footer().performClick();
        assertEquals(1, loadMores);
        footer().performClick();
        assertEquals("still loading", 1, loadMores);

        listView.stopLoadMore();
        footer().performClick();
        assertEquals(2, loadMores);

        listView.stopLoadMore();
        listView.hideLoadMore();
        footer().performClick();
        assertEquals(2, loadMores);

        listView.setPullLoadEnable(true);
        footer().performClick();
        assertEquals(3, loadMores);
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
        footer().performClick();
        assertEquals(3, loadMores);
        assertEquals(0, refreshes);
    }
}

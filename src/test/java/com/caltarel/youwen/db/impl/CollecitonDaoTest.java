/*
 * Exercises CollecitonDao and ColumnDao on Robolectric's SQLite, with helpers that build models
 * carrying only the fields the queries use. Reads go through new DAO instances, so the checks do
 * not rest on the state of the instance that wrote the rows.
 */
package com.caltarel.youwen.db.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caltarel.youwen.bean.CollectionNewsModel;
import com.caltarel.youwen.bean.ColumnModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved news and channels in SQLite, through the DAOs over the AndBase ORM. */
@RunWith(RobolectricTestRunner.class)
public class CollecitonDaoTest {

    /**
     * The application context that each DAO is built with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static CollectionNewsModel news(String id, String type, String topic) {
        CollectionNewsModel model = new CollectionNewsModel();
        model.setNewsId(id);
        model.setNewsType(type);
        model.setTopic(topic);
        return model;
    }

    private static ColumnModel column(String id, String title) {
        ColumnModel model = new ColumnModel();
        model.setSHOW_LINKED_ID(id);
        model.setLINKED_TITLE(title);
        return model;
    }

    @Test
    public void savedNewsIsFoundListedNewestFirstAndDeleted() {
        CollecitonDao dao = new CollecitonDao(context);
        assertTrue(dao.save(news("7", "2", "first")));
        assertTrue(dao.save(news("8", "2", "second")));

        // findById matches on both id and type: ("7","2") is found, ("7","3") is not, and the
        // unsaved "9" is not.
        assertTrue(dao.findById("7", "2"));
        assertFalse("type must match too", dao.findById("7", "3"));
        assertFalse(dao.findById("9", "2"));

        List<CollectionNewsModel> all = new CollecitonDao(context).findAll();
        assertEquals(2, all.size());
        // News "8" was saved after "7", so it comes first and has the larger _id: the list is
        // ordered newest first.
        assertEquals("8", all.get(0).getNewsId());
        assertEquals("second", all.get(0).getTopic());
        assertEquals("7", all.get(1).getNewsId());
        assertEquals("2", all.get(1).getNewsType());
        assertTrue(all.get(0).get_id() > all.get(1).get_id());

        // del reports whether a row was removed, so the second delete of the same pair returns
        // false.
        assertTrue(dao.del("7", "2"));
        assertFalse(dao.findById("7", "2"));
        assertFalse("nothing left to delete", dao.del("7", "2"));
        assertEquals(1, dao.findAll().size());
    }

    @Test
    public void channelsAreInsertedAndReplacedInOneTransaction() {
        ColumnDao dao = new ColumnDao(context);
        // insertAll returns false for an empty list.
        assertFalse("an empty list saves nothing", dao.insertAll(Arrays.<ColumnModel>asList()));
        assertTrue(dao.insertAll(Arrays.asList(column("1", "News"), column("2", "Sport"))));
        assertTrue(dao.add(column("3", "Life")));
        assertEquals(3, new ColumnDao(context).findAll().size());

        // saveEditAll replaces the whole table: three stored channels become just the one passed
        // in.
        assertTrue(dao.saveEditAll(Arrays.asList(column("2", "Sport"))));
        List<ColumnModel> all = new ColumnDao(context).findAll();
        assertEquals(1, all.size());
        assertEquals("2", all.get(0).getSHOW_LINKED_ID());
        assertEquals("Sport", all.get(0).getLINKED_TITLE());
    }
}

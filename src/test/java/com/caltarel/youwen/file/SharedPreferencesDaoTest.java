package com.caltarel.youwen.file;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDaoTest {

    @Test
    public void userIdIsStoredReadBackAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0", SharedPreferencesDao.getUserId(context));
        SharedPreferencesDao.saveUserId(context, "42");
        assertEquals("42", SharedPreferencesDao.getUserId(context));
        SharedPreferencesDao.removeUserId(context);
        assertEquals("", SharedPreferencesDao.getUserId(context));
    }
}

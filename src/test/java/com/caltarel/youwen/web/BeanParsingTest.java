package com.caltarel.youwen.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.LocalBackendRule;

import com.caltarel.youwen.bean.WCityEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanParsingTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    @Test
    public void backendAnswerWithANestedListParsesIntoItsBean() {
        WCityEntity cities = RequestDataImpl.getInstance().getCityList();

        assertEquals(0, cities.getError_code());
        assertFalse(cities.getData().isEmpty());
        assertFalse(cities.getData().get(0).getName().isEmpty());
    }
}

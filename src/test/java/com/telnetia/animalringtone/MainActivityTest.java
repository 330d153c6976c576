package com.telnetia.animalringtone;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.host();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void showsARowForEachBundledSound() {
        List<String> rows = AppStart.rows(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(36, rows.size());
        assertEquals("Bestrap Ringtone 1", rows.get(0));
        assertEquals("Bestrap Ringtone 36", rows.get(35));
    }
}

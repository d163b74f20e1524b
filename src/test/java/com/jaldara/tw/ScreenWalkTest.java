package com.jaldara.tw;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start by touch on a 360 x 740 dp phone (src/test/resources/screen-walk-steps.txt),
 * through AppHost: every tap and field reaches its view, and no screen on the way has a fault (a control,
 * text or image 0 px, off screen, covered, without a word or shape, in its background's colour, or cut).
 */
public class ScreenWalkTest extends AppHost {

    private final List<String> faults = new ArrayList<>();

    /** Other tests may have run in this process: the app starts as a fresh install, pointed at the host's backend. */
    @Before
    public void freshInstall() throws Exception {
        java.lang.reflect.Field instance = com.jaldara.tw.util.SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        StarbucksApplication.token = "";
        com.jaldara.tw.net.WebServiceModel.apiHost = "";
    }

    @Override
    protected File steps() {
        return new File("src/test/resources/screen-walk-steps.txt");
    }

    @Override
    protected void report(String fault) {
        super.report(fault);
        faults.add(step + " -> " + fault.trim());
    }

    @After
    public void nothingWasOutOfReach() {
        assertEquals("", String.join("\n", faults));
    }
}

package com.jaldara.tw.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RootCheckingTest {

    /** The splash hands off to the main screen only when this says the device is clean. */
    @Test
    public void cleanDeviceIsNotRooted() {
        assertFalse(RootChecking.isRooted());
    }

    /** A build signed with test keys counts as rooted, and the splash blocks it. */
    @Test
    public void testKeysBuildIsRooted() {
        // Robolectric resets the Build tags between tests, so this tag never reaches
        // cleanDeviceIsNotRooted.
        ShadowBuild.setTags("test-keys");
        assertTrue(RootChecking.isRooted());
    }
}

package com.jaldara.tw.ui.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's device-risk job: SignIn/SignUp's startInMobile initialises the SDK (shipped config,
 * Koin graph, DeviceRegistrar) and would then send the device data. The config's server keys are
 * not signed by the key the SDK carries, so initialisation ends in the SDK's own refusal and the
 * screen shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AccertifyViewModelTest {

    @Test
    public void startInMobileEndsInTheSdksServerKeyRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccertifyViewModel model = new AccertifyViewModel(app,
                app.getSharedPreferences("accertify-test", Context.MODE_PRIVATE));
        model.startInMobile();
        long end = System.currentTimeMillis() + 20000;
        while (model.getState().getValue().isLoading() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AccertifyViewModel.AppState state = model.getState().getValue();
        assertFalse(state.isLoading());
        assertTrue(state.getHasError());
        assertTrue(state.getMessage(), state.getMessage().contains("Failed to verify the server keys"));
    }
}

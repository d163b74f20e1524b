package app.device;

import static org.junit.Assert.assertTrue;

import com.belnevio.InMobileServerException;
import com.belnevio.riskserver.RiskServerStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's upload to its server: a refused upload becomes the SDK's server exception. */
@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {

    @Test
    public void refusedUploadBecomesServerException() throws Exception {
        // Port 0 lets the system pick a free port, which server.port() gives back.
        try (RiskServerStandIn server = new RiskServerStandIn(0)) {
            // A GET has no payload part, so the stand-in answers 400.
            okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + server.port() + "/log").build();
            // fetch turns a refused status into InMobileServerException, whose message carries the
            // HTTP code.
            Exception e = org.junit.Assert.assertThrows(Exception.class, () -> new HttpServerClient().fetch(request));
            assertTrue(e instanceof InMobileServerException);
            assertTrue(e.getMessage().contains("Code 400"));
        }
    }
}

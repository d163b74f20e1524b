package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.MMEConstants;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules every collector's data passes before it is read: the user's disclosure choices, the
 * device's features and API level, and how composite constraints combine them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstraintRulesTest {
    private Context context;
    private EncryptedPreferenceStore prefs;
    private DisclosureStore disclosures;
    private PhoneSourceResolver resolver;

    /**
     * Builds the stores by hand, with one preference file per ColorPalette value plus "main", so
     * each test starts with a new DisclosureStore where nothing is accepted.
     */
    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        context = RuntimeEnvironment.getApplication();
        List<SharedPreferences> files = new ArrayList<>();
        for (ColorPalette palette : ColorPalette.values()) {
            files.add(context.getSharedPreferences(palette.prefsName(), 0));
        }
        prefs = new EncryptedPreferenceStore(new AndroidKeystoreManager(), context.getSharedPreferences("main", 0), files);
        GreyColorBox grey = new GreyColorBox(prefs);
        RemoteConfigStore remote = new RemoteConfigStore(new BlackColorBox(prefs), new ProxyAdapter(prefs), grey,
                new SdkStoreAccessor(grey));
        disclosures = new DisclosureStore();
        resolver = new PhoneSourceResolver(context, disclosures, context.getPackageManager(), remote);
    }

    @Test
    public void disclosureChoiceSwitchesItsConstraint() {
        ConstraintBase location = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.LOCATION);
        // resolve gives null when the constraint holds, otherwise a violation carrying the
        // constraint and its consent type.
        ConstraintViolation before = resolver.resolve(location);
        assertEquals(ConsentType.DISCLOSURE_CONSENT, before.getConsentType());
        assertEquals(location, before.getConstraint());

        // update takes a map, so one call can change one disclosure while the others keep their
        // state.
        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, true));
        assertNull(resolver.resolve(location));
        // Only the accepted disclosure opens; the other stays closed.
        assertEquals(ConsentType.DISCLOSURE_CONSENT,
                resolver.resolve(CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.PHONE_STATE)).getConsentType());

        // Withdrawing the choice closes the constraint again.
        disclosures.update(Collections.singletonMap(MMEConstants.DISCLOSURES.LOCATION, false));
        assertEquals(ConsentType.DISCLOSURE_CONSENT, resolver.resolve(location).getConsentType());
    }

    @Test
    public void compositeConstraintsCombineTheirParts() {
        // Only wifi is declared, so nfc and uwb stay absent.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.wifi", true);
        ConstraintBase wifi = CriteriaFactory.feature("android.hardware.wifi");
        ConstraintBase nfc = CriteriaFactory.feature("android.hardware.nfc");
        ConstraintBase phone = CriteriaFactory.disclosure(MMEConstants.DISCLOSURES.PHONE_STATE);
        // The assertions below need the run's SDK level to be at least 21 and below 36.
        ConstraintBase futureApi = CriteriaFactory.minSdk(36);

        assertNull(resolver.resolve(wifi));
        assertEquals(ConsentType.ANDROID_FEATURE_MISSING, resolver.resolve(nfc).getConsentType());
        assertEquals(ConsentType.ANDROID_API_LEVEL, resolver.resolve(futureApi).getConsentType());
        assertNull(resolver.resolve(CriteriaFactory.minSdk(21)));
        // A permission the app does not hold is reported under its name.
        ConstraintViolation contacts = resolver.resolve(CriteriaFactory.permission("android.permission.READ_CONTACTS"));
        assertEquals(ConsentType.ANDROID_PERMISSION, contacts.getConsentType());
        assertEquals("android.permission.READ_CONTACTS", contacts.getMessage());

        // AND reports the part that fails; OR holds when one part holds.
        assertEquals(nfc, resolver.resolve(ConstraintMerger.merge(wifi, nfc)).getConstraint());
        assertNull(resolver.resolve(ConstraintMerger.combine(nfc, wifi)));
        // An OR whose parts all fail for different reasons is a general error; for one reason, that reason.
        assertEquals(ConsentType.GENERAL_ERROR, resolver.resolve(ConstraintMerger.combine(nfc, phone)).getConsentType());
        assertEquals(ConsentType.ANDROID_FEATURE_MISSING,
                resolver.resolve(ConstraintMerger.combine(nfc, CriteriaFactory.feature("android.hardware.uwb"))).getConsentType());
        // The unconstrained constraint drops out of an AND and satisfies an OR.
        assertEquals(nfc, ConstraintMerger.merge(UnconstrainedVersion.INSTANCE, nfc));
        assertNull(resolver.resolve(ConstraintMerger.combine(UnconstrainedVersion.INSTANCE, nfc)));
        // An AND of nothing is UnconstrainedVersion itself.
        assertEquals(UnconstrainedVersion.INSTANCE, ConstraintMerger.merge(Collections.emptyList()));
    }
}

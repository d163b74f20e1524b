package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import app.device.stub.AndroidKeyStoreStandIn;
import com.belnevio.InMobileConfig;
import com.belnevio.InMobileServerKeys;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The SDK's encrypted stores and the emulator check, on Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStoresTest {

    private static EncryptedPreferenceStore store(Context context) {
        AndroidKeyStoreStandIn.install();
        List<SharedPreferences> files = new ArrayList<>();
        for (ColorPalette palette : ColorPalette.values()) {
            files.add(context.getSharedPreferences(palette.prefsName(), 0));
        }
        return new EncryptedPreferenceStore(new AndroidKeystoreManager(), context.getSharedPreferences("main", 0), files);
    }

    @Test
    public void namespacedStoresKeepValuesEncryptedAndApart() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPreferenceStore prefs = store(context);
        GreyColorBox grey = new GreyColorBox(prefs);
        grey.putString("uba_id", "secret-value");
        grey.putLong("count", 42L);
        assertEquals("secret-value", grey.getString("uba_id"));
        assertEquals(Long.valueOf(42L), grey.getLong("count"));
        assertTrue(grey.contains("uba_id"));
        // Neither the key nor the value stands in the namespace's file as plain text.
        String raw = context.getSharedPreferences(ColorPalette.COLORBOX_GREY.prefsName(), 0).getAll().toString();
        assertFalse(raw.contains("secret-value") || raw.contains("uba_id"));
        // Another namespace and the plain store do not see it.
        assertNull(new BlackColorBox(prefs).getString("uba_id"));
        assertNull(new ProxyAdapter(prefs).getString("uba_id"));

        grey.remove("uba_id");
        assertNull(grey.getString("uba_id"));
        // Clearing everything drops the values and the namespaces' keys.
        grey.putString("uba_id", "again");
        prefs.clearAll();
        assertNull(grey.getString("uba_id"));
    }

    @Test
    public void accessorReadsBackTheStoredConfigAndFlags() {
        SdkStoreAccessor accessor = new SdkStoreAccessor(new GreyColorBox(store(RuntimeEnvironment.getApplication())));
        InMobileServerKeys keys = new InMobileServerKeys("enc", "RSA", "sig", "RSASSA-PSS", "sign", "RSA");
        InMobileConfig config = new InMobileConfig("acct", keys, "app", null, "http://127.0.0.1:1/r", null, 200, null);
        assertNull(accessor.initParams());
        assertFalse(accessor.registeredState());
        accessor.setInitParams(config);
        accessor.setRegisteredState(true);
        assertEquals(config, accessor.initParams());
        assertTrue(accessor.registeredState());
        assertFalse(accessor.instructionSetReceived());
    }

    @Test
    public void olderStoredFormsAreMigrated() {
        EncryptedPreferenceStore prefs = store(RuntimeEnvironment.getApplication());
        GreyColorBox grey = new GreyColorBox(prefs);
        SdkStoreAccessor accessor = new SdkStoreAccessor(grey);
        // The 10.8 form: the config as a JSON object with the server keys as byte arrays.
        grey.putInt("i_schema", 1);
        grey.putString("s_initParams", "{\"accountGuid\":\"acct\",\"serverEncryptionPubKey\":[1,2,3],"
                + "\"serverSigningPubKey\":[4,5],\"applicationId\":\"null\",\"advertisingId\":\"ad\"}");
        new ConfigMigrator(new ProxyAdapter(prefs), grey, accessor).migrate();
        InMobileConfig config = accessor.initParams();
        assertEquals("acct", config.getAccountID());
        assertEquals("AQID", config.getServerKeys().getEncryptionPubKey());
        assertEquals("BAU=", config.getServerKeys().getSigningPubKey());
        assertNull(config.getAppID());
        assertEquals("ad", config.getAdvertisingID());
        assertEquals(Integer.valueOf(2), grey.getInt("i_schema"));

        // The pre-10.8 form: a registered device keeps both of today's flags, the old key goes.
        grey.putInt("i_schema", 0);
        grey.putBoolean("a_registeredState", true);
        new ConfigMigrator(new ProxyAdapter(prefs), grey, accessor).migrate();
        assertTrue(accessor.registeredState() && accessor.instructionSetReceived());
        assertFalse(grey.contains("a_registeredState"));
        assertEquals(config, accessor.initParams());
    }

    @Test
    public void modelsStayThroughAVersionResponseAndAnEmptyList() {
        MLModelManager manager = new MLModelManager(new JsonCodec(Json.Default), store(RuntimeEnvironment.getApplication()));
        MLModel model = new MLModel(0, "login", true, "1.0", "model-data", null);
        manager.updateModels(Collections.singletonList(model));
        // A version response names the stored model without its data; then a list with no models.
        manager.updateModels(Collections.singletonList(new MLModel(0, "login", true, "1.0", null, null)));
        manager.updateModels(Collections.emptyList());
        assertEquals(Collections.singletonList(model), manager.models());
    }

    @Test
    public void modelsWithIdsNotFromZeroAreReadAndReplaced() {
        MLModelManager manager = new MLModelManager(new JsonCodec(Json.Default), store(RuntimeEnvironment.getApplication()));
        MLModel first = new MLModel(3, "login", true, "1.0", "old-data", null);
        MLModel second = new MLModel(7, "payment", true, "2.0", "model-data", null);
        manager.updateModels(Arrays.asList(first, second));
        assertEquals(Arrays.asList(first, second), manager.models());
        // A newer set without model 3 leaves only model 7's new version.
        MLModel newer = new MLModel(7, "payment", true, "2.1", "new-data", null);
        manager.updateModels(Collections.singletonList(newer));
        assertEquals(Collections.singletonList(newer), manager.models());
    }

    @Test
    public void emulatorCheckNamesTheEmulatorItRecognises() throws Exception {
        EmulatorDetector detector = new EmulatorDetector(RuntimeEnvironment.getApplication());
        int plain = count(detector);
        assertTrue(plain >= 0);
        assertNull(detector.getSensorReader$tw().emulatorValue());

        ReflectionHelpers.setStaticField(Build.class, "MODEL", "sdk_gphone64_x86_64");
        int studio = count(detector);
        assertTrue(studio > plain);
        assertEquals("ANDROID_STUDIO", detector.getSensorReader$tw().emulatorValue());
    }

    @Test
    public void androidReleaseNewerThanTheTableIsNoEmulatorHint() throws Exception {
        EmulatorDetector detector = new EmulatorDetector(RuntimeEnvironment.getApplication());
        // A phone's fingerprint naming the release it runs (Robolectric's SDK level, Android 15).
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "google/husky/husky:15/AP4A.250105.002/12701944:user/release-keys");
        int phone = count(detector);
        // The same fingerprint naming Android 13, which does not match the running SDK level.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "google/husky/husky:13/AP4A.250105.002/12701944:user/release-keys");
        assertEquals(count(detector) - 1, phone);
    }

    private static int count(EmulatorDetector detector) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> detector.count(cont));
    }
}

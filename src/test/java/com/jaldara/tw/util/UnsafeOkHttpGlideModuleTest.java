package com.jaldara.tw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Glide finds the app's module in the manifest and fetches image URLs through OkHttp. */
@RunWith(RobolectricTestRunner.class)
public class UnsafeOkHttpGlideModuleTest {

    @Test
    public void glideUrlsLoadThroughOkHttp() {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .getModelLoaders(new GlideUrl("http://127.0.0.1/image.png"));
        // Exactly one loader means OkHttp replaced Glide's default GlideUrl loader instead of
        // being added alongside it.
        assertEquals(1, loaders.size());
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}

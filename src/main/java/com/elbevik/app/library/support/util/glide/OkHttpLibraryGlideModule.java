/*
 * Library-level Glide module whose registerComponents gives the registry a GlideUrl-to-InputStream
 * pairing backed by a new OkHttpUrlLoader.Factory.
 */
package com.elbevik.app.library.support.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

/**
 * Loads Glide URLs through an OkHttp client.
 */
@GlideModule
public class OkHttpLibraryGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // Runs after the base hook and passes the model class, the data class and the factory to
        // replace, in that order.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }

}

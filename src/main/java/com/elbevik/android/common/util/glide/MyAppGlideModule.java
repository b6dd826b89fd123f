/*
 * Configures the app-wide Glide instance: a disk cache under the app's caches/ directory capped at
 * StoragePaths.MAX_CACHE_SIZE, error-only logging, and no manifest module scanning.
 */
package com.elbevik.android.common.util.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.elbevik.android.app.config.StoragePaths;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        String cacheDir = StoragePaths.getAppDirectory(context, "caches/");
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir, StoragePaths.MAX_CACHE_SIZE));
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip looking for GlideModule entries in the AndroidManifest.
        return false;
    }
}

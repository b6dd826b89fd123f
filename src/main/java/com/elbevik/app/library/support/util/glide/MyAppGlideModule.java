/*
 * Sets app-wide Glide options: a disk cache capped at 500 MB in image-caches/ under the app's
 * path, a log level, and no module scan of the manifest.
 */
package com.elbevik.app.library.support.util.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.elbevik.app.library.support.AppConfig;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        String filePath = AppConfig.getFullPath(context, "image-caches/");

        // The product is computed in int before widening to long; 524,288,000 bytes fits, but a
        // factor above 2047 MB would overflow.
        long diskSize = 500 * 1024 * 1024; // 500MB
        builder.setDiskCache(new DiskLruCacheFactory(filePath, diskSize));

        builder.setLogLevel(6);

    }


    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide skips reading modules from the manifest and relies on annotated ones.
        return false;
    }

}

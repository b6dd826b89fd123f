/*
 * Static entry points that pass each call unchanged to a static method on Glide, so the rest of
 * the app reaches Glide through one class. No state is kept here, and every result depends only on
 * Glide's own state. The with* methods cast what Glide returns to GlideRequests. That cast works
 * only when the returned object really is a GlideRequests; otherwise a ClassCastException is
 * thrown at the caller. tearDown, initialize, initWith and shutDown carry @VisibleForTesting with
 * the lint warning suppressed, so calling them from non-test code draws no warning.
 */
package com.elbevik.app.library.support.util.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() { Glide.tearDown(); }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Annotated @Nullable, so callers must check the returned File before using it.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same null rule as the one-argument overload; cacheName is passed through as given.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initWith(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void shutDown() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // Java picks among the with* overloads by the argument's static type. For example, a
        // FragmentActivity held in an Activity variable goes to with(Activity) here, not to with(FragmentActivity) in
        // withFragmentActivity.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        // Takes the platform android.app.Fragment and is deprecated. withSupportFragment is the
        // overload for the androidx Fragment.
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}

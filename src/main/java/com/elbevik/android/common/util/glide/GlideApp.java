package com.elbevik.android.common.util.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g;

import java.io.File;

/**
 * Static entry points that pass every call to f_2. The class holds no state and has a private
 * constructor, so it cannot be instantiated.
 */
public final class GlideApp {
    private GlideApp(){}

    /**
     * May return null, so callers must check the directory before using it.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return f_2.a(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return f_2.a(context, cacheName);
    }

    @NonNull
    public static f_2 get(@NonNull Context context) {
        return f_2.b(context);
    }

    /**
     * init and tearDown are marked for tests; the lint suppression allows the test-only f_2
     * members to be called from here.
     */
    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(f_2 glide) {
        f_2.a(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull g builder) {
        f_2.a(context, builder);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        f_2.a();
    }

    /**
     * Each with overload casts the result to GlideRequests and throws ClassCastException if f_2
     * returns any other type.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests)f_2.c(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests)f_2.a(activity);
    }

    /**
     * FragmentActivity extends Activity. Java picks this overload whenever the static type of the
     * argument is FragmentActivity.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests)f_2.a(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests)f_2.a(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
        return (GlideRequests)f_2.a(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests)f_2.a(view);
    }
}

/*
 * Extends RequestOptions so that every chainable setter returns GlideOptions rather than the base
 * type, and callers can chain without casting. The static *Of and *Transform methods are shortcuts
 * that start a new GlideOptions and apply a single setter. Six of them instead keep one instance
 * in a public static field: it is built on the first call by one setter followed by k(), and that
 * same object is returned on every later call. Each instance override simply calls the superclass
 * method and casts the result.
 */
package com.elbevik.app.library.support.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Stays null until the matching no-argument factory below runs. Because the field is public
     * and non-final, any code can read it or assign a different instance.
     */
    public static GlideOptions centerCropOptions2;
    public static GlideOptions centerInsideOptions2;
    public static GlideOptions circleCropOptions2;
    public static GlideOptions fitCenterOptions2;
    public static GlideOptions noAnimationOptions2;
    public static GlideOptions noTransformOptions2;

    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike the cached factories, this and every other *Of shortcut allocates a new instance
        // on each call, so two calls never return the same object.
        return (new GlideOptions()).P0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return (new GlideOptions()).E0(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        // The first call stores l().k() here. Every later call returns that stored object, so all
        // callers share one instance.
        if (centerCropOptions2 == null) {
            centerCropOptions2 = (new GlideOptions()).l().k();
        }

        return centerCropOptions2;
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        if (centerInsideOptions2 == null) {
            // Same caching rule as centerCropTransform, built with m().k().
            centerInsideOptions2 = (new GlideOptions()).m().k();
        }

        return centerInsideOptions2;
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull Key signature) {
        // Takes a signature Key and passes it to K0. The other diskCacheStrategyOf overload takes
        // a DiskCacheStrategy and uses r, and Java chooses between them by the argument's static
        // type.
        return (new GlideOptions()).K0(signature);
    }

    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        if (fitCenterOptions2 == null) {
            // Cached the same way, built with n().k().
            fitCenterOptions2 = (new GlideOptions()).n().k();
        }

        return fitCenterOptions2;
    }

    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        // The FloatRange annotation documents 0.0 to 1.0 inclusive. Lint checks constant arguments
        // against it, but this method adds no runtime check.
        return (new GlideOptions()).L0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean value) {
        return (new GlideOptions()).M0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        if (noAnimationOptions2 == null) {
            // Cached from s().k(). s() is also the step GlideImageUtils applies first in the
            // RequestOptions it builds for itself.
            noAnimationOptions2 = (new GlideOptions()).s().k();
        }

        return noAnimationOptions2;
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Class<?> resourceClass) {
        // Takes a Class and passes it to p. It shares the encodeFormatOf name with the
        // Bitmap.CompressFormat overload, which passes its argument to v instead.
        return (new GlideOptions()).p(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideOptions networkTimeoutOf(@IntRange(from = 0L) int value) {
        // IntRange starts at 0 and has no upper bound; negative values are not checked here.
        return (new GlideOptions()).O0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return (new GlideOptions()).r(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return (new GlideOptions()).u(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new GlideOptions()).v(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0L,to = 100L) int value) {
        // IntRange documents 0 to 100 inclusive for the value passed to w.
        return (new GlideOptions()).w(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int value) {
        // errorOf has two overloads: a drawable resource id goes to x, and a possibly null
        // Drawable goes to y.
        return (new GlideOptions()).x(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable value) {
        return (new GlideOptions()).y(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        if (noTransformOptions2 == null) {
            // Cached the same way, built with B().k().
            noTransformOptions2 = (new GlideOptions()).B().k();
        }

        return noTransformOptions2;
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull DecodeFormat format) {
        return (new GlideOptions()).C(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0L) long value) {
        // The value must be 0 or more according to its IntRange. Because it is a long, values
        // beyond the int range are passed through to D unchanged.
        return (new GlideOptions()).D(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        if (circleCropOptions2 == null) {
            // Cached the same way, built with t().k().
            circleCropOptions2 = (new GlideOptions()).t().k();
        }

        return circleCropOptions2;
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        // The shared type parameter T ties the value's type to the Option's type, so a mismatched
        // pair fails to compile.
        return (new GlideOptions()).J0(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions sizeOf(int value) {
        // Passes one int to A0, whereas overrideOf passes separate width and height values to B0.
        return (new GlideOptions()).A0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int width, int height) {
        return (new GlideOptions()).B0(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int value) {
        // placeholderOf mirrors errorOf: a resource id goes to C0, and a nullable Drawable goes to
        // D0.
        return (new GlideOptions()).C0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable value) {
        return (new GlideOptions()).D0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions E0(@NonNull Priority value) {
        // Every override below returns super's result cast to GlideOptions. The cast works only
        // when the superclass returns this object or another object of the same runtime class; a
        // plain RequestOptions result would throw ClassCastException at the call site.
        return (GlideOptions)super.E0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions l() {
        return (GlideOptions)super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions J0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions)super.J0(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions m() {
        return (GlideOptions)super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions K0(@NonNull Key key) {
        return (GlideOptions)super.K0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions n() {
        return (GlideOptions)super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions L0(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (GlideOptions)super.L0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // The covariant return type lets callers clone without casting. The cast depends on the
        // superclass clone keeping the runtime class, which Object.clone does when the chain
        // reaches it.
        return (GlideOptions)super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions M0(boolean value) {
        return (GlideOptions)super.M0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions p(@NonNull Class<?> clazz) {
        return (GlideOptions)super.p(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions N0(@Nullable Resources.Theme theme) {
        return (GlideOptions)super.N0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions q() {
        return (GlideOptions)super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions O0(@IntRange(from = 0L) int value) {
        return (GlideOptions)super.O0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions r(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions)super.r(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions P0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.P0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions s() {
        return (GlideOptions)super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions S0(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // The Class and the Transformation share the type Y, so the compiler rejects a
        // transformation meant for a different resource class.
        return (GlideOptions)super.S0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions t() {
        return (GlideOptions)super.t();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions U0(@NonNull Transformation<Bitmap> ... transformations) {
        // An instance method annotated @SafeVarargs must be final or private, which is why U0 and
        // V0 are final while the other overrides are not.
        return (GlideOptions)super.U0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions u(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions)super.u(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions V0(@NonNull Transformation<Bitmap> ... transformations) {
        // Marked @Deprecated, so calls to V0 made through a GlideOptions reference produce a
        // deprecation warning.
        return (GlideOptions)super.V0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions W0(boolean isRequired) {
        return (GlideOptions)super.W0(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions v(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions)super.v(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions X0(boolean b) {
        // Takes one boolean and forwards it unchanged to X0. W0 above follows the same pattern
        // with its isRequired flag.
        return (GlideOptions)super.X0(b);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions w(@IntRange(from = 0L,to = 100L) int value) {
        return (GlideOptions)super.w(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions x(@DrawableRes int resourceId) {
        return (GlideOptions)super.x(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions y(@Nullable Drawable drawable) {
        return (GlideOptions)super.y(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions z(@DrawableRes int resourceId) {
        return (GlideOptions)super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions A(@Nullable Drawable drawable) {
        return (GlideOptions)super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions B() {
        return (GlideOptions)super.B();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions C(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions)super.C(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions D(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideOptions)super.D(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideOptions q0() {
        // q0 and k have no @CheckResult, so lint does not warn when their return value is ignored,
        // unlike the other overrides.
        return (GlideOptions)super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions r0(boolean clone) {
        // The boolean parameter named clone is forwarded to r0 as is. This override adds nothing
        // beyond the cast.
        return (GlideOptions)super.r0(clone);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions s0() {
        return (GlideOptions)super.s0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions t0() {
        return (GlideOptions)super.t0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions u0() {
        return (GlideOptions)super.u0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions v0() {
        return (GlideOptions)super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions x0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.x0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions z0(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Same type pairing as S0: Class<Y> and Transformation<Y> must agree at compile time.
        return (GlideOptions)super.z0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions A0(int size) {
        return (GlideOptions)super.A0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions B0(int width, int height) {
        return (GlideOptions)super.B0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions C0(@DrawableRes int resourceId) {
        return (GlideOptions)super.C0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions D0(@Nullable Drawable drawable) {
        return (GlideOptions)super.D0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions j(@NonNull BaseRequestOptions<?> value) {
        // Accepts any BaseRequestOptions, including options from another subclass, and the merged
        // result is still cast to GlideOptions.
        return (GlideOptions)super.j(value);
    }

    @Override
    @NonNull
    public GlideOptions k() {
        // Called last when each cached instance is built in the static factories above, always
        // after the one setter that defines that instance.
        return (GlideOptions)super.k();
    }
}

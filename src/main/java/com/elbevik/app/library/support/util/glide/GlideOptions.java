/*
 * Extends RequestOptions so that every chainable setter returns GlideOptions rather than the base
 * type, and callers can chain without casting. The static *Of and *Transform methods are shortcuts
 * that start a new GlideOptions and apply a single setter. Six of them instead keep one instance
 * in a public static field: it is built on the first call by one setter followed by autoClone(), and that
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
    public static GlideOptions centerCropOptions;
    public static GlideOptions centerInsideOptions;
    public static GlideOptions circleCropOptions;
    public static GlideOptions fitCenterOptions;
    public static GlideOptions noAnimationOptions;
    public static GlideOptions noTransformOptions;

    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike the cached factories, this and every other *Of shortcut allocates a new instance
        // on each call, so two calls never return the same object.
        return (new GlideOptions()).transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return (new GlideOptions()).priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        // The first call stores centerCrop().autoClone() here. Every later call returns that stored object, so all
        // callers share one instance.
        if (centerCropOptions == null) {
            centerCropOptions = (new GlideOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            // Same caching rule as centerCropTransform, built with centerInside().autoClone().
            centerInsideOptions = (new GlideOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull Key signature) {
        // Takes a signature Key and passes it to signature. The other diskCacheStrategyOf overload takes
        // a DiskCacheStrategy and uses diskCacheStrategy, and Java chooses between them by the argument's static
        // type.
        return (new GlideOptions()).signature(signature);
    }

    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            // Cached the same way, built with fitCenter().autoClone().
            fitCenterOptions = (new GlideOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        // The FloatRange annotation documents 0.0 to 1.0 inclusive. Lint checks constant arguments
        // against it, but this method adds no runtime check.
        return (new GlideOptions()).sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean value) {
        return (new GlideOptions()).skipMemoryCache(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        if (noAnimationOptions == null) {
            // Cached from dontAnimate().autoClone(). dontAnimate() is also the step GlideImageUtils applies first in the
            // RequestOptions it builds for itself.
            noAnimationOptions = (new GlideOptions()).dontAnimate().autoClone();
        }

        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Class<?> resourceClass) {
        // Takes a Class and passes it to decode. It shares the encodeFormatOf name with the
        // Bitmap.CompressFormat overload, which passes its argument to encodeFormat instead.
        return (new GlideOptions()).decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static GlideOptions networkTimeoutOf(@IntRange(from = 0L) int value) {
        // IntRange starts at 0 and has no upper bound; negative values are not checked here.
        return (new GlideOptions()).timeout(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return (new GlideOptions()).diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return (new GlideOptions()).downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new GlideOptions()).encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0L,to = 100L) int value) {
        // IntRange documents 0 to 100 inclusive for the value passed to encodeQuality.
        return (new GlideOptions()).encodeQuality(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int value) {
        // errorOf has two overloads: a drawable resource id goes to error(int), and a possibly null
        // Drawable goes to error(Drawable).
        return (new GlideOptions()).error(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable value) {
        return (new GlideOptions()).error(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        if (noTransformOptions == null) {
            // Cached the same way, built with dontTransform().autoClone().
            noTransformOptions = (new GlideOptions()).dontTransform().autoClone();
        }

        return noTransformOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull DecodeFormat format) {
        return (new GlideOptions()).format(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0L) long value) {
        // The value must be 0 or more according to its IntRange. Because it is a long, values
        // beyond the int range are passed through to frame unchanged.
        return (new GlideOptions()).frame(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // Cached the same way, built with circleCrop().autoClone().
            circleCropOptions = (new GlideOptions()).circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        // The shared type parameter T ties the value's type to the Option's type, so a mismatched
        // pair fails to compile.
        return (new GlideOptions()).set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions sizeOf(int value) {
        // Passes one int to override(int), whereas overrideOf passes separate width and height values to override(int, int).
        return (new GlideOptions()).override(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int width, int height) {
        return (new GlideOptions()).override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int value) {
        // placeholderOf mirrors errorOf: a resource id goes to placeholder(int), and a nullable Drawable goes to
        // placeholder(Drawable).
        return (new GlideOptions()).placeholder(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable value) {
        return (new GlideOptions()).placeholder(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority value) {
        // Every override below returns super's result cast to GlideOptions. The cast works only
        // when the superclass returns this object or another object of the same runtime class; a
        // plain RequestOptions result would throw ClassCastException at the call site.
        return (GlideOptions)super.priority(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions)super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions)super.set(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions)super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions)super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions)super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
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
    public GlideOptions skipMemoryCache(boolean value) {
        return (GlideOptions)super.skipMemoryCache(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions)super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions)super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions)super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions timeout(@IntRange(from = 0L) int value) {
        return (GlideOptions)super.timeout(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions)super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // The Class and the Transformation share the type Y, so the compiler rejects a
        // transformation meant for a different resource class.
        return (GlideOptions)super.transform(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions)super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> ... transformations) {
        // An instance method annotated @SafeVarargs must be final or private, which is why transform(Transformation...) and
        // transforms are final while the other overrides are not.
        return (GlideOptions)super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions)super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap> ... transformations) {
        // Marked @Deprecated, so calls to transforms made through a GlideOptions reference produce a
        // deprecation warning.
        return (GlideOptions)super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean isRequired) {
        return (GlideOptions)super.useAnimationPool(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions)super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean b) {
        // Takes one boolean and forwards it unchanged to useUnlimitedSourceGeneratorsPool. useAnimationPool above follows the same pattern
        // with its isRequired flag.
        return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(b);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(from = 0L,to = 100L) int value) {
        return (GlideOptions)super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions)super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions)super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions)super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions)super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions)super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions)super.format(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideOptions)super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // lock and autoClone have no @CheckResult, so lint does not warn when their return value is ignored,
        // unlike the other overrides.
        return (GlideOptions)super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean clone) {
        // The boolean parameter named clone is forwarded to onlyRetrieveFromCache as is. This override adds nothing
        // beyond the cast.
        return (GlideOptions)super.onlyRetrieveFromCache(clone);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions)super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Same type pairing as transform(Class, Transformation): Class<Y> and Transformation<Y> must agree at compile time.
        return (GlideOptions)super.optionalTransform(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int size) {
        return (GlideOptions)super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions)super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> value) {
        // Accepts any BaseRequestOptions, including options from another subclass, and the merged
        // result is still cast to GlideOptions.
        return (GlideOptions)super.apply(value);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Called last when each cached instance is built in the static factories above, always
        // after the one setter that defines that instance.
        return (GlideOptions)super.autoClone();
    }
}

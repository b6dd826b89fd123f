/*
 * Abstract supertype that declares no fields or methods.
 */
package com.elbevik.android.app.base.cache;

public abstract class CacheEntryBase {
}

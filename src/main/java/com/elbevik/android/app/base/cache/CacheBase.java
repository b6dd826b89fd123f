/*
 * Empty abstract supertype with no members of its own.
 */
package com.elbevik.android.app.base.cache;

public abstract class CacheBase {
}

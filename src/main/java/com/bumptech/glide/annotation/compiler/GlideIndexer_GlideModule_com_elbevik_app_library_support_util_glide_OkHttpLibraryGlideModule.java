/*
 * Lists OkHttpLibraryGlideModule in an @Index annotation so that Glide's annotation processing can
 * find it.
 */
package com.bumptech.glide.annotation.compiler;

@Index(modules = "com.elbevik.app.library.support.util.glide.OkHttpLibraryGlideModule")
public class GlideIndexer_GlideModule_com_elbevik_app_library_support_util_glide_OkHttpLibraryGlideModule {
}

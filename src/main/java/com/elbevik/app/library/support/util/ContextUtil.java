/*
 * Keeps the Application passed to init in a static field for use across the process.
 */
package com.elbevik.app.library.support.util;

import android.app.Application;

/**
 * 全局 Context
 */
public class ContextUtil {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}

/*
 * Holds one process-wide map of CustomInterface listeners keyed by string, and builds it lazily
 * through a holder class.
 */
package com.cmic.sso.sdk.utils.rglistener;

import java.util.HashMap;

public class RegistListener {
    public HashMap<String, CustomInterface> listeners;
    public HashMap<String, CustomInterface> listeners1;

    /**
     * The JVM initializes this nested class only on first access, so the instance is built once,
     * thread-safely, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final RegistListener instance = new RegistListener();
    }

    private RegistListener() {
        this.listeners = new HashMap();
        this.listeners1 = new HashMap();
    }

    public void init() {
    }

    public static RegistListener getInstance() {
        return RegistListener.InstanceHolder.instance;
    }

    /**
     * Putting the same key again replaces the earlier listener.
     */
    public void putListener(String key, CustomInterface listener) {
        this.listeners.put(key, listener);
    }

    public HashMap<String, CustomInterface> getListeners() {
        return this.listeners;
    }
}

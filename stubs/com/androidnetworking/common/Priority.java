/* Stands in for Fast Android Networking's Priority (library not served): queued requests with a higher priority run first. */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}

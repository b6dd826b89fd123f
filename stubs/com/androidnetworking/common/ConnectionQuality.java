/* Stands in for Fast Android Networking's ConnectionQuality (library not served): the bandwidth class measured from finished requests. */
package com.androidnetworking.common;

public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}

/*
 * Turns a hex string of up to 16 digits into the 64-bit pattern it spells, including patterns
 * above Long.MAX_VALUE, which come back as negative longs.
 */
package com.google.android.gms.common.util;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@VisibleForTesting
public class NumberUtils {

    /**
     * Parses a hex string of at most 16 characters into a long; a full 16-character string is
     * parsed in two 32-bit halves.
     */
    @RecentlyNonNull
    @KeepForSdk
    public static long parseHexLong(@RecentlyNonNull String hexString) {
        if (hexString.length() > 16) {
            throw new NumberFormatException(
                    new StringBuilder(37 + String.valueOf(hexString).length())
                            .append("Invalid input: ")
                            .append(hexString)
                            .append(" exceeds 16 characters")
                            .toString());
        }

        // Long.parseLong rejects "ffffffffffffffff" as out of range, but each 8-digit half parses
        // to at most 0xffffffff. Shifting the high half left by 32 and OR-ing in the low half
        // gives -1L.
        if (hexString.length() == 16) {
            return (Long.parseLong(hexString.substring(8), 16)
                    | (Long.parseLong(hexString.substring(0, 8), 16) << 32));
        }
        // An empty string reaches this call and throws NumberFormatException.
        return Long.parseLong(hexString, 16);
    }
}

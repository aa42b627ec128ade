/*
 * Holds one fixed int identifier for a text resource, set once at class initialization.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer;

public final class R$string {
    public static final int ayp_null_time;

    private R$string() {
    }

    static {
        ayp_null_time = 2131886256;
    }
}

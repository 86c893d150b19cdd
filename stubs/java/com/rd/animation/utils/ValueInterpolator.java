// Stand-in for the video SDK (com.rd): linear interpolation.
package com.rd.animation.utils;

public final class ValueInterpolator {
    private ValueInterpolator() {
    }

    public static float lerp(float a, float b, float t) { return a + (b - a) * t; }
}

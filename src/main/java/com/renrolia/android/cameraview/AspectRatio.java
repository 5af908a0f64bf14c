package com.renrolia.android.cameraview;

/**
 * A width to height ratio kept in lowest terms, so 1920:1080 and 16:9 are the same ratio.
 */
public class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * e.g. of(1920, 1080): gcd 120 gives 16:9, so equal ratios meet in equals and hashCode.
     */
    public static AspectRatio of(int x, int y) {
        int divisor = gcd(x, y);
        return new AspectRatio(x / divisor, y / divisor);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int rest = a % b;
            a = b;
            b = rest;
        }
        return a;
    }

    float toFloat() {
        return (float) x / y;
    }

    /**
     * The same ratio turned by 90 degrees, e.g. 9:16 for 16:9.
     */
    AspectRatio inverse() {
        // Swapping keeps lowest terms; no new reduction needed.
        return new AspectRatio(y, x);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) o;
        return x == ratio.x && y == ratio.y;
    }

    @Override
    public int hashCode() {
        // e.g. 16:9 hashes to 31 * 16 + 9 = 505.
        return 31 * x + y;
    }
}

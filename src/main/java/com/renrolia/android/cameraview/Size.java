package com.renrolia.android.cameraview;

/**
 * Width and height of a camera preview or picture, in pixels. Sizes sort by area.
 */
class Size implements Comparable<Size> {

    private final int width;
    private final int height;

    Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    @Override
    public int compareTo(Size another) {
        // Multiplies in long to avoid int overflow. Sizes of equal area compare as equal.
        return Long.compare((long) width * height, (long) another.width * another.height);
    }
}

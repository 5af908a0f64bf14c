/*
 * Holds a pixel rectangle in public int fields that callers may read directly or through the
 * getters and setters. area multiplies width by height.
 */
package com.renrolia.mobbscan.tools;

/**
 * A rectangle in image pixels: top left corner (x, y) and its size.
 */
public class Rect {

    public int x;
    public int y;
    public int width;
    public int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The values are truncated to whole pixels.
     */
    public Rect(double x, double y, double width, double height) {
        // The int casts truncate toward zero, so (2.9, -1.7, 10.5, 4.0) becomes (2, -1, 10, 4).
        this((int) x, (int) y, (int) width, (int) height);
    }

    public int area() {
        // No sign check is made, so a 4 by -3 rectangle gives an area of -12.
        return width * height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

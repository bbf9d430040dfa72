// Stand-in for the ads SDK, which is not served here: an ad slot's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    // The standard 320x50 banner.
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    // A slot of width x height dp.
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // The width in dp.
    public int getWidth() { return width; }

    // The height in dp.
    public int getHeight() { return height; }
}

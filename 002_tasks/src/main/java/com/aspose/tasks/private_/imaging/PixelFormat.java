/*
 * Describes a decoded pixel by a color space code and a total bit count. The only way to build one
 * is the static factories, which multiply the per-channel depth by the channel count. Two formats
 * are equal when both numbers match, so calling a factory again gives a format equal to the first,
 * with no need to share instances.
 */
package com.aspose.tasks.private_.imaging;

/**
 * The layout of one pixel of decoded image data: its color space and how many bits it takes.
 * Color spaces: 0 gray, 1 RGB, 2 BGR, 3 YCbCr, 4 CMYK, 5 YCCK.
 */
public final class PixelFormat {
    private final int colorSpace;
    private final int bitsPerPixel;

    private PixelFormat(int colorSpace, int bitsPerPixel) {
        this.colorSpace = colorSpace;
        this.bitsPerPixel = bitsPerPixel;
    }

    public static PixelFormat gray(int bitsPerChannel) {
        return new PixelFormat(0, bitsPerChannel);
    }

    public static PixelFormat rgb(int bitsPerChannel) {
        // Three channels, so rgb(8) gives 24 bits per pixel and rgb(16) gives 48.
        return new PixelFormat(1, 3 * bitsPerChannel);
    }

    public static PixelFormat yCbCr(int bitsPerChannel) {
        return new PixelFormat(3, 3 * bitsPerChannel);
    }

    public static PixelFormat cmyk(int bitsPerChannel) {
        return new PixelFormat(4, 4 * bitsPerChannel);
    }

    public static PixelFormat ycck(int bitsPerChannel) {
        return new PixelFormat(5, 4 * bitsPerChannel);
    }

    public static PixelFormat getRgb() {
        return rgb(8);
    }

    public static PixelFormat getCmyk() {
        return cmyk(8);
    }

    public static PixelFormat getYcck() {
        return ycck(8);
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getBytesPerPixel() {
        // Rounds up to whole bytes: 24 bits give 3, gray(1) gives (1 + 7) / 8 = 1, and rgb(12) has
        // 36 bits, which gives 5 bytes.
        return (bitsPerPixel + 7) / 8;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof PixelFormat && ((PixelFormat) object).colorSpace == colorSpace
                && ((PixelFormat) object).bitsPerPixel == bitsPerPixel;
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal formats give the same sum; color space 1 with 24 bits hashes
        // to 88.
        return colorSpace * 64 + bitsPerPixel;
    }

    @Override
    public String toString() {
        String[] names = {"Gray", "Rgb", "Bgr", "YCbCr", "Cmyk", "Ycck"};
        // Known codes print their name followed by the bit count, as Rgb24; any other code prints
        // as a number, so code 7 with 32 bits prints as 732.
        return (colorSpace >= 0 && colorSpace < names.length ? names[colorSpace] : String.valueOf(colorSpace))
                + bitsPerPixel;
    }
}

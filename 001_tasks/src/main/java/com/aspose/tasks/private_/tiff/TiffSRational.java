/*
 * An immutable value pair; the no-argument form gives 0/0. Neither part is checked, and toString
 * prints them unreduced, so 6/8 prints as "6/8".
 */
package com.aspose.tasks.private_.tiff;

/**
 * A TIFF SRATIONAL: two signed 32-bit integers, a numerator over a denominator.
 */
public final class TiffSRational {
    private final int numerator;
    private final int denominator;

    public TiffSRational() {
        this(0, 0);
    }

    public TiffSRational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}

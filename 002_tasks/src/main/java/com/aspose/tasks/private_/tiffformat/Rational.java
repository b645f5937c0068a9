/*
 * Holds a TIFF RATIONAL as two longs kept in the unsigned 32-bit range, with value equality, a
 * float view and a numerator/denominator text form.
 */
package com.aspose.tasks.private_.tiffformat;

/**
 * A TIFF RATIONAL: two unsigned 32-bit integers, a numerator over a denominator.
 */
public final class Rational {
	private final long numerator;
	private final long denominator;

	public Rational(long numerator, long denominator) {
		// Masking keeps only the low 32 bits, so new Rational(-1, 2) stores 4294967295/2.
		this.numerator = numerator & 0xFFFFFFFFL;
		this.denominator = denominator & 0xFFFFFFFFL;
	}

	/** Zero over zero, the value of an unset rational. */
	public Rational() {
		this(0L, 0L);
	}

	/** A whole number: value over 1. */
	public Rational(long value) {
		this(value, 1L);
	}

	public long getNumerator() {
		return numerator;
	}

	public long getDenominator() {
		return denominator;
	}

	/** The value as a float; 0 where the denominator is 0. */
	public float floatValue() {
		// The numerator is cast to float before dividing, so 1/3 gives 0.33333334f rather than an
		// integer 0.
		return denominator == 0 ? 0f : (float) numerator / denominator;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Rational))
			return false;
		Rational other = (Rational) obj;
		// Compares the stored parts as they are, so 1/2 and 2/4 are not equal; hashCode follows
		// the same parts.
		return numerator == other.numerator && denominator == other.denominator;
	}

	@Override
	public int hashCode() {
		return (int) (numerator * 31 + denominator);
	}

	@Override
	public String toString() {
		return numerator + "/" + denominator;
	}
}

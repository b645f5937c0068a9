/*
 * Bit flags passed to CultureInfo.getCultures; they combine with |, and ALL_CULTURES sets all
 * three.
 */
package com.aspose.tasks.private_.globalization;

/**
 * Which cultures CultureInfo.getCultures lists, as flags.
 */
public final class CultureTypes {
	/** Cultures of a language only, with no region. */
	public static final int NEUTRAL_CULTURES = 1;

	/** Cultures of a language and a region. */
	public static final int SPECIFIC_CULTURES = 2;

	/** The cultures the platform has. */
	public static final int INSTALLED_WIN32_CULTURES = 4;

	/**
	 * Includes the installed flag, which on its own already lists every culture.
	 */
	public static final int ALL_CULTURES = NEUTRAL_CULTURES | SPECIFIC_CULTURES | INSTALLED_WIN32_CULTURES;

	private CultureTypes() {
	}
}

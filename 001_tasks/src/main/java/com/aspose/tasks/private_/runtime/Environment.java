/*
 * Reports two facts about the running JVM: the line separator, and a Platform chosen from the
 * os.name system property. Each call to getPlatform reads the property again and builds a new
 * Platform, so callers should compare ids rather than instances.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Facts about the environment the program runs in.
 */
public final class Environment {
	private Environment() {
	}

	/**
	 * Gives the text that ends a line on this platform.
	 */
	public static String getNewLine() {
		return System.lineSeparator();
	}

	/**
	 * Gives the platform the program runs on.
	 */
	public static Platform getPlatform() {
		// When os.name is missing, the empty string matches neither prefix, so the result is UNIX.
		// Lower-casing with Locale.ROOT keeps the prefix test independent of the default locale.
		String name = System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT);
		if (name.startsWith("windows")) {
			return new Platform(Platform.WINDOWS);
		}
		if (name.startsWith("mac")) {
			return new Platform(Platform.MAC_OS);
		}
		return new Platform(Platform.UNIX);
	}

	/**
	 * A platform, told by its number: 2 Windows, 4 Unix, 6 Mac OS.
	 */
	public static final class Platform {
		static final int WINDOWS = 2;
		static final int UNIX = 4;
		static final int MAC_OS = 6;

		private final int id;

		Platform(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}

package com.aspose.tasks.private_.diagnostics;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;

import java.util.logging.Logger;

/**
 * Checks of what the code takes for granted, and the log of what went wrong but was passed over.
 */
public final class Check {
	private static final Logger LOG = Logger.getLogger(Check.class.getName());

	private Check() {
	}

	/**
	 * @throws InvalidOperationException where the condition does not hold
	 */
	public static void isTrue(boolean condition) {
		if (!condition) {
			throw new InvalidOperationException();
		}
	}

	/**
	 * @throws InvalidOperationException with the message, where the condition does not hold
	 */
	public static void isTrue(boolean condition, String message) {
		if (!condition) {
			throw new InvalidOperationException(message);
		}
	}

	/**
	 * @throws ArgumentNullException naming the argument, where its value is null
	 */
	public static void argumentNotNull(Object value, String name) {
		if (value == null) {
			throw new ArgumentNullException(name);
		}
	}

	public static void logError(String message) {
		LOG.severe(message);
	}

	public static void logWarning(String message) {
		LOG.warning(message);
	}
}

/*
 * Gathers assertion, argument-null and logging helpers. Assertions run only when the JVM enables
 * them, argument checks always run, and log calls go to a logger named after this class.
 */
package com.aspose.tasks.private_.diagnostics;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.logging.Logger;

/**
 * Checks of what the code takes for granted (assertions, as in a debug build), of arguments, and the log of what
 * went wrong but was passed over.
 */
public final class Check {
	private static final Logger LOG = Logger.getLogger(Check.class.getName());

	private Check() {
	}

	/**
	 * Asserts the condition: with assertions on (java -ea), a condition that does not hold throws AssertionError.
	 */
	public static void isTrue(boolean condition) {
		// With assertions off this does nothing, but the caller has still evaluated the condition
		// before the call.
		assert condition;
	}

	/**
	 * Asserts the condition: with assertions on (java -ea), a condition that does not hold throws AssertionError
	 * with the message.
	 */
	public static void isTrue(boolean condition, String message) {
		assert condition : message;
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
		// Logged at SEVERE; nothing is thrown and the caller carries on.
		LOG.severe(message);
	}

	public static void logWarning(String message) {
		// Logged at WARNING.
		LOG.warning(message);
	}
}

package com.aspose.tasks;

interface MessageLogger
{
	/**
	 * Reporting error message
	 * @param level logging level
	 * @param message text message
	 */
	void log(int level, String message);

	/**
	 * Reporting error message
	 * @param level logging level
	 * @param format format message
	 * @param arg first format message argument
	 */
	void log(int level, String format, Object arg);

	/**
	 * Reporting error message
	 * @param level logging level
	 * @param format format message
	 * @param arg0 first format message argument
	 * @param arg1 second format message argument
	 */
	void log(int level, String format, Object arg0, Object arg1);

	/**
	 * Reporting error message
	 * @param level logging level
	 * @param format format message
	 * @param args format args
	 */
	void log(int level, String format, Object... args);
}

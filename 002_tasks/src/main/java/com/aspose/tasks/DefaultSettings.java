/*
 * Holds static settings shared by the whole process; reset restores defaultValue 48, enabled true
 * and mode 0, and also runs once when the class loads.
 */
package com.aspose.tasks;

class DefaultSettings
{
	/*internal*/ static int mode;

	private static int defaultValue;

	private static boolean enabled;

	static
	{
		DefaultSettings.reset();
	}

	/*internal*/ static void reset()
	{
		DefaultSettings.defaultValue = 48;
		DefaultSettings.enabled = true;
		DefaultSettings.mode = 0;
	}

	/*internal*/ static void setDefaultValue(int value)
	{
		DefaultSettings.defaultValue = value;
	}

	/*internal*/ static void setEnabled(boolean value)
	{
		DefaultSettings.enabled = value;
	}
}

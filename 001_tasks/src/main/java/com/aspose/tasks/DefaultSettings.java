/*
 * Holds static defaults that the static initializer and resetDefaults set to 48, enabled, and a
 * counter of zero. The setters change the two private values, and counter can be modified directly
 * within the package.
 */
package com.aspose.tasks;

class DefaultSettings
{
	private static int defaultValue;

	static
	{
		resetDefaults();
	}

	static void resetDefaults()
	{
		defaultValue = 48;
		enabled = true;
		counter = 0;
	}

	static void setDefaultValue(int value)
	{
		defaultValue = value;
	}

	private static boolean enabled;

	static void setEnabled(boolean value)
	{
		enabled = value;
	}

	static int counter;


}

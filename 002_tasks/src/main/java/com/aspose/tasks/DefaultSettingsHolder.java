/*
 * Keeps one shared IndexTables, built once at class load and returned by getSettings.
 */
package com.aspose.tasks;

class DefaultSettingsHolder
{
	private static final IndexTables settings = new IndexTables(new int[] {
		0x02400029
		}, new int[] {
		}, new int[] {
		});

public static IndexTables getSettings ()
	{
		return settings;
	}

}

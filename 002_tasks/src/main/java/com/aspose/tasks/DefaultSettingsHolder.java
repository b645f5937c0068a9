package com.aspose.tasks;

class DefaultSettingsHolder
{
	private static final ArrayTriple settings = new ArrayTriple(new int[] {
		0x02400029
		}, new int[] {
		}, new int[] {
		});

public static ArrayTriple getSettings ()
	{
		return settings;
	}

}

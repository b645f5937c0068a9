package com.aspose.tasks;

class StringTable
{
	private final static String[] names =
	{
		qc0.a(new byte[]{}),
		qc0.a(new byte[]{}),
		qc0.a(new byte[]{}),
		qc0.a(new byte[]{}),
		qc0.a(new byte[]{})
	};

	static String getName(int index)
	{
		return names[index];
	}
}

package com.aspose.tasks;

class IndexResolver
{
	static int resolveIndex(int index)
	{
		if (index == 0)
		{
			return com.aspose.tasks.private_.calendar.CharsetProvider.getInstance().getSettings().getDefaultIndex();
		}

		return 0 + index - 1;
	}
}

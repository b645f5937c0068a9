package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;

class ValueMapper {
	static int mapValue(int checkedParam) {

		switch (checkedParam) {
		case 0:
			return CharsetProvider.getInstance().getSettings().getHoursPerYear();
		case 1:
			return 0;
		case 2:
			return 2;
		case 3:
			return 1;
		default:
			return CharsetProvider.getInstance().getSettings().getHoursPerYear();
		}

	}
}

package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.StringUtil;

class AmPmMarkerProvider extends RangeHolder
{
    private final int mode;
    private final boolean withMarker;

    AmPmMarkerProvider(int mode, boolean withMarker)
    {
        this.mode = mode;
        this.withMarker = withMarker;
    }

    @Override String formatValue(DateTimeValue m)
    {
        String marker;
        switch (mode)
        {
        case 1:
            marker = m.getHour() <= 12 ? StringHelper.decode(new byte[] {}
            ) : StringHelper.decode(new byte[] {});
			break;

		case 2:
			marker = m.getHour() <= 12
					? StringHelper.decode(new byte[] { 58 }
			)
					: StringHelper.decode(new byte[] { 43 }
			);
			break;

		default:
			marker = m.getHour() <= 12
					? CharsetProvider.getCurrent().getFormat().getAmMarker()
					: CharsetProvider.getCurrent().getFormat().getPmMarker();
			break;
		}

		if (withMarker)
		{
			marker = StringUtil.convertCase(marker);
		}

		return marker;
	}
}

/*
 * Picks a morning or afternoon marker for a date-time value from its hour. Modes 1 and 2 each
 * choose between a fixed pair of strings, and any other mode uses the current culture's AM or PM
 * designator. When withMarker is set, the chosen marker is lower-cased.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class AmPmMarkerProvider extends DateFormatter2
{
    private final int mode;
    private final boolean withMarker;

    AmPmMarkerProvider(int mode, boolean withMarker)
    {
        this.mode = mode;
        this.withMarker = withMarker;
    }

    @Override String format(DateTimeValue m)
    {
        String marker;
        // Hours 0 to 11 take the first string of each pair and hours 12 to 23 the second; for
        // example, hour 11 in the default case gives the AM designator.
        switch (mode)
        {
        case 1:
            marker = m.getHour() < 12 ? StringDecoder.decode(new byte[] {}
            ) : StringDecoder.decode(new byte[] {});
			break;

		case 2:
			marker = m.getHour() < 12
					? StringDecoder.decode(new byte[] { 58 }
			)
					: StringDecoder.decode(new byte[] { 43 }
			);
			break;

		default:
			marker = m.getHour() < 12
					? CultureInfo.getCurrentCulture().getDateTimeFormat().getAmDesignator()
					: CultureInfo.getCurrentCulture().getDateTimeFormat().getPmDesignator();
			break;
		}

		if (withMarker)
		{
			marker = StringUtil.toLower(marker);
		}

		return marker;
	}
}

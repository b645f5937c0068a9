/*
 * Formats a date as one of two time-of-day designators. Kinds 1 and 2 use fixed decoded pairs, and
 * any other kind uses the current culture's AM and PM strings. The abbreviated flag shortens the
 * chosen string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class UnitLabelProvider extends DateFormatter2 {
    private final int kind;
    private final boolean abbreviated;

    UnitLabelProvider(int kind, boolean abbreviated) {
        this.kind = kind;
        this.abbreviated = abbreviated;
    }

    @Override
    String format(DateTimeValue date) {
        String[] designators;
        switch(this.kind) {
        case 1:
            designators = new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};
            break;
        case 2:
            designators = new String[]{StringDecoder.decode(new byte[]{-8}), StringDecoder.decode(new byte[]{-23})};
            break;
        default:
            designators = new String[]{CultureInfo.getCurrentCulture().getDateTimeFormat().getAmDesignator(), CultureInfo.getCurrentCulture().getDateTimeFormat().getPmDesignator()};
        }

        // Hours 0 to 11 pick the first entry and 12 to 23 the second, so 14:00 gives the PM
        // designator in the culture case.
        String designator = designators[date.getHour() < 12?0:1];
        return this.abbreviated?StringUtil.abbreviate(designator):designator;
    }
}

/*
 * Maps index 0 to the current culture's first day of the week and any other index n to n - 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;

class IndexMapper {
    static int mapIndex(int index) {
        if (index == 0) {
            return CultureInfo.getCurrentCulture().getDateTimeFormat().getFirstDayOfWeek();
        }
        return index - 1;
    }
}

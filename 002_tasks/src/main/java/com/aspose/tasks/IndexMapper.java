package com.aspose.tasks;

class IndexMapper {
    static int mapIndex(int index) {
        if (index == 0) {
            return com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getDateTimeFormat().getFirstDayOfWeek();
        }
        return index - 1;
    }
}

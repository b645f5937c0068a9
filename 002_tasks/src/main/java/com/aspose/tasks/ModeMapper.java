package com.aspose.tasks;

class ModeMapper {
    static int mapMode(int value) {
        switch (value) {
            case 0:
                return com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getDateTimeFormat().getCalendarWeekRule();
        }
    }
}

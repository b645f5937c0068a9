/*
 * Schedule host that also exposes the SaveOptions used when saving it.
 */
package com.aspose.tasks;

interface SaveableScheduleHost extends ScheduleHost {
    SaveOptions getSaveOptions();
}

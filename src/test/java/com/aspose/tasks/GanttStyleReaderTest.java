/*
 * Feeds one 200-byte record with 2 at offset 30 and 5 at offset 38 to three progress-line readers,
 * checks that each view takes them as the weekly week number and the monthly month number, then
 * writes one view back and expects the same two bytes.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.Dictionary;
import org.junit.jupiter.api.Test;

/** Progress lines with a monthly first/last recurrence: the month number is at 38, the weekly week number at 30 (read and written). */
class GanttStyleReaderTest {
    @Test
    void readsMonthNumberAt38() {
        byte[] b = new byte[200];
        b[30] = 2;
        b[38] = 5;
        GanttChartView v1 = new GanttChartView(), v2 = new GanttChartView(), v3 = new GanttChartView();
        // Each reader needs its view and a lookup table set before readProgressLines is called;
        // the tables are empty here.
        GanttStyleReader2 r1 = new GanttStyleReader2(null);
        r1.setFontCache(new Dictionary<>());
        r1.setChartView(v1);
        r1.readProgressLines(new ByteSlice(b));
        GanttChartViewReader r2 = new GanttChartViewReader(null);
        r2.setCategoryMap(new Dictionary<>());
        r2.setChartView(v2);
        r2.readProgressLines(b);
        ChartRecordLoader r3 = new ChartRecordLoader(null);
        r3.setTimescale(new FontTable());
        r3.setChartView(v3);
        r3.readProgressLines(new ByteSlice(b));
        for (GanttChartView v : new GanttChartView[] {v1, v2, v3}) {
            assertEquals(5, v.getProgressLines().getRecurringInterval().getMonthlyFirstLastMonthNumber());
            assertEquals(2, v.getProgressLines().getRecurringInterval().getWeeklyWeekNumber());
        }
        GanttChartViewWriter w = new GanttChartViewWriter(null);
        w.setChartView(v2);
        w.setCategoryMap(new Dictionary<>());
        // A font is given to the progress lines before they are written back.
        v2.getProgressLines().setFont(new FontDescriptor("a", 8f));
        byte[] out = new byte[200];
        // The writer fills a fresh zero array, so offsets 30 and 38 can only hold values it put
        // there.
        w.writeProgressLines(out);
        assertEquals(2, out[30]);
        assertEquals(5, out[38]);
    }
}

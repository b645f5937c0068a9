/*
 * Reads a list of XML records into ElapsedTimeCalculator entries, then pushes one entry's figures
 * into the project's per-day, per-week and per-month settings. readItem parses every source record
 * and appends each entry to the results list. Only after that loop does it call needsCompat.
 * needsCompat picks the entry whose id matches the project calendar's uid, or the first entry when
 * the project has no calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarUpdater extends AbstractValueReader<Object> {
    private final AssignmentList<XmlElement> sources;
    /**
     * Created once in the constructor and only appended to, so entries from repeated readItem
     * calls accumulate.
     */
    private final ItemList<ElapsedTimeCalculator> results;

    public CalendarUpdater(Project project, ExpressionBuilder resource, AssignmentList<XmlElement> sources) {
        super(project, resource, 32768L);
        this.results = new ItemList<ElapsedTimeCalculator>();
        this.sources = sources;
    }

    @Override
    public Object readItem(XmlElement record, Object userClass) {
        Iterator iterator = this.sources.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement record1 = (XmlElement) iterator.next();
                ElapsedTimeCalculator result = new ElapsedTimeCalculator();
                // The count is parsed without an emptiness check, while each hour field below is
                // set only when its text is non-empty; otherwise the calculator keeps its own
                // value.
                result.setCount(TextValueHelper.parseInt(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setUnitHours(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setTotalHours(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setStartHours(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtil.isNullOrEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setFinishHours(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                this.results.addItem(result);
            }
        } finally {
            // Runs even when parsing throws, so a closable iterator is always disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        needsCompat();

        // The passed object is returned unchanged; this reader's effect is on the project and the
        // results list.
        return userClass;
    }

    private void needsCompat() {
        if (getProject().get(Prj.CALENDAR.Clone()) != null) {
            ElapsedTimeCalculator res =  TaskHelper.findEntryById(getProject().get(Prj.CALENDAR.Clone()).getUid(), results);
            // With a calendar but no matching entry, the project is left unchanged; there is no
            // fallback to the first entry.
            if (res == null) return;

            getProject().set(Prj.MINUTES_PER_DAY.Clone(), res.getUnitMinutes());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), res.getStartMinutes());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), res.calculateCount());
        } else {
            // No records were read, so no settings are touched.
            if (results.size() <= 0) return;
            ElapsedTimeCalculator intervalCalculator = results.get(0);

            getProject().set(Prj.MINUTES_PER_DAY.Clone(), intervalCalculator.getUnitMinutes());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), intervalCalculator.getStartMinutes());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), intervalCalculator.calculateCount());
        }
    }
}

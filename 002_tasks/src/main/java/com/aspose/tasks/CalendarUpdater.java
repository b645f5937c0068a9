package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.types.TypeUtil;
import com.aspose.tasks.private_.records.MppRecord;

import java.util.Iterator;

class CalendarUpdater extends AbstractValueReader<Object> {
    private final ItemIterable<MppRecord> sources;
    private final ItemList<WorkIntervalCalculator> results;

    public CalendarUpdater(Project project, ProjectHandle resource, ItemIterable<MppRecord> sources) {
        super(project, resource, 32768L);
        this.results = new ItemList<WorkIntervalCalculator>();
        this.sources = sources;
    }

    @Override
    public Object process(MppRecord record, Object userClass) {
        Iterator iterator = this.sources.iterator();
        try {
            while (iterator.hasNext()) {
                MppRecord record1 = (MppRecord) iterator.next();
                WorkIntervalCalculator result = new WorkIntervalCalculator();
                result.setIntervalCount(TextValueHelper.parseInt(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtils.isEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setIntervalLength(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtils.isEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setTotalWork(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtils.isEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setRemainingWork(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                if (!StringUtils.isEmpty(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))))
                    result.setActualWork(TextValueHelper.parseDouble(TextValueHelper.getText(record1, StringDecoder.decode(new byte[]{}))));
                this.results.addItem(result);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        needsCompat();

        return userClass;
    }

    private void needsCompat() {
        if (getProject().get(Prj.CALENDAR.Clone()) != null) {
            WorkIntervalCalculator res =  TaskHelper.findCalendarByUid(getProject().get(Prj.CALENDAR.Clone()).getUid(), results);
            if (res == null) return;

            getProject().set(Prj.MINUTES_PER_DAY.Clone(), res.getIntervalMinutes());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), res.getRemainingMinutes());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), res.computeIntervals());
        } else {
            if (results.size() <= 0) return;
            WorkIntervalCalculator intervalCalculator = results.get(0);

            getProject().set(Prj.MINUTES_PER_DAY.Clone(), intervalCalculator.getIntervalMinutes());
            getProject().set(Prj.MINUTES_PER_WEEK.Clone(), intervalCalculator.getRemainingMinutes());
            getProject().set(Prj.DAYS_PER_MONTH.Clone(), intervalCalculator.computeIntervals());
        }
    }
}

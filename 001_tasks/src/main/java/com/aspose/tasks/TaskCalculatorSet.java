package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;

final class TaskCalculatorSet extends MppProjectWriter {

    @Override
    protected RowTableWriter createPrimaryCalculator() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new BaselineFieldWriter(getProject(), getPrimaryData()) : new FieldProcessorBase(getProject(), getPrimaryData());
    }

    @Override
    protected RowTableWriter createSecondaryCalculator() {
        return new CalendarWriter2(getProject(), getSecondaryData());
    }

    @Override
    protected RowTableWriter createTertiaryCalculator() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 5 ? new TaskViewSettings(getProject(), getTertiaryData()) : new ResourceDataWriter(getProject(), getTertiaryData());
    }

    @Override
    protected ViewFieldWriter createCostCalculator() {
        DirectoryEntry entry = TypeUtil.as(getEntries().getEntry(costEntryKey), DirectoryEntry.class);
        return new BinaryTableLoader(getProject(), entry);
    }

    // Not supported by this writer.
    @Override
    protected TaskEventListener createUnsupported() {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected RowTableWriter createRollupCalculator() {
        return new TableLayoutWriter(getProject(), getRollupData());
    }

    @Override
    protected RowTableWriter createSummaryCalculator() {
        return new DefaultProjectSettings(getProject(), getSummaryData());
    }

    @Override
    protected RowTableWriter createDurationCalculator() {
        return getProject().getFileInfo().getProjectApplicationInfo() == 4 ? new TaskFieldWriter(getProject(), getDurationData()) : new TaskWriter(getProject(), getDurationData());
    }

    @Override
    protected ViewWriterBase createLinkCalculator() {
        DirectoryEntry entry = TypeUtil.as(getEntries().getEntry(linkEntryKey), DirectoryEntry.class);
        return new ResourceSummaryView(getProject(), entry);
    }

    @Override
    protected void bindFields() {
        setPrimaryEntry((DirectoryEntry) getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
        setSecondaryEntry((DirectoryEntry) getRootStorage().getEntry(StringDecoder.decode(new byte[]{})));
        super.bindFields();
    }

    @Override
    protected void skipStep() {

    }

    @Override
    protected void addFinalStep() {
        addStep(new OutlineCodeWriter2(getProject(), getFinalStepData()));
    }
}

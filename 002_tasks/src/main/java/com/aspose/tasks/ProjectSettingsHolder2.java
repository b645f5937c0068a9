/*
 * Gathers a project's header, options, format, calendar and data-block views from one ScaleMapping
 * and exposes them read-only. The constructor wraps each mapping part in its holder and records
 * whether the start time has entries. It also stores the ids value when the start scale holds key
 * 255853180. loadFrom then builds the ProjectDataBuffer, locating each block in either the
 * converter or the end scale. Getters return the stored objects, except ids, which is copied on
 * the way in and out.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

final class ProjectSettingsHolder2 {
    private ProjectHeader header;
    private RecordHeader options;
    private ProjectSettingsHolder calendar;
    private HeaderValues format;
    private ProjectDataBuffer view;
    /**
     * Stays empty unless the start scale holds the key.
     */
    private Optional<Integer> ids = new Optional<Integer>();
    private boolean flag;

    public ProjectSettingsHolder2(ScaleMapping project) {
        setCalendar(new ProjectSettingsHolder(project.getEndTime()));
        setFormat(new HeaderValues(project.getEndScale()));
        setHeader(new ProjectHeader(project.getStartTime()));
        setOptions(new RecordHeader(project.getConverter()));
        setFlag(project.getStartTime().hasEntries());
        Integer[] scaleId = {0};
        if (project.getStartScale().tryGetValue(255853180, scaleId)) {
            setIds(new Optional<Integer>(scaleId[0]));
        }

        loadFrom(project);
    }

    public final Optional<Integer> getIds() {
        return ids.copy();
    }

    private void setIds(Optional<Integer> value) {
        ids = value.copy();
    }

    public final ProjectHeader getHeader() {
        return header;
    }

    private void setHeader(ProjectHeader value) {
        header = value;
    }

    public final HeaderValues getFormat() {
        return format;
    }

    private void setFormat(HeaderValues value) {
        format = value;
    }

    public final ProjectSettingsHolder getCalendar() {
        return calendar;
    }

    private void setCalendar(ProjectSettingsHolder value) {
        calendar = value;
    }

    public final ProjectDataBuffer getView() {
        return view;
    }

    private void setView(ProjectDataBuffer value) {
        view = value;
    }

    public final RecordHeader getOptions() {
        return options;
    }

    private void setOptions(RecordHeader value) {
        options = value;
    }

    public final boolean isFlag() {
        return flag;
    }

    private void setFlag(boolean value) {
        flag = value;
    }

    private void loadFrom(ScaleMapping map) {
        ProjectDataBuffer view = new ProjectDataBuffer();
        setView(view);

        // Count and version come from the converter, while the data blocks for the same keys come
        // from the end time.
        view.setCount(map.getConverter().getValue(255852596));
        view.setVersion(map.getConverter().getValue(255852597));

        // Each index resolves the same key as its data block below. A key absent from both the
        // converter and the end scale aborts the whole load with ArgumentException.
        view.setNumberIndex(toLocation(map, 255852811));
        view.setFlagIndex(toLocation(map, 255852690));
        view.setDurationIndex(toLocation(map, 255852691));
        view.setTextIndex(toLocation(map, 255852560));
        view.setStringIndex(toLocation(map, 255852576));

        view.setBinaries(map.getEndTime().getEntry(255852596).copy());
        view.setDates(map.getEndTime().getEntry(255852597).copy());

        view.setTexts(map.getEndTime().getEntry(255852560).copy());
        view.setStrings(map.getEndTime().getEntry(255852576).copy());
        view.setNumbers(map.getEndTime().getEntry(255852811).copy());
        view.setFlags(map.getEndTime().getEntry(255852690).copy());
        view.setDurations(map.getEndTime().getEntry(255852691).copy());
    }

    // A field stored in the var data is located by its key, one in the fixed data by its offset.
    private static MatrixSize toLocation(ScaleMapping map, int fieldId) {
        Integer[] res = new Integer[] { 0 };
        // The converter is checked first, so a key in both maps resolves as columns; for example,
        // a converter value of 12 gives MatrixSize.ofColumns(12).
        if (map.getConverter().tryGetValue(fieldId, res)) {
            return MatrixSize.ofColumns(res[0]);
        }
        if (map.getEndScale().tryGetValue(fieldId, res)) {
            return MatrixSize.ofRows(res[0]);
        }
        throw new ArgumentException(StringUtil.concat(new String[]{ }), StringDecoder.decode(new byte[] { }));
    }
}

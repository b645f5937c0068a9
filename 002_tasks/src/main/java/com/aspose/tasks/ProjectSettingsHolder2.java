package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ProjectSettingsHolder2 {
    private ProjectHeader header;
    private RecordHeader options;
    private ProjectSettingsHolder calendar;
    private IntTriple format;
    private ProjectDataBuffer view;
    private Optional<Integer> ids = new Optional<Integer>();
    private boolean flag;

    public ProjectSettingsHolder2(ScaleMapping project) {
        setCalendar(new ProjectSettingsHolder(project.getEndTime()));
        setFormat(new IntTriple(project.getEndScale()));
        setHeader(new ProjectHeader(project.getStartTime()));
        setOptions(new RecordHeader(project.getConverter()));
        setIds(project.getStartTime().getIds());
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

    public final IntTriple getFormat() {
        return format;
    }

    private void setFormat(IntTriple value) {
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

        view.setCount(map.getConverter().convert(255852596));
        view.setVersion(map.getConverter().convert(255852597));

        view.setNumberIndex(map.getFieldEntry(255852811).getValue());
        view.setFlagIndex(map.getFieldEntry(255852690).getValue());
        view.setDurationIndex(map.getFieldEntry(255852691).getValue());
        view.setTextIndex(map.getFieldEntry(255852560).getValue());
        view.setStringIndex(map.getFieldEntry(255852576).getValue());

        view.setBinaries(map.getEndTime().getEntry(255852596).getValue());
        view.setDates(map.getEndTime().getEntry(255852597).getValue());

        view.setTexts(map.getEndTime().getRecord(255852560).getValue());
        view.setStrings(map.getEndTime().getRecord(255852576).getValue());
        view.setNumbers(map.getEndTime().getRecord(255852811).getValue());
        view.setFlags(map.getEndTime().getRecord(255852690).getValue());
        view.setDurations(map.getEndTime().getRecord(255852691).getValue());
    }
}

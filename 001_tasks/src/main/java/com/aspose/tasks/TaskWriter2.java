package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

class TaskWriter2 extends TaskDataWriter {

    public TaskWriter2(Project project, StorageEntry taskDir) {
        super(project, taskDir);
    }

    @Override
    protected void initSinks() {
        setVarDataCount(47);
        setFixedDataSize(264);
        setFixed2DataSize(86);
        setFixedMetaSize(54);

        setItemValueMap(new TaskFieldLayout2());

        TaskRecordWriter2 tw = TypeUtil.as(getProject().getSaveState(), TaskRecordWriter2.class);

        if (tw != null && tw.isEnabled())
            tw.writeRecord((TaskFieldLayout2) getItemValueMap(), null);

        setExtAttrWriter(new ExtAttrDataWriter(getProject()));
    }

    @Override
    protected void writeTaskIdentity(com.aspose.tasks.Task task, byte[] periphery) {
        String guid = task.get(Tsk.GUID.Clone());
        if (!StringUtil.isNullOrEmpty(guid))
            ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), periphery, 0);
    }

    @Override
    protected void writeTask(com.aspose.tasks.Task task, byte[] payload, byte[] metadataBlock, EntryValueSetter entries) {
        ItemValueMap savedFields = getItemValueMap();

        setItemValueMap(new TaskFieldLayout2());

        super.writeTask(task, payload, metadataBlock, entries);

        setItemValueMap(savedFields);
    }
}

/*
 * Configures the inherited task writer with fixed sizes and offsets, writes a task's GUID as its
 * identity bytes, and writes each task's fields against a fresh TaskFieldOffsetMap.
 */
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
        setColumnCount(47);
        setRowCount(264);
        setColumnOffset(86);
        setRowOffset(54);

        setItemValueMap(new TaskFieldOffsetMap());

        // TypeUtil.as gives null when the setting is not a TaskFieldWriter. The cast below
        // succeeds because the map was just set to a TaskFieldOffsetMap.
        TaskFieldWriter tw = TypeUtil.as(getProject().getTimephasedSettingsValue(), TaskFieldWriter.class);

        if (tw != null && tw.isAvailable())
            tw.writeFields((TaskFieldOffsetMap) getItemValueMap(), null);

        setAttributesWriter(new ExtAttrDataWriter(getProject()));
    }

    @Override
    protected void writeTaskIdentity(com.aspose.tasks.Task task, byte[] periphery) {
        String guid = task.get(Tsk.GUID.Clone());
        // A null or empty GUID leaves periphery unchanged; otherwise the GUID's bytes are copied
        // in starting at index 0.
        if (!StringUtil.isNullOrEmpty(guid))
            ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), periphery, 0);
    }

    @Override
    protected void writeTaskFields(com.aspose.tasks.Task task, byte[] payload, byte[] metadataBlock, EntryValueSetter entries) {
        ItemValueMap savedFields = getItemValueMap();

        setItemValueMap(new TaskFieldOffsetMap());

        super.writeTaskFields(task, payload, metadataBlock, entries);

        // Puts back the map that initSinks set up once the base call returns.
        setItemValueMap(savedFields);
    }
}

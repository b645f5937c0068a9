package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.xml.XmlElementNode;

final class OutlineCodeReader {
    private final ItemMap<Integer, OutlineCodePair> outlineDefinitions;

    public OutlineCodeReader(ItemMap<Integer, OutlineCodePair> outlineDefinitions) {
        this.outlineDefinitions = outlineDefinitions;
    }

    public final void readOutlineCode(XmlElementNode xmlTask, Task task) {
        int id = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(xmlTask, ByteArrays.decode(new byte[]{})));
        int val = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(xmlTask, ByteArrays.decode(new byte[]{})));
        OutlineCodePair[] pairs = {null};
        boolean notFound = !this.outlineDefinitions.tryGetValue(Integer.valueOf(id), pairs);
        OutlineCodePair pair = pairs[0];
        if (notFound) {
            return;
        }

        OutlineValue value = pair.getDefinition().getValues().getByValueId(val);
        if (value == null) {
            return;
        }

        OutlineCode code = new OutlineCode(pair.getDefinition(), value);
        task.getOutlineCodes().add(code);
    }
}

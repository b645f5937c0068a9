/*
 * Links a task to an outline code read from XML. Two child elements supply a definition id and a
 * value id; the id selects a holder from the dictionary given at construction, and the value id
 * picks one of that definition's values. If either lookup fails the task is left unchanged;
 * otherwise a new OutlineCode is added to it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;

final class OutlineCodeReader {
    private final Dictionary<Integer, OutlineCodeHolder> outlineDefinitions;

    public OutlineCodeReader(Dictionary<Integer, OutlineCodeHolder> outlineDefinitions) {
        this.outlineDefinitions = outlineDefinitions;
    }

    public final void readOutlineCode(XmlElement xmlTask, Task task) {
        int id = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(xmlTask, StringDecoder.decode(new byte[]{})));
        int val = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(xmlTask, StringDecoder.decode(new byte[]{})));
        OutlineCodeHolder[] pairs = {null};
        // tryGetValue uses the one-element array as an out slot for the found holder.
        boolean notFound = !this.outlineDefinitions.tryGetValue(Integer.valueOf(id), pairs);
        OutlineCodeHolder pair = pairs[0];
        if (notFound) {
            return;
        }

        OutlineValue value = pair.getDefinition().getValues().findByValueId(val);
        if (value == null) {
            return;
        }

        OutlineCode code = new OutlineCode(pair.getDefinition(), value);
        task.getOutlineCodes().add(code);
    }
}

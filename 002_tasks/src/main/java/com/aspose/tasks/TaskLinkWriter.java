/*
 * Writes one task link into an XML element. It writes an optional lag, the list index, the
 * predecessor's name, uid and project uid, the successor's name, uid and project uid, and a type
 * label. Each value goes through `TextValueHelper` under a key produced by `StringDecoder`. Both
 * tasks must be set, or the calls on them throw `NullPointerException`.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class TaskLinkWriter implements ElementWriter<TaskLink> {
    @Override
    public final void write(TaskLink taskLink, XmlElement props,
                                    int listIndex) {
        // The lag is written only when it is positive; zero or negative lag writes nothing. It is
        // converted through the predecessor's parent project to a project duration and stored as a
        // double.
        if (taskLink.getLinkLag() > 0) {
            TextValueHelper.setDouble(props, StringDecoder.decode(new byte[]{}),
                    taskLink.getPredTask().getParentProject()
                            .toProjectDuration(taskLink.getLagDuration().getTimeSpanValue(), (byte) 2)
                            .toDouble());
        }

        TextValueHelper.setInt(props, StringDecoder.decode(new byte[]{}),
                listIndex);

        TextValueHelper.setText(props, StringDecoder.decode(new byte[]{}),
                taskLink.getPredTask().get(Tsk.NAME.Clone()));

        TextValueHelper.setInt(props, StringDecoder.decode(new byte[]{}),
                taskLink.getPredTask().get(Tsk.UID.Clone()).intValue());

        // Cross-project links write an empty predecessor project uid. The successor's project uid
        // below is always written.
        TextValueHelper.setText(props, StringDecoder.decode(new byte[]{}),
                taskLink.isCrossProject() ? StringUtil.EMPTY : taskLink
                        .getPredTask().getParentProject()
                        .get(Prj.UID.Clone()));

        TextValueHelper.setText(props, StringDecoder.decode(new byte[]{}),
                taskLink.getSuccTask().get(Tsk.NAME.Clone()));

        TextValueHelper.setInt(props, StringDecoder.decode(new byte[]{}),
                taskLink.getSuccTask().get(Tsk.UID.Clone()).intValue());

        TextValueHelper.setText(props, StringDecoder.decode(new byte[]{}),
                taskLink.getSuccTask().getParentProject()
                        .get(Prj.UID.Clone()));

        TextValueHelper.setText(props, StringDecoder.decode(new byte[]{}),
                TextLabels.getTypeLabel(taskLink.getLinkType()));
    }
}

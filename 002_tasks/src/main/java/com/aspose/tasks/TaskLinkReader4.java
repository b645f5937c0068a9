/*
 * Turns each XML record into a TaskLink between two tasks from the supplied id map and adds it to
 * the project's task links. Each end is looked up by integer id first, then by name text if the id
 * finds nothing. The relation type is parsed from a text column, and the lag is read as a decimal
 * and scaled before it is stored as a double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.CostValue;

final class TaskLinkReader4 extends RecordReader<Object> {

    public TaskLinkReader4(Project p, com.aspose.tasks.private_.collections.Dictionary<Integer, Task> map, ExpressionBuilder handle) {
        super(p, handle, 32768L);
        tasksById = map;
    }

    /**
     * Can return null when neither the id nor the name matches; readItem does not check, so a null
     * end is passed to TaskLink as it is.
     */
    private Task findTask(XmlElement record, String idColumn, String nameColumn) {
        Task predecessor = DictionaryHelper.get(tasksById, readInt(record, idColumn));
        if (null == predecessor) {
            predecessor = TaskHelper.findTaskByName(tasksById, RecordValues.getText(record, nameColumn));
        }
        return predecessor;
    }

    @Override
    public Object readItem(XmlElement record, Object obj) {
        Task predecessor = findTask(record,
                StringDecoder.decode(new byte[] {
                }),
                StringDecoder.decode(new byte[] {
                })
        );
        Task successor = findTask(record,
                StringDecoder.decode(new byte[] {
                }),
                StringDecoder.decode(new byte[] {
                }));
        CostValue lag = readDecimal(record,
                StringDecoder.decode(new byte[] {
                })).getValue();
        TaskLink link = new TaskLink(predecessor, successor,
                TaskHelper.parseRelationType(RecordValues.getText(record,
                        StringDecoder.decode(new byte[] {
                        }))));
        // The lag is divided by 60 and then by 10 at scale 9, then converted with 15 digits; for
        // example, a stored 6000 becomes 10.0.
        link.setLinkLag(TypeUtil.toDouble(CostValue.divide(CostValue.divide(lag,
                TypeUtil.toDecimal(Integer.valueOf(60), 9)),
                TypeUtil.toDecimal(Integer.valueOf(10), 9)), 15));
        link.setLagFormat((byte) 2);
        getProject().getTaskLinks().addLink(link);
        return obj;
    }

    private final com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasksById;
}

package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.storage.MppRecord;
import com.aspose.tasks.private_.system.CurrencyValue;

final class TaskLinkReader4 extends RecordReader<Object> {

    public TaskLinkReader4(Project p, com.aspose.tasks.private_.collections.Dictionary<Integer, Task> map, ProjectHandle handle) {
        super(p, handle, 32768L);
        tasksById = map;
    }

    private Task findTask(MppRecord record, String idColumn, String nameColumn) {
        Task predecessor = MapLookup.get(tasksById, readInt(record, idColumn));
        if (null == predecessor) {
            predecessor = TaskHelper.findTaskByName(tasksById, RecordValues.getText(record, nameColumn));
        }
        return predecessor;
    }

    @Override
    public Object readItem(MppRecord record, Object obj) {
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
        CurrencyValue lag = readDecimal(record,
                StringDecoder.decode(new byte[] {
                })).getValue();
        TaskLink link = new TaskLink(predecessor, successor,
                TaskHelper.parseRelationType(RecordValues.getText(record,
                        StringDecoder.decode(new byte[] {
                        }))));
        link.setLinkLag(TypeUtil.unwrap(CurrencyValue.divide(CurrencyValue.divide(lag,
                TypeUtil.wrap(Integer.valueOf(60), 9)),
                TypeUtil.wrap(Integer.valueOf(10), 9)), 15));
        link.setLagFormat((byte) 2);
        getProject().getTaskLinks().add(link);
        return obj;
    }

    private final com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasksById;
}

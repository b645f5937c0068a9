/*
 * Reads task links from a database. getProject runs the settings' query through readRecords, whose
 * rows reach readAll through readRow, and adds every resulting TaskLink to the project's link
 * collection. readAll looks up the predecessor and successor by uid among the root task's
 * children, builds the link with its type, and then sets lag format, lag and link id.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskLinkReader2 extends AbstractDbReader {
    public TaskLinkReader2(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String isTwentyFourHour() {
        return StringDecoder.decode(new byte[]{});
    }

    protected TaskLink readAll(ResultSet record) throws SQLException {
        ValueConverter2 converter2 = this.hasNoWorkWeeks();
        // Each column value is converted with converter2 before intValue is taken. The tasks are
        // looked up by uid in getRootTask().getChildren().
        Task predTask = ((MpdSettings) settings).getProject().getRootTask().getChildren().getByUid(converter2.convertTo(Integer.class, 17,
                record.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        Task succTask = ((MpdSettings) settings).getProject().getRootTask().getChildren().getByUid(converter2.convertTo(Integer.class, 17,
                record.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        int linkType = converter2.convertTo(Integer.class, 37, record.getObject(StringDecoder.decode(new byte[]{}))).intValue();
        TaskLink link = new TaskLink(predTask, succTask, linkType);

        link.setLagFormat(converter2.convertTo(Byte.class, 43,
                record.getObject(StringDecoder.decode(new byte[]{}))).byteValue());
        link.setLinkLag(converter2.convertTo(Integer.class, 17,
                record.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        link.setLinkId(converter2.convertTo(Integer.class, 17,
                record.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        return link;
    }

    void getProject() throws SQLException {
        // Each element is cast to TaskLink, matching what readRow returns.
        Iterator iterator = readRecords(((MpdSettings) settings).getQuery()).iterator();

        while (iterator.hasNext()) {
            TaskLink taskLink = (TaskLink) iterator.next();
            ((MpdSettings) settings).getProject().getTaskLinks().addLink(taskLink);
        }
    }

    @Override
    protected Object readRow(ResultSet record) throws SQLException {
        return this.readAll(record);
    }
}

/*
 * Loads task links from an MPD database table into the project. loadLinks runs the settings query,
 * and each row passes through readRow into readAll, which resolves both ends of the link by UID
 * through the root task's children. Every resulting link is added to the project's link collection
 * in result order, so the tasks must already be in the project.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdTaskLinkReader extends AbstractDbReader {
    public MpdTaskLinkReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Builds the link from the two tasks and the link type first, then sets lag format, lag and
     * link id from further columns, each converted through the data source's converter.
     */
    protected TaskLink readAll(ResultSet rs) throws SQLException {
        ValueConverterBase conv = getDataSource();
        TaskLink linkLoaded;

        Task task2 = ((MpdSettings) settings).getProject().getRootTask().getChildren().getByUid(conv
                .convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

        Task task3 = ((MpdSettings) settings).getProject().getRootTask().getChildren().getByUid(conv
                .convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

        int type = conv.convertTo(Integer.class, 37, rs.getObject(StringDecoder.decode(new byte[] {}))).intValue();

        linkLoaded = new TaskLink(task2, task3, type);

        linkLoaded.setLagFormat(conv.convertTo(Byte.class, 43, rs.getObject(
                StringDecoder.decode(new byte[] {}))).byteValue());

        linkLoaded.setLinkLag(conv.convertTo(Integer.class, 17, rs.getObject(
                StringDecoder.decode(new byte[] {}))).intValue());

        linkLoaded.setLinkId(conv.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {})))
                .intValue());

        return linkLoaded;
    }

    /**
     * The cast to TaskLink holds because readRow returns what readAll builds.
     */
    void loadLinks() throws SQLException {
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            TaskLink link = (TaskLink) iterator.next();
            ((MpdSettings) settings).getProject().getTaskLinks().addLink(link);
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}

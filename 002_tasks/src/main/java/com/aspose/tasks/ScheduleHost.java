package com.aspose.tasks;

interface ScheduleHost {
    void refreshLayout();

    IndexedCollection<TitledPage> getChildren2();

    int getDepth();

    int getRowIndex();

    int getColumnIndex();
}

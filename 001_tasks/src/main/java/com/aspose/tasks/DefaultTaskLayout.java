package com.aspose.tasks;

class DefaultTaskLayout extends TaskLinkWriter2 {
    public DefaultTaskLayout(Project p, DirectoryEntry cache) {
        super(p, cache);
        setHorizontalMargin(0x0000000a);
        setVerticalMargin(0x00000014);
        setFontSize(0x00000009);
        setRowHeight(0x00000030);
    }
}

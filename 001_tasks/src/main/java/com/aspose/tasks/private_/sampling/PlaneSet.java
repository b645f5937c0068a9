/*
 * Builds one PlaneCursor per frame component and looks them up by table id. Each cursor covers the
 * whole frame and is sized from the component's sampling factors against the frame maximums.
 */
package com.aspose.tasks.private_.sampling;

import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.ItemGroup;

/**
 * The plane cursors of a frame's components, by the components' table ids.
 */
public class PlaneSet {
    private final PlaneCursor[] cursors = new PlaneCursor[4];

    public PlaneSet(ItemGroup frame) {
        FrameHeader header = frame.getFrameHeader();
        for (ComponentInfo component : header.getComponents()) {
            int h = component.getHorizontalSampling() & 0xff;
            int v = component.getVerticalSampling() & 0xff;
            // Slots are chosen by the DC table id masked to 0 to 3, so components sharing a table
            // id overwrite each other, and an unused slot stays null.
            cursors[component.getDcTableId() & 0x03] = new PlaneCursor(frame.getWidth(), frame.getHeight(), h, v,
                    header.getMaxHorizontalSampling() / h, header.getMaxVerticalSampling() / v);
        }
    }

    public PlaneCursor getCursor(int tableIndex) {
        return cursors[tableIndex];
    }
}

/*
 * Places row blocks so that their right edge lines up with a fixed reference x.
 */
package com.aspose.tasks;

final class TimeBarPositioner extends ColumnLayoutBase {
    private final com.aspose.tasks.private_.drawing.Point referenceTime = new com.aspose.tasks.private_.drawing.Point();

    public TimeBarPositioner(com.aspose.tasks.private_.drawing.Point referenceTime, LayoutMeasurer measure,
                             WriterContext context, com.aspose.tasks.private_.drawing.AbstractDrawable tDrawer) {
        super(measure, context, tDrawer);
        referenceTime.copyTo(this.referenceTime);
    }

    @Override
    protected com.aspose.tasks.private_.drawing.Point layoutRow(FieldListHolder row, float height) {

        // The x is the reference x minus the block width, e.g. a reference of 500 and a width of
        // 120 put the row at 380; the given height becomes y.
        return new com.aspose.tasks.private_.drawing.Point(referenceTime.getX() - row.getDataBlock().getWidth(), height);
    }
}

package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.DrawingVisitor;

/**
 * Base class for chart drawing surfaces.
 */
abstract class AbstractDrawingSurface extends com.aspose.tasks.private_.drawing.Surface implements LayoutStyleProvider {
    /**
     * Bar layer.
     */
    private com.aspose.tasks.private_.drawing.AbstractDrawable layerPlan;
    /**
     * Bar renderer model.
     */
    private BarRenderer2 chartModel;
    /**
     * Viewport drawable.
     */
    private ShapeBox viewport;
    /**
     * Background drawing group.
     */
    private com.aspose.tasks.private_.drawing.Shape drawingGroup;

    /**
     * Ctor.
     *
     * @param model Bar renderer.
     * @param width Specified width of chart surface
     * @param height Specified height of chart surface.
     * @param show flag passed to the viewport.
     */
    protected AbstractDrawingSurface(final BarRenderer2 model,
                                     final float width,
                                     final float height,
                                     final boolean show) {
        super(width, height);
        this
                .setChartModel(model);
        this.setLayerPlan(
                this.createLayerPlan());
        this
                .setViewport(new ShapeBox(this,
                        show));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(final DrawingVisitor message) {
        this.getViewport().updateSelection();
        super.accept(message);
    }

    @Override
    public final void applyStyle(final com.aspose.tasks.private_.drawing.Node style) {
        this.getLayerPlan().addChild(style);
    }

    /**
     * Gets bar layer.
     *
     * @return Bar layer.
     */
    public final com.aspose.tasks.private_.drawing.AbstractDrawable
            getLayerPlan() {
        return layerPlan;
    }

    /**
     * Sets bar layer.
     *
     * @param drawable Bar layer.
     */
    private void setLayerPlan(
            final com.aspose.tasks.private_.drawing.AbstractDrawable drawable) {
        layerPlan = drawable;
    }

    /**
     * Gets chart renderer model.
     *
     * @return Model for chart.
     */
    @Override
    public final BarRenderer2 getChartModel() {
        return this.chartModel;
    }

    /**
     * Sets chart renderer model.
     *
     * @param model Model for chart.
     */
    private void setChartModel(final BarRenderer2 model) {
        this.chartModel = model;
    }

    /**
     * Gets viewport drawable.
     *
     * @return Viewport drawable.
     */
    @Override
    public final ShapeBox getViewport() {
        return this.viewport;
    }

    /**
     * Sets viewport drawable.
     *
     * @param box Viewport drawable.
     */
    private void setViewport(final ShapeBox box) {
        this.viewport = box;
    }

    /**
     * Creates bar layer.
     *
     * @return Bar layer holding the drawing group.
     */
    private com.aspose.tasks.private_.drawing.AbstractDrawable createLayerPlan() {
        com.aspose.tasks.private_.drawing.AbstractDrawable drawable
                = new com.aspose.tasks.private_.drawing.AbstractDrawable();
        this.setupDrawingGroup();
        drawable.addChild(this.drawingGroup);
        this.addChild(drawable);
        return drawable;
    }

    /**
     * Setups drawing group.
     */
    private void setupDrawingGroup() {
        com.aspose.tasks.private_.drawing.SolidBrush brush
                = new com.aspose.tasks.private_.drawing
                .SolidBrush(com.aspose.tasks.private_.drawing
                        .Colors.pageBackground);
        this.drawingGroup = new com.aspose.tasks.private_.drawing.Shape();
        this.drawingGroup.setBrush(brush);
        com.aspose.tasks.private_.drawing.RectangleGeometry qq
                = new com.aspose.tasks.private_.drawing.RectangleGeometry();
        qq.setRect(new com.aspose.tasks.RectangleF(
                0.0F, 0.0F, this.getWidth(),
                this.getHeight()));
        this.drawingGroup.addChild(qq);
    }

    /**
     * Resizes drawing surface.
     *
     * @param width New size.
     * @param height New size.
     */
    protected final void resizeSurface(final float width,
                                       final float height) {
        this.setSize(
                new com.aspose.tasks.private_.drawing
                .SizeF(width,
                        height));
        this
                .getLayerPlan()
                .remove(this.drawingGroup);
        this.setupDrawingGroup();
        this.getLayerPlan().insert(0, this.drawingGroup);
        this.getViewport()
                .resize(
                        TypeUtil.toInt(
                                Float.valueOf(width), 13),
                        TypeUtil.toInt(
                                Float.valueOf(height), 13));
    }

}

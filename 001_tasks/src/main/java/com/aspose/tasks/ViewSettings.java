/*
 * Bundles the drawing, zoom, scale, save options, page setup, view, layout and text style passed
 * to its constructor. Their setters are private, so these values are fixed once the object is
 * built. Only autoFit can change afterwards, and it starts false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.graphics.DateZone;

final class ViewSettings {
    /**
     * Each argument is stored as given through its private setter, with no null or range checks;
     * zoom and scale are kept separately and never combined.
     */
    public ViewSettings(BarRenderer2 drawing, float zoom, float scale, SaveOptions saveOptions, TextStyleTriple pageSetup, View view, com.aspose.tasks.NameResolver layout, TextStyle textStyle) {
        setDrawing(drawing);
        setZoom(zoom);
        setScale(scale);
        setSaveOptions(saveOptions);
        setPageSetup(pageSetup);
        setView(view);
        setLayout(layout);
        setTextStyle(textStyle);
    }

    /**
     * Getters return the stored references directly.
     */
    private BarRenderer2 drawing;

    public final BarRenderer2 getDrawing() {
        return drawing;
    }

    private void setDrawing(BarRenderer2 value) {
        drawing = value;
    }

    private TextStyleTriple pageSetup;

    public final TextStyleTriple getPageSetup() {
        return pageSetup;
    }

    private void setPageSetup(TextStyleTriple value) {
        pageSetup = value;
    }

    private float scale;

    public final float getScale() {
        return scale;
    }

    private void setScale(float value) {
        scale = value;
    }

    private SaveOptions saveOptions;

    public final SaveOptions getSaveOptions() {
        return saveOptions;
    }

    private void setSaveOptions(SaveOptions value) {
        saveOptions = value;
    }

    private TextStyle textStyle;

    public final TextStyle getTextStyle() {
        return textStyle;
    }

    private void setTextStyle(TextStyle value) {
        textStyle = value;
    }

    private NameResolver layout;

    public final NameResolver getLayout() {
        return layout;
    }

    private void setLayout(NameResolver value) {
        layout = value;
    }

    private View view;

    public final View getView() {
        return view;
    }

    private void setView(View value) {
        view = value;
    }

    private float zoom;

    public final float getZoom() {
        return zoom;
    }

    private void setZoom(float value) {
        zoom = value;
    }

    private boolean autoFit;

    public final boolean isAutoFit() {
        return autoFit;
    }

    /**
     * Changing this flag leaves every other stored setting as it was.
     */
    public final void setAutoFit(boolean value) {
        autoFit = value;
    }

    private DateZone dateZone;

    public final DateZone getDateZone() {
        return dateZone;
    }

}

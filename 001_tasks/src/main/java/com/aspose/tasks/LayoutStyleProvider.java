/*
 * Supplies drawing size, viewport and chart model, and applies style nodes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Node;

interface LayoutStyleProvider {
    void applyStyle(Node style);

    BarRenderer2 getChartModel();

    float getHeight();

    ShapeBox getViewport();

    float getWidth();
}

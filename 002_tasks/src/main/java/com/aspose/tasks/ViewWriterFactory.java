/*
 * Picks a layout writer for saving a project view. createWriter finds the view and a format
 * number, either from the view settings in the save options or from their presentation format. It
 * then resolves a legend option of 3 against that view and builds the layout class for the format.
 * Format 0 and any unknown format fall back to the Gantt chart layout.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ViewWriterFactory {
    private Project project;

    ViewWriterFactory(Project project) {
        setProject(project);
    }

    private static void applyLegendOptions(SaveOptions opt, View view) {
        // Only the value 3 is resolved, and the call changes the caller's SaveOptions in place. A
        // missing view, page info or legend turns it into 0, and a legendOn outside 0 to 2 leaves
        // it at 3.
        if (opt.getLegendDrawingOptions() != 3) {
            return;
        }
        if (view == null || view.getPageInfo() == null || view.getPageInfo().getLegend() == null) {
            opt.setLegendDrawingOptions(0);
            return;
        }
        int legendOn = view.getPageInfo().getLegend().getLegendOn();
        switch (legendOn) {
            case 0:
                opt.setLegendDrawingOptions(0);
                break;
            case 1:
                opt.setLegendDrawingOptions(1);
                break;
            case 2:
                opt.setLegendDrawingOptions(2);
        }
    }

    final SaveOptionsProvider createWriter(SaveOptions opt) {
        int format;
        View viewSettings;
        if (opt.getViewSettings() != null) {
            viewSettings = opt.getViewSettings();
            // A screen that CodeMapper2 does not know is rejected with an ArgumentException
            // carrying the screen's enum name.
            if (!CodeMapper2.isKnown(viewSettings.getScreen())) {
                throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumHelper.getName(ViewScreen.class, opt.getViewSettings().getScreen())}),
                        StringDecoder.decode(new byte[]{}));
            }
            format = CodeMapper2.mapFromFile(opt.getViewSettings().getScreen());
        } else {
            format = opt.getPresentationFormat();
            // Format 0 uses the project's Gantt chart view; other formats look the view up by the
            // screen mapped from the format.
            if (format == 0) {
                viewSettings = getProject().getGanttChartView();
            } else {
                viewSettings = getProject().getViews().getByViewScreen(CodeMapper2.mapToFile(format));
            }
        }
        applyLegendOptions(opt, viewSettings);
        switch (format) {
            case 0:
            default:
                return new GanttChartLayouter(getProject(), opt, TypeUtil.as(viewSettings, GanttChartView.class));
            case 1:
                return new TaskUsageLayout(getProject(), opt, viewSettings);
            case 2:
                return new ResourceUsageViewBuilder(getProject(), opt, viewSettings);
            case 3:
                return new ResourceSheetPager(getProject(), opt, viewSettings);
            case 4:
                return new GanttBarLayout(getProject(), opt, viewSettings);
        }
    }

    private Project getProject() {
        return project;
    }

    private void setProject(Project value) {
        project = value;
    }
}

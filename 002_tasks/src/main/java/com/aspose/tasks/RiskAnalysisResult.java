/*
 * Holds the outcome of a risk analysis on one project: the project, the settings used, and one
 * statistics collection for each item type code from 0 to 5. The collections are built empty in
 * the constructor and later filled by code in this package through getRiskItems or the project.
 * saveReport renders the result as a report, either to a named file or to a caller's stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.FileStream;

import java.io.InputStream;
import com.aspose.tasks.private_.collections.Dictionary;

public class RiskAnalysisResult
{
    private final Project project;
    /**
     * Keyed by item type code; the constructor fills it and nothing here replaces it afterwards.
     */
    private final Dictionary<Integer, RiskItemStatisticsCollection> statisticsByType;
    private final RiskAnalysisSettings settings;

    RiskAnalysisResult(Project parent, RiskAnalysisSettings settings)
    {
        this.project = parent;
        this.settings = settings;
        // Must come after settings is assigned, because buildStatistics reads the iteration count
        // from the settings field.
        statisticsByType = buildStatistics();
    }

    final Project getProject()
    {
        return project;
    }

    /**
     * Looks up the collection for the given item type; the table holds keys 0 to 5 only.
     */
    public final RiskItemStatisticsCollection getRiskItems(int itemType)
    {
        return statisticsByType.get_Item(itemType);
    }

    final RiskAnalysisSettings getSettings()
    {
        return settings;
    }

    private Dictionary<Integer, RiskItemStatisticsCollection> buildStatistics()
    {
        Dictionary<Integer, RiskItemStatisticsCollection> statistics = new Dictionary<Integer, RiskItemStatisticsCollection>();

        // Each collection copies the iteration count when it is built, so changing the settings
        // later does not resize collections that already exist.
        statistics.addItem(0, new RiskItemStatisticsCollection(settings.getIterationsCount(), 0));
        statistics.addItem(1, new RiskItemStatisticsCollection(settings.getIterationsCount(), 1));
        statistics.addItem(2, new RiskItemStatisticsCollection(settings.getIterationsCount(), 2));
        statistics.addItem(3, new RiskItemStatisticsCollection(settings.getIterationsCount(), 3));
        statistics.addItem(4, new RiskItemStatisticsCollection(settings.getIterationsCount(), 4));
        statistics.addItem(5, new RiskItemStatisticsCollection(settings.getIterationsCount(), 5));

        return statistics;
    }

    /**
     * Stores specified report file.
     *
     * @param file
     *         The result file name.
     */
    public final void saveReport(String file)
    {
        FileStream fos = new FileStream(file, 2);
        // The finally block disposes the file stream even when writeReport throws.
        try
        {
            writeReport(fos);
        }
        finally
        {
            if (fos != null)
            {
                fos.dispose();
            }
        }
    }

    /**
     * Stores specified report file.
     *
     * @param stream
     *         The result stream.
     */
    public final void saveReport(InputStream stream)
    {
        // The caller's stream is wrapped and left open here, so closing it is up to the caller.
        writeReport(InputStream2.wrap(stream));
    }

    void writeReport(InputStream2 fos)
    {
        // The chart painter gets this result and the saver's context, so the saved report is drawn
        // from the statistics held here.
        ProjectSaver2 pdfSaver = new ProjectSaver2(project);
        pdfSaver.save(fos, new RiskChartPainter(this, pdfSaver.getContext()));
    }
}

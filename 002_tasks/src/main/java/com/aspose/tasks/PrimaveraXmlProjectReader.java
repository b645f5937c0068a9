/*
 * Reads a project from a stream in two passes. A general reader builds the project, then the
 * stream is rewound and a Primavera handler reads it again into that project, using the options
 * given at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.InputStream2;

class PrimaveraXmlProjectReader extends ProjectReader5 {
    private PrimaveraXmlReadingOptions options;

    public PrimaveraXmlProjectReader(String fileName, ParseErrorCallback parseCB, Encoding encoding, PrimaveraXmlReadingOptions options) {
        super(fileName, parseCB, encoding);
        this.options = options;
    }

    @Override
    Project readProject(InputStream2 stream, Project project) {
        return readProject(stream, options, project);
    }

    final Project readProject(InputStream2 stream, PrimaveraXmlReadingOptions options, Project project) {
        ProjectReader2 projectFileReader = new ProjectReader2(project);
        Project project1 = projectFileReader.readProject(stream);
        project1.ensureCalcMode();
        PrimaveraReadingHandler readingHandler = new PrimaveraXmlReader2();
        // The first pass has consumed the stream, so the stream must be seekable back to the start
        // before the second read.
        stream.seek(0L, 0);
        readingHandler.readProject(project1, stream, options);
        // Runs after both passes, once every item they read is in the project.
        project1.updateUidCounter();
        project1.setCalcModeHolder(FieldHandler.createHandler(project1.getCalculationMode()));
        return project1;
    }
}

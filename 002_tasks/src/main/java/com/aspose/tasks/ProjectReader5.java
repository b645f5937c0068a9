/*
 * Loads a Project from a stream. It detects the file format if needed, picks a format-specific
 * loader, rewinds the stream and lets the loader fill the project, then rebuilds the UID counter
 * and calculation-mode handler. The stored file name, error callback and encoding are passed to
 * whichever loading path the chosen loader supports. readProjectInfo runs only the detection step
 * and returns the resulting file info.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ProjectReader5 {
    private final String fileName;
    private final ParseErrorCallback errorCallback;
    private final MppProjectReader2 defaultFormatReader = new MppProjectReader2();
    /**
     * Encoding passed to format detection and to loaders that take options; it stays null after
     * the no-argument constructor.
     */
    private Encoding fallbackReader;

    public ProjectReader5() {
        this(null, null, null);
    }

    public ProjectReader5(String str, ParseErrorCallback parseErrorCallback, Encoding encoding) {
        this(str, parseErrorCallback);
        this.fallbackReader = encoding;
    }

    private ProjectReader5(String str, ParseErrorCallback parseErrorCallback) {
        this.fileName = str;
        this.errorCallback = parseErrorCallback;
    }

    Project readProject(InputStream2 owner, Project project) {
        // Detection runs when the project has no file info yet or its info asks for detection; it
        // reads from the stream, which is why the stream is rewound before loading.
        if (project.getFileInfo() == null || project.getFileInfo().requiresDetection()) {
            new ProjectReader2(project).readProjectWithEncoding(owner, this.fallbackReader);
        }
        // Detection may leave the file info null, and loading cannot go on without a format.
        if (project.getFileInfo() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        project.setTemplateName(this.fileName);
        project.ensureCalcMode();
        // Format code 2 uses the reader held by this instance; other formats come from the
        // factory, which may return null and so fall into the exception below.
        ProjectLoader3 projectReaderFactory2 = project.getFileInfo().getProjectFileFormat() == 2 ? this.defaultFormatReader : ProjectReaderFactory2.create(project.getFileInfo());
        if (projectReaderFactory2 == null) {
            throw new TasksReadingException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(FileFormat.class, project.getFileInfo().getProjectFileFormat())}));
        }
        // Rewinds to the start because detection has already consumed part of the stream.
        owner.seek(0L, 0);
        // The loader's interfaces are checked in order: error-handling loading wins over options
        // loading, and a loader with neither gets a fresh LoadOptions built from this reader's
        // fields.
        ProjectErrorHandlingLoader projectErrorHandlingLoader = TypeUtil.as(projectReaderFactory2, ProjectErrorHandlingLoader.class);
        ProjectOptionsLoader projectOptionsLoader = TypeUtil.as(projectReaderFactory2, ProjectOptionsLoader.class);
        if (projectErrorHandlingLoader != null) {
            projectErrorHandlingLoader.loadWithErrorHandling(project, owner, this.errorCallback);
        } else if (projectOptionsLoader != null) {
            projectOptionsLoader.loadWithOptions(project, owner, this.fallbackReader);
        } else {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setErrorHandler(this.errorCallback);
            loadOptions.setPassword(this.fileName);
            projectReaderFactory2.read(project, owner, loadOptions, loadOptions.createCancellationToken());
        }
        // After loading, the UID counter and the calculation-mode handler are rebuilt from the
        // loaded data.
        project.updateUidCounter();
        project.setCalcModeHolder(FieldHandler.createHandler(project.getCalculationMode()));
        return project;
    }

    public final ProjectFileInfo readProjectInfo(InputStream2 owner) {
        Project project = new Project(false);
        // Uses a throwaway project created with new Project(false); only its detected file info is
        // returned.
        Project readProject = new ProjectReader2(project).readProjectWithEncoding(owner, this.fallbackReader);
        readProject.setTemplateName(this.fileName);
        return readProject.getFileInfo();
    }
}

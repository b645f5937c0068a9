package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextEncoding;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.runtime.BitOps;

class ProjectReader5 {
    private final String fileName;
    private final ParseErrorCallback errorCallback;
    private final ProjectReader6 defaultFormatReader = new ProjectReader6();
    private TextEncoding fallbackReader;

    public ProjectReader5() {
        this(null, null, null);
    }

    public ProjectReader5(String str, ParseErrorCallback parseErrorCallback, TextEncoding encoding) {
        this(str, parseErrorCallback);
        this.fallbackReader = encoding;
    }

    private ProjectReader5(String str, ParseErrorCallback parseErrorCallback) {
        this.fileName = str;
        this.errorCallback = parseErrorCallback;
    }

    Project readProject(Owner owner, Project project) {
        if (project.getFileInfo() == null || project.getFileInfo().isPartial()) {
            new ProjectFileReader(project).readProject(owner, this.fallbackReader);
        }
        if (project.getFileInfo() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        project.setProtectionPassword(this.fileName);
        project.registerDefaults();
        ProjectLoader projectReaderFactory2 = project.getFileInfo().getProjectFileFormat() == 2 ? this.defaultFormatReader : ProjectReaderFactory2.createReader(project.getFileInfo());
        if (projectReaderFactory2 == null) {
            throw new TasksReadingException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumHelper.getName(FileFormat.class, project.getFileInfo().getProjectFileFormat())}));
        }
        owner.seek(0L, 0);
        ProjectErrorHandlingLoader projectErrorHandlingLoader = BitOps.tryCast(projectReaderFactory2, ProjectErrorHandlingLoader.class);
        ProjectOptionsLoader projectOptionsLoader = BitOps.tryCast(projectReaderFactory2, ProjectOptionsLoader.class);
        if (projectErrorHandlingLoader != null) {
            projectErrorHandlingLoader.loadWithErrorHandling(project, owner, this.errorCallback);
        } else if (projectOptionsLoader != null) {
            projectOptionsLoader.loadWithOptions(project, owner, this.fallbackReader);
        } else {
            projectReaderFactory2.load(project, owner);
        }
        project.initUidCounter();
        project.setTransactionScope(ProjectFieldAccessor.createInstance(project.getCalculationMode()));
        return project;
    }

    public final ProjectFileInfo readProjectInfo(Owner owner) {
        Project project = new Project(false);
        Project readProject = new ProjectFileReader(project).readProject(owner, this.fallbackReader);
        readProject.setProtectionPassword(this.fileName);
        return readProject.getFileInfo();
    }
}

/*
 * Immutable record of a project file's format code, the code of the application that wrote it and
 * a password flag, all fixed at construction. The shorter constructors chain to the three-argument
 * one, filling in 0 for the application code and false for the password flag. For example, new
 * ProjectFileInfo(5) yields format 5, application 0, not protected.
 */
package com.aspose.tasks;

/**
 * What is known about a project file before it is read: its format and the application that wrote it.
 */
public class ProjectFileInfo {
    private final int projectFileFormat;
    /**
     * Stays 0 when built through the one-argument constructor; ProjectPropertiesXmlWriter copies
     * this value into a project's save version when that version is 0.
     */
    private final int projectApplicationInfo;
    private final boolean passwordProtected;

    ProjectFileInfo(int projectFileFormat) {
        this(projectFileFormat, 0);
    }

    ProjectFileInfo(int projectFileFormat, int projectApplicationInfo) {
        this(projectFileFormat, projectApplicationInfo, false);
    }

    ProjectFileInfo(int projectFileFormat, int projectApplicationInfo, boolean passwordProtected) {
        this.projectFileFormat = projectFileFormat;
        this.projectApplicationInfo = projectApplicationInfo;
        this.passwordProtected = passwordProtected;
    }

    /**
     * The format of the project file.
     */
    public final int getProjectFileFormat() {
        return projectFileFormat;
    }

    /**
     * The application (version) that wrote the project file.
     */
    public final int getProjectApplicationInfo() {
        return projectApplicationInfo;
    }

    /**
     * Whether the project file is protected by a password.
     */
    public final boolean isPasswordProtected() {
        return passwordProtected;
    }

    /**
     * Whether the format of the file is still unknown (0, as a project starts before it is read), so it has to be
     * detected before the file is read.
     */
    final boolean requiresDetection() {
        return projectFileFormat == 0;
    }
}

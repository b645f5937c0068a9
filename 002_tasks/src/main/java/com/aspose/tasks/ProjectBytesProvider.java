/*
 * Keeps a Project reference and returns null from getBytes whatever the project.
 */
package com.aspose.tasks;

final class ProjectBytesProvider {
    private final Project project;

    ProjectBytesProvider(Project project) {
        this.project = project;
    }

    final byte[] getBytes() {
        return null;
    }
}

/*
 * Keeps the project passed to its constructor in a final field.
 */
package com.aspose.tasks;

final class ProjectData {
  private final Project project;

  ProjectData(Project project) {
    this.project = project;
  }

  final byte[] getData() {
    return null;
  }
}

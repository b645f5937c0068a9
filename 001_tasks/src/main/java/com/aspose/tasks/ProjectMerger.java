/*
 * Loads a template project from a bundled resource once per instance and copies its settings and
 * view-related content into other projects. The constructor opens the resource, writes the first
 * child storage into a memory stream, reads a Project from it, drops invalid resource assignments
 * and reindexes resources. copySettings copies layout, extra settings and file info, then calls
 * copyContentsTo only under a format and scheduling-mode condition. copyContentsTo copies the
 * calculation state, groups, filters and views and merges tables so that table UIDs stay distinct.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.utilities.ResourceLoader;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectMerger {
  private final Project sourceProject;

  ProjectMerger() {
    final String name = StringDecoder.decode(new byte[] { });

    // Each opened resource is released in its own finally block, in reverse order of opening, so a
    // failure at any step still closes what was already opened.
    InputStream2 stream = ResourceLoader.openResource(ProjectMerger.class, name);
    try {
      BlockWriter mpp = new BlockWriter(stream);
      try {
        MemoryStream projectStream = new MemoryStream();
        try {
          // The template's project storage is taken as the first child of the output, so the
          // resource must contain at least one child entry.
          StorageEntry directory = (StorageEntry) mpp.getOutput().getChildren().get(0);
          mpp.writeStorageTo(directory, projectStream);

          sourceProject = Project.readProjectFrom(projectStream);
          sourceProject.removeInvalidResourceAssignments();
          // Resources are reindexed after invalid assignments are removed from the loaded
          // template.
          sourceProject.getResources().reindexAfterInsert();
        } finally {
          if (projectStream != null) {
            projectStream.dispose();
          }
        }
      } finally {
        if (mpp != null) {
          mpp.close();
        }
      }
    } finally {
      if (stream != null) {
        stream.dispose();
      }
    }
  }

  /**
   * Template tables come first with their UIDs kept; destination tables follow, and any with a
   * negative UID or one already used get a new UID counting up from the destination's highest UID.
   */
  private void mergeTables(Project destinationProject) {
    ItemList<Table> mergedTables = new ItemList<>();
    HashSet<Integer> usedTableUids = new HashSet<>();
    Iterator<Table> iterator = sourceProject.getTables().iterator();
    try {
      while (iterator.hasNext()) {
        Table table = iterator.next();
        mergedTables.addItem(table);
        usedTableUids.add(table.getUid());
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    // For example, template UIDs {1, 2} and destination UIDs {1, 4} give a start value of 4;
    // destination table 1 collides and becomes 5, and the final order is 1, 2, 5, 4.
    int tableUid = destinationProject.getTables().getMaxUid();
    Iterator<Table> iterator1 = destinationProject.getTables().iterator();
    try {
      while (iterator1.hasNext()) {
        Table table = iterator1.next();
        if (table.getUid() < 0 || usedTableUids.contains(table.getUid())) {
          // Give the table a fresh UID.
          ++tableUid;
          table.setUid(tableUid);
        }

        mergedTables.addItem(table);
        // Recording each destination UID also catches collisions between destination tables.
        usedTableUids.add(table.getUid());
      }
    } finally {
      if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
        ((ClosableIterator) iterator1).dispose();
      }
    }

    // Replace the destination tables with the merged list.
    destinationProject.getTables().clear();
    Iterator<Table> iterator2 = mergedTables.iterator();
    try {
      while (iterator2.hasNext()) {
        Table table = iterator2.next();
        destinationProject.getTables().add(table);
      }
    } finally {
      if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
        ((ClosableIterator) iterator2).dispose();
      }
    }
  }

  /**
   * Copies font descriptors, task and resource groups, filters, tables and views
   * from the template to the destination project.
   */
  final void copyContentsTo(Project destinationProject) {
    // The destination's calculation state is replaced by a copy of the template's state.
    destinationProject.setCacheState(sourceProject.getCalcState().copy());
    // Template groups and filters are appended to the destination's existing entries.
    ListUtils.addAllToCollection(sourceProject.getTaskGroups(), destinationProject.getTaskGroups());
    ListUtils.addAllToCollection(sourceProject.getResourceGroups(), destinationProject.getResourceGroups());
    ListUtils.addAllToCollection(sourceProject.getTaskFilters(), destinationProject.getTaskFilters());
    ListUtils.addAllToCollection(sourceProject.getResourceFilters(), destinationProject.getResourceFilters());

    // Tables are merged after groups and filters and before views.
    mergeTables(destinationProject);

    Iterator<View> iterator = sourceProject.getViews().iterator();
    try {
      while (iterator.hasNext()) {
        View view = iterator.next();
        // Template views are appended after the destination's existing views.
        destinationProject.getViews().add(view);
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  /**
   * Copies project settings from project template to destination project.
   */
  final void copySettings(Project destinationProject) {
    // Read before the file info is replaced below, so the condition uses the destination's own
    // format rather than the template's.
    int projectFileFormat = destinationProject.getFileInfo().getProjectFileFormat();

    // Copy layout
    destinationProject.setBlockWriter(sourceProject.getOutlineSettings());

    // Copy extra settings
    destinationProject.setExtraSettings(sourceProject.getExtraSettings());

    // Copy file info
    destinationProject.setFileInfo(sourceProject.getFileInfo());

    // Copy template contents only for a format other than 13 when new tasks are not manually scheduled
    if (projectFileFormat != 13 && !destinationProject.isNewTasksManual()) {
      // When this condition fails, only the layout, extra settings and file info are copied.
      copyContentsTo(destinationProject);
    }
  }
}

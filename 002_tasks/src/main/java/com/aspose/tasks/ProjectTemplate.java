/*
 * Loads a template project from an embedded resource and copies its settings and content into
 * other projects. The constructor opens the resource as storage, writes its first child entry into
 * a memory buffer and reads a Project from that buffer. It then removes invalid resource
 * assignments and reindexes resources, closing the buffer, storage and stream in reverse order.
 * copyFormatTo always copies outline settings, extra settings and file info, and only sometimes
 * calls copyContentsTo, which adds groups, filters, merged tables and views to the target.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.utilities.ResourceLoader;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ProjectTemplate {
    private final Project project;

    ProjectTemplate() {
        String fileName = StringDecoder.decode(new byte[]{});
        InputStream2 stream = ResourceLoader.openResource(ProjectTemplate.class, fileName);
        try {
            BlockWriter storage = new BlockWriter(stream);
            try {
                MemoryStream buffer = new MemoryStream();
                try {
                    storage.writeStorageTo((StorageEntry) storage.getOutput().getChildren().get(0), buffer);
                    this.project = Project.readProjectFrom(buffer);
                    this.project.removeInvalidResourceAssignments();
                    this.project.getResources().reindexAfterInsert();
                } finally {
                    if (buffer != null) {
                        buffer.close();
                    }
                }
            } finally {
                if (storage != null) {
                    storage.close();
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Template tables come first; a target table with a negative uid or a uid already taken is
     * renumbered upward from the target's max uid. With template uids 1 and 2, target max 5 and
     * target tables 2, 5, -1, the result is 1, 2, 6, 5, 7.
     */
    private void mergeTables(Project targetProject) {
        ItemList<Table> newTables = new ItemList<Table>();
        HashSet<Integer> uids = new HashSet<Integer>();
        Iterator<Table> it = this.project.getTables().iterator();
        try {
            while (it.hasNext()) {
                Table table = it.next();
                newTables.addItem(table);
                uids.add(table.getUid());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        int nextUid = targetProject.getTables().getMaxUid();
        it = targetProject.getTables().iterator();
        try {
            while (it.hasNext()) {
                Table t = it.next();
                if (t.getUid() < 0 || uids.contains(t.getUid())) {
                    ++nextUid;
                    t.setUid(nextUid);
                }

                newTables.addItem(t);
                uids.add(t.getUid());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        // The target list is cleared and refilled so the merged order holds.
        targetProject.getTables().clear();
        it = newTables.iterator();
        try {
            while (it.hasNext()) {
                Table t = it.next();
                targetProject.getTables().add(t);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    final void copyContentsTo(Project p) {
        // The template's calculation state is copied before any content is added.
        p.setCacheState(this.project.getCalcState().copy());
        Iterator<Group> it = this.project.getTaskGroups().iterator();

        Group group;
        try {
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                group = it.next();
                // Each template group is marked built-in before it is added to the target.
                group.setBuiltIn(true);
                p.getTaskGroups().add(group);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        it = this.project.getResourceGroups().iterator();

        try {
            while (it.hasNext()) {
                group = it.next();
                group.setBuiltIn(true);
                p.getResourceGroups().add(group);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }

        ListUtils.addAllToCollection(this.project.getTaskFilters(), p.getTaskFilters());
        ListUtils.addAllToCollection(this.project.getResourceFilters(), p.getResourceFilters());
        // Tables are merged before views are added.
        this.mergeTables(p);
        Iterator<View> iter3 = this.project.getViews().iterator();

        try {
            while (iter3.hasNext()) {
                View view = iter3.next();
                p.getViews().add(view);
            }
        } finally {
            if (TypeUtil.isInstance(iter3, ClosableIterator.class)) {
                ((ClosableIterator) iter3).dispose();
            }
        }

    }

    final void copyFormatTo(Project p) {
        // Read before setFileInfo replaces the file info, so the check below sees the target's own
        // format.
        int fileTypeId = p.getFileInfo().getProjectFileFormat();
        p.setBlockWriter(this.project.getOutlineSettings());
        p.setExtraSettings(this.project.getExtraSettings());
        p.setFileInfo(this.project.getFileInfo());
        // With format id 13 or manual new tasks, only settings and file info are copied.
        if (fileTypeId == 13 || p.isNewTasksManual()) {
            return;
        }

        this.copyContentsTo(p);
    }

}

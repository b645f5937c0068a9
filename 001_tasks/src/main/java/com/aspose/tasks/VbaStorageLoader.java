/*
 * Fills a VbaProject from a directory tree in two passes, which must run in the order load gives
 * them. The first pass finds a nested directory and a stream inside it, decompresses the stream
 * and parses it into the project, and remembers the nested directory in moduleItem. The second
 * pass walks the project's item list. For each entry whose flags equal 1, it parses the child
 * stream named by that entry's signature as a module. When any lookup fails, the first pass stops
 * without error, the second finds moduleItem null, and no modules are added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class VbaStorageLoader {
    private final DirectoryEntry parentItem;
    /**
     * Set only by readVbaProjectInfo, and left null when the outer directory is missing, which
     * turns loadModules into a no-op.
     */
    private DirectoryEntry moduleItem;
    private final VbaProject vbaProject;

    VbaStorageLoader(DirectoryEntry parentItem, VbaProject vbaProject) {
        this.parentItem = parentItem;
        this.vbaProject = vbaProject;
    }

    final void load() {
        readVbaProjectInfo();
        loadModules();
    }

    private void readVbaProjectInfo() {
        DirectoryEntry directoryEntry = (DirectoryEntry) parentItem.findChild(StringDecoder.decode(new byte[]{}));
        if (directoryEntry != null) {
            moduleItem = (DirectoryEntry) directoryEntry.findChild(StringDecoder.decode(new byte[]{}));
            if (moduleItem != null) {
                CachedBytes cachedBytes = TypeUtil.as(moduleItem.findChild(StringDecoder.decode(new byte[]{})), CachedBytes.class);
                if (cachedBytes != null) {
                    DataDecompressor dataDecompressor;
                    dataDecompressor = new DataDecompressor(cachedBytes.getData());
                    dataDecompressor.decompress();
                    VbaProjectParser vbaProjectParser = new VbaProjectParser(dataDecompressor.getOutput(), vbaProject);
                    vbaProjectParser.read();
                }
            }
        }
    }

    private void loadModules() {
        if (moduleItem != null) {
            ItemList fieldInfos = vbaProject.getProjectItems();
            VbaModuleParser vbaModuleParser = new VbaModuleParser();
            Iterator iterator = null;

            try {
                iterator = fieldInfos.iterator();

                while (iterator.hasNext()) {
                    VbaModuleInfo fieldInfo = (VbaModuleInfo) iterator.next();
                    if (fieldInfo.getFlags() == 1) {
                        CachedBytes cachedBytes = (CachedBytes) moduleItem.findChild(fieldInfo.getSignature());
                        if (cachedBytes != null) {
                            try {
                                vbaProject.getModules().add(vbaModuleParser.parseModule(fieldInfo, cachedBytes.getData()));
                            } catch (RuntimeException ignored) {
                                // a module that fails to parse is skipped
                            }
                        }
                    }
                }
            } finally {
                // Releases the iterator even when the loop throws, but only when the list handed
                // out a closable one.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }

        }
    }
}

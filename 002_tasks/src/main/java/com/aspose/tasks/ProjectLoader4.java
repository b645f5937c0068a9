/*
 * Loads a VBA project from a compound storage tree into a VbaProject in two ordered passes.
 * readVbaProject finds a child storage and parses its property stream into project properties. It
 * then finds the VBA storage, decompresses its directory stream and hands the bytes to
 * VbaDirectoryParser2, which fills the project's item list. loadModules then reads each listed
 * module's stream from that storage, so it depends on the vbaStorage field set by the first pass.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

/** 
 <summary>
 Reads VBA project and module references.
 </summary>
*/
final class ProjectLoader4 {
    private final StorageEntry storage;
    private final VbaProject project;
    /**
     * Set only by readVbaProject; it stays null when the outer or VBA storage is absent, and
     * loadModules then does nothing.
     */
    private StorageEntry vbaStorage;

    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ProjectLoader4"/> class.
     </summary>
     <param name="storage">Storage.</param>
     <param name="project">Project.</param>
    */
    ProjectLoader4(StorageEntry storage, VbaProject project) {
        this.storage = storage;
        this.project = project;
    }

    /** 
     <summary>
     Reads VBA project and module references.
     </summary>
    */
    final void load() {
        readVbaProject();
        loadModules();
    }

    private void readVbaProject() {
        StorageEntry message = (StorageEntry)storage
                .findChild(StringDecoder.decode(new byte[]{}));

        if (message == null) {
            return;
        }

        // TypeUtil.as yields null when the child is missing or is not a DynamicByteBlob, so the
        // properties are skipped without stopping the rest of the load.
        DynamicByteBlob projectStream
                = TypeUtil.as(message.findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class);
        if (projectStream != null) {
            project.setProperties(new KeyValueParser(projectStream.getData()).parse());
        }

        vbaStorage = (StorageEntry)message
                .findChild(StringDecoder.decode(new byte[]{}));

        if (vbaStorage == null) {
            return;
        }

        DynamicByteBlob dirStream
                = TypeUtil.as(vbaStorage
                .findChild(StringDecoder.decode(new byte[]{})), DynamicByteBlob.class);

        if (dirStream == null) {
            return;
        }

        // The directory stream is compressed; decompress must run before toByteArray so the parser
        // gets the expanded bytes.
        ChunkDecompressor chunkDecompressor = new ChunkDecompressor(dirStream.getData());
        chunkDecompressor.decompress();
        new VbaDirectoryParser2(chunkDecompressor.toByteArray(), project).parseRecords();
    }

    private void loadModules() {
        if (vbaStorage == null) {
            return;
        }

        Collection2 modules = project.getProjectItems();
        VbaModuleReader moduleReader = new VbaModuleReader();
        Iterator iterator = modules.iterator();
        try {
            while (iterator.hasNext()) {
                VbaModuleInfo moduleInfo = (VbaModuleInfo)iterator.next();
                // Only entries with flags equal to 1 get a stream lookup; other entries stay in
                // the item list but add no module.
                if (moduleInfo.getFlags() == 1) {
                    DynamicByteBlob moduleStream = (DynamicByteBlob)vbaStorage.findChild(moduleInfo.getSignature());
                    if (moduleStream == null) {
                        continue;
                    }

                    // A RuntimeException while reading one module drops only that module, and the
                    // loop moves on to the next entry.
                    try {
                        VbaModule module = moduleReader.readModule(project, moduleInfo, moduleStream.getData());
                        project.getModules().add(module);
                    } catch (RuntimeException ex) {
                        // Modules that cannot be read are skipped.
                    }
                }
            }
        } finally {
            // Disposing in finally releases a closable iterator even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }
}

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
    private final AttributeCollection storage;
    private final VbaProject project;
    private AttributeCollection vbaStorage;

    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ProjectLoader4"/> class.
     </summary>
     <param name="storage">Storage.</param>
     <param name="project">Project.</param>
    */
    ProjectLoader4(AttributeCollection storage, VbaProject project) {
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
        AttributeCollection message = (AttributeCollection)storage
                .findAttribute(StringDecoder.decode(new byte[]{}));

        if (message == null) {
            return;
        }

        vbaStorage = (AttributeCollection)message
                .findAttribute(StringDecoder.decode(new byte[]{}));

        if (vbaStorage == null) {
            return;
        }

        GrowableByteList dirStream
                = TypeUtil.as(vbaStorage
                .findAttribute(StringDecoder.decode(new byte[]{})), GrowableByteList.class);

        if (dirStream == null) {
            return;
        }

        ChunkDecompressor chunkDecompressor = new ChunkDecompressor(dirStream.getData());
        chunkDecompressor.decompress();
        new ModuleScanner(chunkDecompressor.toByteArray(), project).scan();
    }

    private void loadModules() {
        if (vbaStorage == null) {
            return;
        }

        Collection2 modules = project.getModuleInfos();
        VbaModuleReader moduleReader = new VbaModuleReader();
        Iterator iterator = modules.iterator();
        try {
            while (iterator.hasNext()) {
                ModuleInfo moduleInfo = (ModuleInfo)iterator.next();
                if (moduleInfo.isReadOnly()) {
                    GrowableByteList moduleStream = (GrowableByteList)vbaStorage.findAttribute(moduleInfo.getHelpTopic());
                    if (moduleStream == null) {
                        continue;
                    }

                    try {
                        VbaModule module = moduleReader.readModule(moduleInfo, moduleStream.getData());
                        project.getModules().add(module);
                    } catch (RuntimeException ex) {
                        // Modules that cannot be read are skipped.
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }
}

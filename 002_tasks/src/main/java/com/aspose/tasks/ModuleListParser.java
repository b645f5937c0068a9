package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>       
 Parses Module References List.
 </summary>
*/
class ModuleListParser extends VbaRecord {
    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ModuleListParser"/> class.
     </summary>
     <param name="project">Parent project.</param>
     <param name="bytes">Bytes.</param>
    */
    ModuleListParser(VbaProject project, byte[] bytes) {
        super(project, bytes);
    }

    /** 
     <summary>
     Parses Module References List starting at the specified <paramref name="offset"/> and returns 
     <paramref name="offset"/> + <c>Module References List size</c>.
     </summary>
     <param name="offset">Offset.</param>
     <returns><paramref name="offset"/> + <c>Module References List size</c>.</returns>
     <exception cref="T:com.aspose.tasks.exceptions.InvalidOperationException">An unexpected record was found.</exception>
    */
    @Override
    int readValue(int offset) {
        setOffset(offset);
        setOffset(getOffset() + 6);
        readCookie();
        readModulesHeader();

        ModuleRecordParser moduleRecordParser = new ModuleRecordParser(getData());
        while (RecordBytes.isModuleStart(getData(), getOffset())) {
            setOffset(getOffset() + 2);
            ModuleInfo moduleInfo = new ModuleInfo();
            setOffset(moduleRecordParser.parse(moduleInfo, getOffset()));
            getProject().getModuleInfos().addItem(moduleInfo);
        }

        return getOffset();
    }

    private void readCookie() {
        getProject().setModulesCookie((int)BinaryConverter.readUnsignedLE(getData(), getOffset(), 2));
        setOffset(getOffset() + 2);
    }

    private void readModulesHeader() {
        if ((BinaryConverter.readUnsignedLE(getData(), getOffset(), 2) & 0xFFFFFFFFL) != 0x0013) {
            throw new InvalidOperationException();
        }

        setOffset(getOffset() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getOffset(), 4) & 0xFFFFFFFFL) != 0x0002) {
            throw new InvalidOperationException();
        }

        setOffset(getOffset() + 4);
        // Skip the value.
        setOffset(getOffset() + 2);
    }
}

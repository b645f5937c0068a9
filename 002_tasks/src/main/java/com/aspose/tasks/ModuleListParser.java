package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>       
 Parses Module References List.
 </summary>
*/
class ModuleListParser extends VbaModuleBase {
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
    int parseAt(int offset) {
        setIndex(offset);
        setIndex(getIndex() + 6);
        readCookie();
        readModulesHeader();

        ProjectHeaderParser moduleRecordParser = new ProjectHeaderParser(getData());
        while (RecordBytes.isModuleStart(getData(), getIndex())) {
            setIndex(getIndex() + 2);
            VbaModuleInfo moduleInfo = new VbaModuleInfo();
            setIndex(moduleRecordParser.parse(moduleInfo, getIndex()));
            getProject().getProjectItems().addItem(moduleInfo);
        }

        return getIndex();
    }

    private void readCookie() {
        getProject().setServerVersion((int)BinaryConverter.readUnsignedLE(getData(), getIndex(), 2));
        setIndex(getIndex() + 2);
    }

    private void readModulesHeader() {
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 2) & 0xFFFFFFFFL) != 0x0013) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 2);
        if ((BinaryConverter.readUnsignedLE(getData(), getIndex(), 4) & 0xFFFFFFFFL) != 0x0002) {
            throw new InvalidOperationException();
        }

        setIndex(getIndex() + 4);
        // Skip the value.
        setIndex(getIndex() + 2);
    }
}

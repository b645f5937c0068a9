/*
 * Reads one VBA module from a byte array. The compressed part is copied out, LZ77-decompressed,
 * decoded with the default encoding and parsed into source text and attributes. The module's type
 * is then chosen by searching the project's properties for entries naming the module, and that
 * type is written back into the module info's flags.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class VbaModuleReader {
    private static NameTable moduleTypeMap;

    /**
     * Scans properties in order and returns at the first decisive match. A fixed key whose value
     * equals the module name exactly gives 0. Otherwise a case-insensitive name match maps the
     * key's index 0, 1, 2 or 3 in moduleTypeMap to type 2, 1, 3 or 0. A matching value with an
     * unknown key keeps scanning, and no match at all gives 1.
     */
    private static int getModuleType(VbaProject vbaProject, VbaModuleInfo moduleInfo) {
        Iterator it = vbaProject.getProperties().iterator();
        try {
            while (it.hasNext()) {
                Pair nameInfoCase = (Pair) it.next();
                if (StringDecoder.decode(new byte[]{}).equals(nameInfoCase.getFirst()) && StringUtil.areEqual((String) nameInfoCase.getSecond(), moduleInfo.getSource())) {
                    return 0;
                }
                if (StringUtil.equalsIgnoreCase((String) nameInfoCase.getSecond(), moduleInfo.getSource())) {
                    switch (moduleTypeMap.indexOf((String) nameInfoCase.getFirst())) {
                        case 0:
                            return 2;
                        case 1:
                            return 1;
                        case 2:
                            return 3;
                        case 3:
                            return 0;
                        default:
                            break;
                    }
                }
            }
            return 1;
        } finally {
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    static {
        moduleTypeMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    final VbaModule readModule(VbaProject vbaProject, VbaModuleInfo moduleInfo, byte[] array) {
        // The compressed stream starts at offset getSize and runs to the array's end; for example,
        // a 100-byte array with getSize 20 yields 80 bytes.
        byte[] source = VbaUtil.copyBytes(array, moduleInfo.getSize(), array.length - moduleInfo.getSize());
        Lz77Decompressor output = new Lz77Decompressor(source);
        output.decompress();
        VbaModule vbaModule = new VbaModule();
        VbaAttributeParser parser = new VbaAttributeParser(Encoding.getDefault().getString(output.getOutput()));
        parser.parse();
        vbaModule.setSourceCode(parser.getText());
        vbaModule.setSourceModified(false);
        vbaModule.setAttributes(new VbaModuleAttributeCollection(parser.getAttributes()));
        vbaModule.setName(moduleInfo.getSource());
        // The flags receive the same getSize value that served above as the start offset.
        vbaModule.setFlags(moduleInfo.getSize());
        vbaModule.setType(getModuleType(vbaProject, moduleInfo));
        moduleInfo.setFlags(vbaModule.getType());
        return vbaModule;
    }
}

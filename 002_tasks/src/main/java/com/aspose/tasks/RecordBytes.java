package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

/** 
 <summary>
 Manager of bytes for receiving of the records.
 </summary>
*/
class RecordBytes {
    /** 
     <summary>
     Copies count bytes beginning from offset to new array.
     </summary>
     <param name="sourceBytes">The source array.</param>
     <param name="offset">The start offset of source.</param>
     <param name="count">The count of bytes.</param>
     <returns>The destination array.</returns>
    */
    static byte[] copyBytes(byte[] sourceBytes, int offset, int count) {
        if (count < 0 || offset < 0 || offset > sourceBytes.length || count > sourceBytes.length - offset) {
            throw new InvalidOperationException();
        }

        byte[] destBytes = new byte[count];
        com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(sourceBytes),
                offset, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(destBytes), 0, count);
        return destBytes;
    }

    /** 
     <summary>
     Checks for a record with id 0x002B and size 0.
     </summary>
     <param name="bytes">The bytes.</param>
     <param name="offset">The offset.</param>
     <returns>true if the next record is the terminator; otherwise, false.</returns>
    */
    static boolean isTerminator(byte[] bytes, int offset) {
        int recordId = (int)BinaryConverter.readUnsignedLE(bytes, offset, 2);
        offset += 2;
        int recordSize = (int)BinaryConverter.readUnsignedLE(bytes, offset, 4);
        return recordId == 0x002B && recordSize == 0;
    }

    /** 
     <summary>
     Start of the module record check.
     </summary>
     <param name="bytes">Byte source.</param>
     <param name="offset">Offset of the record.</param>
     <returns>true if the next record id is 0x0019; otherwise, false.</returns>
    */
    static boolean isModuleStart(byte[] bytes, int offset) {
        return (int)BinaryConverter.readUnsignedLE(bytes, offset, 2) == 0x0019;
    }

    /** 
     <summary>
     <c>Project Information Record</c> check.
     </summary>
     <param name="bytes">Byte source.</param>
     <param name="offset">Offset of the record.</param>
     <returns>true if the next record has id 0x000F and size 2; otherwise, false.</returns>
    */
    static boolean isProjectInfo(byte[] bytes, int offset) {
        int recordId = (int)BinaryConverter.readUnsignedLE(bytes, offset, 2);
        offset += 2;
        int recordSize = (int)BinaryConverter.readUnsignedLE(bytes, offset, 4);
        return recordId == 0x000F && recordSize == 2;
    }

    static boolean isModuleEnd(byte[] bytes, int offset) {
        return (BinaryConverter.readUnsignedLE(bytes, offset, 2) & 0xFFFFFFFFL) == 0x0016;
    }
}

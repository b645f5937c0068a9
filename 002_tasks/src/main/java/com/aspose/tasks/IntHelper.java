/*
 * Static helpers that build an id from an integer, round bit counts up to bytes and set or clear
 * bit 21.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class IntHelper
{
    /** 
     Creates a guid from an integer stored in its last four bytes.
    */
    static CalendarUid createGuid(int valueToCreateFrom)
    {
        // Bytes 12 to 15 hold the value big-endian, so 0x01020304 gives 1, 2, 3, 4, and all other
        // bytes stay zero.
        byte[] array = new byte[16];
        array[12] = (byte)((valueToCreateFrom & 0xFF000000) >> 24);
        array[13] = (byte)((valueToCreateFrom & 0x00FF0000) >> 16);
        array[14] = (byte)((valueToCreateFrom & 0x0000FF00) >> 8);
        array[15] = (byte)(valueToCreateFrom & 0x000000FF);
        return new CalendarUid(array);
    }
    static int bitsToBytes(int bitCount)
    {
          if (bitCount == 0)
          {
                return 0;
          }               
          // Rounds up: 9 bits need 2 bytes, and 16 bits need exactly 2.
          return (bitCount / 8) + ((bitCount % 8 != 0) ? 1 : 0);
    }
    
    static int adjustFlagBit(int flags) {
    	// When bit 15 is set, bit 21 is set, and otherwise it is cleared; 0x8000 becomes 0x208000.
    	return (flags & 0xFFFF & 0xFFFF & 0xFFFF) < 0x8000 ? flags & ~(1 << 21) : flags | 1 << 21;
    }
}

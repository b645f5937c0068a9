package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class QualityLevel {

    /**
     Verifies whether quality level is supported.

     @param qualityLevel Quality level.

     @return Quality level.
    */
    static int validate(int qualityLevel)
    {
        switch (qualityLevel) {
        case 75:
        case 85:
        case 90:
        case 95:
        case 99:
            break;

        default:
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), qualityLevel, null);
        }

        return qualityLevel;
    }
}

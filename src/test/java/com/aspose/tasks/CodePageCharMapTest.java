package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Characters mapped per code page; code pages the platform lacks (Mac Roman, 10000) are skipped. */
class CodePageCharMapTest {
    @Test
    void mapsSingleByteCodePagesAndSkipsUnknownOnes() {
        assertTrue(CodePageCharMap.isMappedChar(0x0416, 1251));
        assertFalse(CodePageCharMap.isMappedChar(0x0416, 1252));
        assertTrue(CodePageCharMap.isMappedChar(0x00E9, 1252));
        assertFalse(CodePageCharMap.isMappedChar(0x00E9, 10000));
        assertFalse(CodePageCharMap.isMappedChar(0x4E2D, 936));
    }
}

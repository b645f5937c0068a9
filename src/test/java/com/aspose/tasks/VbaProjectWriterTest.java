/*
 * Builds a compressed dir stream from the VbaDirectoryParser2Test fixture and parses it into a
 * project, then adds a second module. VbaProjectWriter then rewrites the stream in place, and the
 * test decompresses and parses it again. The second parse must keep the project information and
 * list one record per module, in collection order.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Saving the VBA dir stream: project information kept, module records rewritten from the project's modules. */
class VbaProjectWriterTest {
    @Test
    void rewritesTheModuleRecordsSoThatTheDirReaderReadsThemBack() {
        // compressBlock runs before toByteArray so the blob holds compressed bytes, which is the
        // form ChunkDecompressor expects both here and after the write.
        LzssCompressor compressor = new LzssCompressor(VbaDirectoryParser2Test.directory(1033));
        compressor.compressBlock();
        DynamicByteBlob dirStream = new DynamicByteBlob("dir", compressor.toByteArray());
        VbaProject project = new VbaProject();
        ChunkDecompressor loaded = new ChunkDecompressor(dirStream.getData());
        loaded.decompress();
        new VbaDirectoryParser2(loaded.toByteArray(), project).parseRecords();
        // Module1 matches the record the first parse read, while Sheet2 has no record in the
        // loaded stream.
        VbaModule existing = VbaModule.createProceduralModule("Module1");
        project.getModules().addItem(existing);
        project.getModules().addItem(VbaModule.createClassModule("Sheet2"));

        // The writer replaces the blob's data, so reading dirStream.getData() afterwards yields
        // the rewritten, compressed stream.
        new VbaProjectWriter(dirStream, project).writeProject();

        ChunkDecompressor saved = new ChunkDecompressor(dirStream.getData());
        saved.decompress();
        VbaProject reread = new VbaProject();
        new VbaDirectoryParser2(saved.toByteArray(), reread).parseRecords();
        assertEquals("Plan", reread.getName());
        assertEquals(2, reread.getProjectItems().size());
        VbaModuleInfo first = reread.getProjectItems().get(0);
        assertEquals("Module1", first.getSource());
        assertEquals("Module1", first.getHeader());
        // the loaded module keeps its stream name and source offset
        assertEquals("ModStream", first.getSignature());
        assertEquals(1500, first.getSize());
        assertEquals(1, first.getFlags());
        VbaModuleInfo added = reread.getProjectItems().get(1);
        assertEquals("Sheet2", added.getSource());
        // A module with no loaded record takes its own name as stream name and gets flags 0,
        // against 1 for the loaded procedural module.
        assertEquals("Sheet2", added.getSignature());
        assertEquals(0, added.getFlags());
    }
}

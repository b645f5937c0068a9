/*
 * Rebuilds a compressed VBA directory stream. It decompresses the stream, keeps the leading
 * project and reference records unchanged, and appends a module-count record with one parameter
 * set per module plus a closing record. The result is recompressed back into the same blob.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class VbaProjectWriter {
   private DynamicByteBlob stream;
   private VbaProject project;

   VbaProjectWriter(DynamicByteBlob stream0, VbaProject proj) {
      this.stream = stream0;
      this.project = proj;
   }

   private byte[] buildDirectory() {
      Lz77Decompressor ctx = new Lz77Decompressor(this.stream.getData());
      ctx.decompress();
      return ctx.getOutput();
   }

   private void writeStream(byte[] data) {
      LzssCompressor ctx = new LzssCompressor(data);
      ctx.compressBlock();
      this.stream.setData(ctx.toByteArray());
   }

   final void writeProject() {
      byte[] dir = this.buildDirectory();
      // pos ends just past the last record that starts with a signature VbaUtil recognizes;
      // everything before it is copied verbatim.
      int pos = new VbaDirectoryParser(this.project, dir).parseAt(0);
      VbaModuleBase modParser = new VbaReferenceReader(this.project, dir);

      while(VbaUtil.hasSignature(dir, pos)) {
         pos = modParser.parseAt(pos);
      }

      ByteChunkBuffer output = new ByteChunkBuffer();
      byte[] projectInfo = new byte[pos];
      ArrayHelper.copy(ArrayHelper.wrap(dir), 0, ArrayHelper.wrap(projectInfo), 0, pos);
      output.add(projectInfo);
      projectInfo = new byte[16];
      // The 16-byte record is filled after add, so its values appear in the output only if add
      // keeps this array rather than a copy.
      output.add(projectInfo);
      projectInfo[0] = 15;
      projectInfo[2] = 2;
      ByteWriter.writeInt16(this.project.getModules().size(), projectInfo, 6);
      projectInfo[8] = 19;
      projectInfo[10] = 2;
      ParamWriter paramWriter = new ParamWriter(output);
      Iterator iterator = this.project.getModules().iterator();

      try {
         while(iterator.hasNext()) {
            VbaModule module = (VbaModule)iterator.next();
            // A module with no existing info under its name gets info built from the module
            // itself.
            VbaModuleInfo modInfo = VbaUtil.findModule(this.project, module.getName());
            if (modInfo == null) {
               modInfo = VbaModuleInfo.fromModule(module);
            }

            paramWriter.writeParams(modInfo);
         }
      } finally {
         if (iterator != null) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      // Closing record: 6 bytes with a first byte of 16 and the rest zero.
      projectInfo = new byte[6];
      projectInfo[0] = 16;
      output.add(projectInfo);
      this.writeStream(output.toByteArray());
   }
}

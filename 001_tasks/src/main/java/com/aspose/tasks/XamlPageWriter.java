/*
 * Saves a project's rendered pages through a PageStreamWriter bound to the target file.
 * saveContent accepts only a FileStream and checks its path, splitting it into directory and file
 * name. It writes each page of the page model in order, finishes the writer, and then lets the
 * project's timephased settings update the stream. The writer is disposed even when a page write
 * or finish throws, and the stream update runs only after everything has succeeded.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.rendering.PageStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class XamlPageWriter extends AbstractPageWriter {
  XamlPageWriter(SaveOptions options) {
    super(options);
  }

  /**
   * Subclasses can override this to change the path that output names are built from.
   */
  protected String getPath(FileStream file) {
    return file.getPath();
  }

  @Override protected void saveContent(Project project, InputStream2 stream) {
    // Any other kind of stream is rejected before anything is written.
    if (!TypeUtil.isInstance(stream, FileStream.class)) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    FileStream file = (FileStream)stream;
    String tmppath = getPath(file);
    String dir = PathUtil.getDirectoryName(tmppath);
    String filename = PathUtil.getFileName(tmppath);
    if (StringDecoder.decode(new byte[]{}).equals(tmppath)) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    if (dir == null) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    if (filename == null) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    String outputPath = PathUtil.combine(dir, filename);
    PageStreamWriter writer = new PageStreamWriter(stream, outputPath, filename);
    try {
      Iterator<TextElement> iterator = getPageModel().getPages().iterator();
      try {
        while (iterator.hasNext()) {
          Surface page = iterator.next();
          writer.writePage(page);
        }
      } finally {
        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
          ((ClosableIterator)iterator).dispose();
        }}
      writer.finish();
    } finally {
      if (writer != null) {
        writer.dispose();
      }}
    project.getTimephasedSettings().updateStream(file);
  }

}

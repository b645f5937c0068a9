/*
 * Writes the document's pages through a PageStreamWriter to the file behind the target stream. The
 * target must be a FileStream; its path is split into directory and file name, checked, and
 * recombined into the path given to the writer. Pages are written in iteration order, then the
 * writer is finished and disposed. The project's timephased settings are then updated from the
 * same file.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.rendering.PageStreamWriter;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectNodeWriter extends DocumentSaver {

	ProjectNodeWriter(SaveOptions saveOptions) {
		super(saveOptions);
	}

	/**
	 * Protected so a subclass can supply the path used for the output.
	 */
	protected String nameOf(FileStream file) {
		return file.getPath();
	}

	@Override
	protected void writeContent(Project project, InputStream2 target) {
		if (!TypeUtil.isInstance(target, FileStream.class))
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		FileStream file = (FileStream) target;

		String original = nameOf(file);
		String dir = PathUtil.getDirectoryName(original);
		String name = PathUtil.getFileName(original);
		// The path is rejected if it equals a fixed string, or if a directory or file name cannot
		// be derived from it.
		if (StringDecoder.decode(new byte[] {}).equals(original))
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		if (dir == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		if (name == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

		String pathname = PathUtil.combine(dir, name);
		PageStreamWriter sw = new PageStreamWriter(target, pathname, name);
		try {
			Iterator iterator = getDocument().getPages().iterator();
			try {
				while (iterator.hasNext())
					sw.writePage((Surface) iterator.next());
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator) iterator).dispose();
			}
			// Reached only when every page was written; if a page fails, finish is skipped but
			// dispose still runs.
			sw.finish();
		} finally {
			if (sw != null)
				sw.dispose();
		}

		// Runs only after the writer has been disposed, so the settings see the completed file.
		project.getTimephasedSettings().updateStream(file);
	}
}

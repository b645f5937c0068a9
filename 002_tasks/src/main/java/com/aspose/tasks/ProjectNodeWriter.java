package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.export.PageExporter;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.PathUtils;
import com.aspose.tasks.private_.layout.LayoutPage;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ProjectNodeWriter extends ApsLayoutWriter {

	ProjectNodeWriter(SaveOptions saveOptions) {
		super(saveOptions);
	}

	protected String nameOf(FileStream file) {
		return file.getPath();
	}

	@Override
	protected void writeProject(Project project, Owner target) {
		if (!BitOps.isOfType(target, FileStream.class))
			throw new InvalidOperationException(ResourceDecoder.decode(new byte[] {}));
		FileStream file = (FileStream) target;

		String original = nameOf(file);
		String dir = PathUtils.getDirectoryName(original);
		String name = PathUtils.getFileName(original);
		if (ResourceDecoder.decode(new byte[] {}).equals(original))
			throw new InvalidOperationException(ResourceDecoder.decode(new byte[] {}));
		if (dir == null)
			throw new InvalidOperationException(ResourceDecoder.decode(new byte[] {}));
		if (name == null)
			throw new InvalidOperationException(ResourceDecoder.decode(new byte[] {}));

		String pathname = PathUtils.combine(dir, name);
		PageExporter sw = new PageExporter(target, pathname, name);
		try {
			Iterator iterator = getLayout().getPages().iterator();
			try {
				while (iterator.hasNext())
					sw.addPage((LayoutPage) iterator.next());
			} finally {
				if (BitOps.isInstanceOf(iterator, Disposable.class))
					((Disposable) iterator).dispose();
			}
			sw.finish();
		} finally {
			if (sw != null)
				sw.dispose();
		}

		project.getCreditBalance().register(file);
	}
}

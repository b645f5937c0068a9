/*
 * Supplies the output stream for each page of a multi-page save. Page 1 gets the stream passed to
 * the constructor and is marked to stay open, while each later page gets a new file stream opened
 * at a path from FileNameBuilder. The builder holds a page counter that getNextFileName increments
 * before it formats a name, so file names follow the order in which pages are requested.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;

class DefaultFileStreamPageSavingCallback implements IPageSavingCallback {
	public DefaultFileStreamPageSavingCallback(String documentName, SaveOptions saveOptions,
			com.aspose.tasks.private_.io.FileStream stream, int initialPageNumber) {
		this(documentName, saveOptions, stream, initialPageNumber, StringDecoder.decode(new byte[] {}));
	}

	@Override
	public void onFinish() {
	}

	protected final FileNameBuilder fileNameBuilder;

	/** 
	 First created file stream.
	*/
	protected final com.aspose.tasks.private_.io.FileStream stream;

	/** 
	 Returns new stream for a new page.
	 The first page reuses the initial stream.
	 * @param pageNo The 1-based page number.
	*/
	private InputStream2 getPageStream(int pageNo) {
		// Page 1 never asks the builder for a name, so the counter moves only for pages 2 onward;
		// with initialPageNumber 0, page 2 is named with counter 1 and page 3 with counter 2.
		if (pageNo == 1) {
			return this.stream;
		}

		String nextFile = this.fileNameBuilder.getNextFileName();

		return new com.aspose.tasks.private_.io.FileStream(nextFile, 4, 3);
	}

	@Override
	public void pageSaving(PageSavingArgs args) {
		// The keep-open flag is true only for page 1, whose stream came from the constructor's
		// caller; streams made for later pages get false.
		args.setKeepStreamOpen(args.getPageNumber() == 1);
		args.setStream(getPageStream(args.getPageNumber()));
	}

	public DefaultFileStreamPageSavingCallback(String documentName, SaveOptions saveOptions,
			com.aspose.tasks.private_.io.FileStream stream, int initialPageNumber, String pageNumberPrefix) {
		// The path check runs before any field is assigned, so a rejected stream leaves no
		// half-built callback.
		if (StringDecoder.decode(new byte[] {}).equals(stream.getPath())) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		this.stream = stream;
		this.fileNameBuilder = new FileNameBuilder(documentName, saveOptions, initialPageNumber);
		// The builder's constructor installs a default prefix first; this call replaces it with
		// the caller's prefix.
		this.fileNameBuilder.setPageNumberPrefix(pageNumberPrefix);
	}

	/** 
	 Utility class building file names for subsequent pages.
	*/
	protected static final class FileNameBuilder {
		/**
		 * Starts the counter at 0, so the first getNextFileName call yields page number 1.
		 */
		public FileNameBuilder(String documentName, SaveOptions options) {
			this(documentName, options, 0);
		}

		private String directory;
		private String extension;
		private String baseName;
		private int pageNumber;
		private String pageNumberPrefix;

		public FileNameBuilder(String documentName, SaveOptions options, int pageNumber) {
			this.pageNumber = pageNumber;
			this.baseName = documentName;
			// The directory and the extension are both read from the full document name before
			// baseName is cut down to the bare file name at the end, because that cut would drop
			// both.
			this.directory = com.aspose.tasks.private_.io.PathUtil.getDirectoryName(this.baseName);

			setPageNumberPrefix(StringDecoder.decode(new byte[] {}));

			if (StringUtil.isNullOrEmpty(this.directory)) {
				this.directory = com.aspose.tasks.private_.io.PathUtil.getDefaultDirectory();
			}

			this.extension = com.aspose.tasks.private_.io.PathUtil.getExtension(this.baseName);

			if (StringUtil.isNullOrEmpty(this.extension)) {
				this.extension = buildExtension(options);
			}

			this.baseName = com.aspose.tasks.private_.io.PathUtil.getFileNameWithoutExtension(this.baseName);
		}

		/**
		 * Builds the fallback extension from the lower-cased enum name of the save format, joined
		 * after a fixed decoded piece.
		 */
		private String buildExtension(SaveOptions options) {
			return StringUtil
					.concat(new String[] { StringDecoder.decode(new byte[] {}),
							StringUtil
									.toLower(com.aspose.tasks.private_.Exceptions.EnumHelper.getName(SaveFileFormat.class,
											options.getSaveFormat())) });
		}

		/**
		 * Throws InvalidOperationException when no extension could be found. Otherwise it bumps
		 * the counter and formats base name, prefix, counter and extension into a file name, then
		 * joins that name to the directory.
		 */
		public final String getNextFileName() {
			if (StringUtil.isNullOrEmpty(this.extension)) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			this.pageNumber++;

			return com.aspose.tasks.private_.io.PathUtil.combine(this.directory,
					StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { this.baseName,
							this.getPageNumberPrefix(), Integer.valueOf(this.pageNumber), this.extension }));
		}

		public final String getPageNumberPrefix() {
			return this.pageNumberPrefix;
		}

		public final void setPageNumberPrefix(String value) {
			this.pageNumberPrefix = value;
		}
	}
}

package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 <summary>
 Writes the entries of a legend model into an entry buffer and flushes the buffer to the output.
 </summary>
*/
class TaskRecordWriter3 implements ClosableIterator
{
	private static final String resourceTag = StringDecoder.decode(new byte[] {  });

	private static final String costTag = StringDecoder.decode(new byte[] {  });

	private static final String noteTag = StringDecoder.decode(new byte[] {  });

	private final String valueLabel;

	private final String nameLabel;

	private final com.aspose.tasks.private_.io.InputStream2 output;

	private final Encoding encoding;

	private final com.aspose.tasks.private_.filter.StreamBundle buffer = new com.aspose.tasks.private_.filter.StreamBundle();

	private final LegendModel source;

	/**
	 <summary>
	 Create new instance of TaskRecordWriter3 class
	 </summary>
	 <param name="s">
	 model whose entries are written
 </param>
	 <param name="o">
	 stream the buffer is flushed to
 </param>
	 <param name="e">
	 encoding to use
 </param>
	*/
	public TaskRecordWriter3(LegendModel s, com.aspose.tasks.private_.io.InputStream2 o, Encoding e) {
		source = s;
		output = o;
		encoding = e;
		nameLabel = com.aspose.tasks.private_.io.PathUtil.combine(noteTag, StringDecoder.decode(new byte[] {  }));
		valueLabel = com.aspose.tasks.private_.io.PathUtil.combine(noteTag, StringDecoder.decode(new byte[] {  }));
	}

	/**
	 <summary>
	 Writes the first entry built from the legend rows.
	 </summary>
	*/
	private void writeFileHeader() {
		String label;
		label = StringDecoder.decode(new byte[] {  });
		buffer.addEntry(label, StringUtil.EMPTY, MemberEntry.formatList(source.getLegendRows()), encoding);
	}

	/**
	 <summary>
	 Adds an entry to the buffer.
	 </summary>
	 <param name="entry">
	 Entry to write
 </param>
	 <param name="id">
	 Prefix for the entry
 </param>
	*/
	private void writeEntry(AbstractNamedEntity entry, String id) {
		buffer.addEntry(entry.getLabel(), id, entry.describe(), encoding);
	}

	private void writeResources() {
		writeEntry(source.getItems(), resourceTag);
		buffer.addEntry(source.getOwnItems().getValue(), resourceTag, source.getOwnItems().getDescription(), encoding);
	}

	private void writeDuration() {
		buffer.addEntry(StringDecoder.decode(new byte[] {  }), costTag, LookupKey.toReport(source.getEntries()), encoding);
	}

	private void writeNotes() {
		buffer.addEntry(source.getProject().getNameTable().getValue(), noteTag, source.getProject().getNameTable().getDescription(), encoding);
	}

	private void writeHyperlink() {
		if (source.getProject().getSummary() != null) {
			writeEntry(source.getProject().getSummary(), StringUtil.concat(new String[] {  }));
		}
	}

	private void writeTaskName() {
		buffer.addEntry(source.getProject().getName(), noteTag, source.getProject().describe(), encoding);
	}

	private void writeWbsCode() {
		buffer.addEntry(StringUtil.concat(new String[] { source.getProject().getName(), StringDecoder.decode(new byte[] {  }) }), nameLabel, LookupKey.toReport(source.getProject().getEntries()), encoding);
	}

	private void writePredecessors() {
		Iterator iterator = source.getProject().getDataSource().iterator();
		try {
			while (iterator.hasNext()) {
				writeEntry((CodeDefinition) iterator.next(), valueLabel);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void writeExtraNotes() {
		if (source.getProject().getProject() != null) {
			writeEntry(source.getProject().getProject(), noteTag);
		}
	}

	/**
	 <summary>
	 Adds all entries to the buffer and writes the buffer to the output.
	 </summary>
	*/
	public final void write() {
		writeFileHeader();
		writeDuration();
		writeResources();
		writeTaskName();
		writeWbsCode();
		writeNotes();
		writeExtraNotes();
		writeHyperlink();
		writePredecessors();
		buffer.save(output);
	}

	@Override
	public final void dispose() {
		if (buffer != null) {
			buffer.dispose();
		}
		if (output != null) {
			output.dispose();
		}
	}
}

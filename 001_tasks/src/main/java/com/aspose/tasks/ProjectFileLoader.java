/*
 * Loads a project from a text stream: the whole stream is decoded into one string and indexed by
 * item name, then a fixed sequence of section readers each receive the project and the section
 * found under a name. read must run first, since it stores the project, stream, encoding and
 * callback in fields that every later step uses, and it refuses projects whose calculation mode is
 * not 0. The callback's onComplete fires after decoding, after indexing and after each reading
 * step except the last, nine times in all.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;

final class ProjectFileLoader implements ProjectLoader3 {

	private InputStream2 input;
	private Project project;

	private NamedItemIndex index;
	
	private Encoding encoding;

	private String readText(InputStream2 stream) {
		// Buffer size and remaining count both come from the stream length cast to int; after the
		// seek, reading starts from offset 0 whatever the stream's position was.
		byte[] bytes = new byte[(int) stream.getLength()];
		int offset = 0;
		int size = (int) stream.getLength();
		stream.seek(0L, 0);
		int len;
		// Loops because a read may return fewer bytes than asked: for length 10, a read of 6
		// leaves offset 6 and size 4, and a read of 4 ends the loop; a read of 0 stops early.
		while (size > 0) {
			len = stream.read(bytes, offset, size);
			if (len == 0)
				break;
			offset += len;
			size -= len;
		}
		return encoding.getString(bytes);
	}
	
	private ErrorCallback calendarLoader;

	@Override
	public final void read(Project project, InputStream2 stream, LoadOptions options, ErrorCallback callback) {
		if (project.getCalculationMode() != 0) {
			throw new InvalidOperationException(
					StringDecoder.decode(new byte[] {}));
		}
		calendarLoader = callback;
		this.project = project;
		this.input = stream;
		// Encoding comes from the load options, falling back to Encoding.getDefault when none is
		// set.
		Encoding link = options.getEncodingInternal();
		if (link == null) {
			link = Encoding.getDefault();
		}
		encoding = link;
		loadAll();
	}

    private void loadAll() {
        final String text = readText(input);
        calendarLoader.onComplete();
        index = new NamedItemIndex(text);
        calendarLoader.onComplete();
        // Steps run in this order against one project, so each reader sees whatever earlier
        // readers added.
        loadCalendars();
        calendarLoader.onComplete();

        loadViews();
        calendarLoader.onComplete();
        loadGroups();
        calendarLoader.onComplete();
        loadFilters();
        calendarLoader.onComplete();
        
        loadTasks();
        calendarLoader.onComplete();
        loadAssignments();
        calendarLoader.onComplete();
        loadResources();
        calendarLoader.onComplete();
        loadExtendedAttributes();
    }
    
    private void loadTasks() {
    	LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
		ResourceAssignmentsLoader processor = new ResourceAssignmentsLoader(project, scope);
		processor.initialize();
    }
    
    private void loadResources() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
		BaselineReader5 reader = new BaselineReader5(project, scope);
		reader.initialize();
		
        // Three readers run back to back, each on its own named section.
        LocalizedStringTable scope2 = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new BaselineLoader(project, scope2).initialize();
        
        LocalizedStringTable scope3 = index.findItemByName(StringDecoder.decode(new byte[] {}));
        BaselineReader6 reader3 = new BaselineReader6(project, scope3);
        reader3.initialize();
    }
    
    private void loadCalendars() {
    	LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new CalendarReader5(project, scope).initialize();
        LocalizedStringTable scope2 = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new MpxCalendarExceptionReader(project, scope2).initialize();
    }
    
    private void loadAssignments() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new ExtendedAttributesHandler(project, scope).initialize();
        
        LocalizedStringTable scopeA = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new ResourceExtendedAttributeAssigner(project, scopeA).initialize();
    }
    
    private void loadViews() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new ProjectPropertiesImporter(project, scope).initialize();
    }
    
    private void loadFilters() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new ResourceTableReader(project, scope).initialize();
    }

    private void loadGroups() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new TaskTableReader(project, scope).initialize();
    }

    private void loadExtendedAttributes() {
        LocalizedStringTable scope = index.findItemByName(StringDecoder.decode(new byte[] {}));
        new WbsCodeDefinitionLoader(project, scope).initialize();
    }
}

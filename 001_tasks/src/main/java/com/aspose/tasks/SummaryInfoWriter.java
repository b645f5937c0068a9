/*
 * Rebuilds a property set stream from a project's summary fields. The existing bytes are parsed,
 * and the first entry supplies the code page used to encode every string. Values are collected by
 * property id in a SortedList, so they are laid out in ascending id order whatever order they are
 * added in. The output keeps the original first 48 bytes, then a length field, a property count,
 * an 8-byte directory entry per property, and the values packed back to back. The result replaces
 * the data held by cachedBytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Map;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class SummaryInfoWriter
{
	
	final void writeSummaryInfo(Project project, CachedBytes cachedBytes)
	{

		EntryListParser parser = new EntryListParser();
		byte[] data=cachedBytes.getData();

		parser.parseEntries(data);
		// The first parsed entry must be a PropertySetParser, or the cast fails, and data must
		// hold at least the 48 header bytes copied later.
		PropertySetParser pset = (PropertySetParser) parser.getEntries().get(0);
		int codePage = pset.getCodePage();
		Encoding dec = Encoding.getEncoding(codePage);
		Map<Integer, Object> origValues = pset.getProperties();
		SortedList<Integer, byte[]> toBeWritten = new SortedList<Integer, byte[]>();
		// The code page is written as property 0x1 and is also the encoding used for every string
		// value.
		toBeWritten.addItem(0x1, ByteWriter.toBytesTagged2(codePage));
		byte[] value = ByteWriter.stringToEncodedBytes(StringDecoder.decode(new byte[] {}), dec);
		// Property 0x12 is always present, unlike the text properties below.
		toBeWritten.addItem(0x12, value);

		byte[] titleBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.TITLE.Clone()), dec);
		
		// Each optional text property is added only when its encoded bytes are non-null.
		if (titleBytes != null)
			toBeWritten.addItem(0x2, titleBytes);
		
		byte[] subjectBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.SUBJECT.Clone()), dec);
		if (subjectBytes != null)
			toBeWritten.addItem(0x3, subjectBytes);
		
		byte[] authorBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.AUTHOR.Clone()), dec);
    	if (authorBytes != null)
    		toBeWritten.addItem(0x4, authorBytes);
    	
    	byte[] keywordsBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.KEYWORDS.Clone()), dec);
        	if (keywordsBytes != null)
        		toBeWritten.addItem(0x5, keywordsBytes);
        
        byte[] commentsBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.COMMENTS.Clone()), dec);
        	if (commentsBytes != null)
        		toBeWritten.addItem(0x6, commentsBytes);
        
        byte[] lastAuthorBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.LAST_AUTHOR.Clone()), dec);
        if (lastAuthorBytes != null)
			toBeWritten.addItem(0x8, lastAuthorBytes);
        
        byte[] templateBytes= ByteWriter.stringToEncodedBytes(project.get(Prj.TEMPLATE.Clone()), dec);
        	// Id 0x7 is added after 0x8 here, but the SortedList still places it before 0x8 in the
        	// output.
        	if (templateBytes != null)
        		toBeWritten.addItem(0x7, templateBytes);
		
		// Revision is always written, as its integer formatted to text.
		byte[] revisionBytes= ByteWriter.stringToEncodedBytes(IntParser.format(project.get(Prj.REVISION.Clone()).intValue()), dec);
		        toBeWritten.addItem(0x9, revisionBytes);
		
		
		byte[] lastPrintedBytes= ByteWriter.dateToBytes(project.getDateValue(Prj.LAST_PRINTED).copy().copy());
		if (lastPrintedBytes != null)
		        toBeWritten.addItem(0xb, lastPrintedBytes);
		
		byte[] creationDateBytes= ByteWriter.dateToBytes(project.getDateValue(Prj.CREATION_DATE).copy().copy());
		if (creationDateBytes != null)
		        toBeWritten.addItem(0xc, creationDateBytes);
		
		byte[] lastSavedBytes= ByteWriter.dateToBytes(project.getDateValue(Prj.LAST_SAVED).copy());
		        // Last saved is always written; the current time is used when the project's value
		        // yields no bytes.
		        toBeWritten.addItem(0xd,lastSavedBytes!=null? lastSavedBytes:ByteWriter.dateToBytes(DateTimeValue.now().copy()));
		
		// Keeps an existing 0x13 value from the original stream, or writes 0 when it is absent.
		byte[] tagged19Bytes = origValues.containsKey(0x13) 
				? ByteWriter.toBytesTagged19(TypeUtil.cast(origValues.get(0x13), int.class).intValue()) 
				: ByteWriter.toBytesTagged19(0);
		        toBeWritten.addItem(0x13, tagged19Bytes);
		
		
		        int propDataLength = 0;

		        for (int i = 0; i < toBeWritten.size(); i++)
		        {
		            propDataLength += ((byte[]) toBeWritten.getValues().get(i)).length;
		        }

		        //total length = 48 byte header + LengthBlock + PropertySeriesCount + propDataLength
		        // + propertyCount * (LEN_PROPERTYID+LEN_OFFSET)
		        byte[] bytes = new byte[propDataLength + 48 + 8 + 8 * toBeWritten.size()];
		        //the first 48 bytes are taken over from the original stream
		        ArrayHelper.copy(ArrayHelper.wrap(data), ArrayHelper.wrap(bytes), 48);

		        //special LengthBlock: length of everything after the 48 byte header
		        ByteWriter.writeInt32(propDataLength + 8 + 8 * toBeWritten.size(), bytes, 48);
		        //special PropertyId: property series count
		        ByteWriter.writeInt32(toBeWritten.size(), bytes, 52);

		        //directory start
		        int dataStartPos = 56 + 8 * toBeWritten.size();
		        // Each directory entry holds the id and then an offset measured from byte 48.
		        // Example: with 3 properties the first value starts at 56 + 24 = 80 and its stored
		        // offset is 32.
		        int directoryStart = 56;

		        for (int i = 0; i < toBeWritten.size(); i++)
		        {
		            byte[] data_marker = (byte[]) toBeWritten.getValues().get(i);
		            int id = (Integer) toBeWritten.getKeys().get(i);
		            int length = data_marker.length;

		            ByteWriter.writeInt32(id, bytes, directoryStart);
		            ByteWriter.writeInt32(dataStartPos - 48, bytes, directoryStart + 4);

		            ArrayHelper.copy(ArrayHelper.wrap(data_marker), 0, ArrayHelper.wrap(bytes), dataStartPos, length);

		            directoryStart += 8;
		            // Values are packed with no padding, so each offset follows directly from the
		            // previous lengths.
		            dataStartPos += length;
		        }

		        cachedBytes.setData(bytes);
		}
	
}

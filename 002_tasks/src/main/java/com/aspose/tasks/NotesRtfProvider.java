package com.aspose.tasks;

interface NotesRtfProvider
{
	/** 
	 Gets the RTF representation of the notes for this element.
	 
	 @return A string containing the RTF representation of the notes for this element.
	*/
	String getNotesRTF();
}

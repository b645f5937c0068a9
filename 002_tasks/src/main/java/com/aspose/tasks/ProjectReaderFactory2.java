/*
 * Picks a ProjectLoader3 for a file from its numeric format code; codes 6 and 9 also look at the
 * application info, where 4 selects MppDataReader and any other value ProjectStructureBuilder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

class ProjectReaderFactory2
{
	public static ProjectLoader3 create(ProjectFileInfo info)
	{
		switch (info.getProjectFileFormat())
		{
			// Code 0 and every code not listed throw TasksReadingException and code 1 throws
			// InvalidOperationException, so none of them yields a loader.
			case 0:
				throw new TasksReadingException(StringDecoder.decode(new byte[]{}));
			case 1:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			case 2:
			{
				return new MppProjectReader2();
			}
			case 4:
			case 7:
			{
				return new MppSectionReader();
			}
			case 5:
			case 8:
			{
				return new MppProjectReader();
			}
			case 6:
			case 9:
			{
				switch (info.getProjectApplicationInfo())
				{
					case 4:
					{
						return new MppDataReader();
					}
					default:
					{
						return new ProjectStructureBuilder();
					}
				}
			}
			case 10:
			{
				return new MpxReader();
			}
			case 11:
			{
				return new PrimaveraProjectReader();
			}
			case 12:
			{
				return new ProjectLoader2();
			}
			default:
			{
				// The message is formatted with the FileFormat name of the unhandled code.
				throw new TasksReadingException(StringUtil.format(StringDecoder.decode(new byte[]{}),
						new Object[]{EnumHelper.getName(FileFormat.class, info.getProjectFileFormat())}));
			}
		}
	}
}

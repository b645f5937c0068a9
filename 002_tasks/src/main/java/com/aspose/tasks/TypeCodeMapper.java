package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


/**
 * Mapper of type codes to other type codes and to sizes in a database stream. 
 * Global static conversion.
*/
class TypeCodeMapper
{
	static int sizeOfType(int code)
	{
		if (isKnownCode(code))
		{
			switch (code)
			{
			case 0:
			case 8:
			case 29:
			{
				return Integer.MAX_VALUE;
			}
			case 2:
			case 11:
			case 18:
			{
				return 2;
			}
			case 5:
			{
				return 8;
			}
			case 72:
				return 16;
			case 3:
			case 4:
			case 19:
				return 4;
			}

		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Maps a code to a type code handled by sizeOfType.
	 * @throws ProjectOnlineException for unsupported codes
	*/
	static int toFieldType(int code)
	{
		switch (code)
		{
			case 1:
			case 6:
				return 5;
			case 2:
			case 4:
			case 7:
				return 19;
			case 3:
				return 29;
			case 5:
				return 11;
			case 8:
				return 8;
			default:
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}
	}

	static boolean isKnownCode(int code)
	{
		switch (code)
		{
		case 0:
		case 8:
		case 29:
		{
			return false;
		}
		case 2:
		case 3:
		case 4:
		case 5:
		case 11:
		case 18:
		case 19:
		case 72:
		{
			return true;
		}
		default:
			return false;
		}
	}
}

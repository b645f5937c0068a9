/*
 * Maps a tag type signature to a new, unread tag object of the matching class; 'mft1' yields a
 * plain LutTagBase. An unknown type raises NotSupportedException naming the type through
 * ColorUtil.TagTypeName, which stops ProfileReader.readTag.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotSupportedException;

class TagFactory {

	public static ProfileTag create(int type) {
		switch (type) {
			case 1482250784 : // 'XYZ '
				return new XyzTag();
			case 1668641398 : // 'curv'
				return new CurveTag();
			case 1832993312 : // 'mAB '
				return new LutAToBTag();
			case 1833058592 : // 'mBA '
				return new LutBToATag();
			case 1835430961 : // 'mft1'
				return new LutTagBase();
			case 1835430962 : // 'mft2'
				return new Lut16Tag();
			case 1885434465 : // 'para'
				return new ParametricCurveTag();
			default :
				throw new NotSupportedException(StringUtil.format("Tag type {0} is not supported",
						new Object[]{ColorUtil.TagTypeName(type)}));
		}
	}
}

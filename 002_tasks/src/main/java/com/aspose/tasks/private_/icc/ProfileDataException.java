package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.ApplicationException;

public class ProfileDataException
		extends
			ApplicationException {
}

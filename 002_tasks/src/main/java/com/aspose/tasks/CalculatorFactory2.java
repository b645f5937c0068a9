package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.NodeKind;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;

/**
 * Maps a processor class to a new instance bound to the task. Classes are matched by their BitOps
 * kind, and an unlisted class throws InvalidOperationException with the kind's name appended to
 * the message.
 */
class CalculatorFactory2 {
	///#region Methods

	static <T extends ResourceWorkUpdater> ResourceWorkUpdater create(Class<T> calculatorType, Task task) {
		NodeKind type = BitOps.kindOf(calculatorType);

		if (type == BitOps.kindOf(EffortDrivenProcessor.class)) {
			return new EffortDrivenProcessor(task);
		} else if (type == BitOps.kindOf(FixedDurationProcessor.class)) {
			return new FixedDurationProcessor(task);
		} else if (type == BitOps.kindOf(FinishAdjustingProcessor.class)) {
			return new FinishAdjustingProcessor(task);
		} else if (type == BitOps.kindOf(ProrataWorkProcessor.class)) {
			return new ProrataWorkProcessor(task);
		} else if (type == BitOps.kindOf(DurationOnlyProcessor.class)) {
			return new DurationOnlyProcessor(task);
		} else {
			throw new InvalidOperationException(StringHelper.concat(new String[] {
					StringDecoder
							.decode(new byte[] { -20, -73, -93, -121, 104, 120, 120, 2, -35, -126, -69, 21, 103, 119,
									-108, -25, -68, 92, 106, -4, -41, -68, -76, -33, 108, 100, 107, 19, -126, -58 }),
					type.getName() }));
		}
	}

	///#endregion
}

/*
 * Builds the resource work updater that matches a requested class and binds it to the given task.
 * Matching compares Type objects by identity against five listed classes. Any other class raises
 * InvalidOperationException, whose message ends with the requested type's name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CalculatorFactory2 {
	///#region Methods

	static <T extends ResourceWorkUpdater> ResourceWorkUpdater create(Class<T> calculatorType, Task task) {
		Type type = TypeUtil.typeOf(calculatorType);

		if (type == TypeUtil.typeOf(EffortDrivenProcessor.class)) {
			return new EffortDrivenProcessor(task);
		} else if (type == TypeUtil.typeOf(FixedDurationProcessor.class)) {
			return new FixedDurationProcessor(task);
		} else if (type == TypeUtil.typeOf(FinishAdjustingProcessor.class)) {
			return new FinishAdjustingProcessor(task);
		} else if (type == TypeUtil.typeOf(ProrataWorkProcessor.class)) {
			return new ProrataWorkProcessor(task);
		} else if (type == TypeUtil.typeOf(DurationOnlyProcessor.class)) {
			return new DurationOnlyProcessor(task);
		} else {
			throw new InvalidOperationException(StringUtil.concat(new String[] {
					StringDecoder
							.decode(new byte[] { -20, -73, -93, -121, 104, 120, 120, 2, -35, -126, -69, 21, 103, 119,
									-108, -25, -68, 92, 106, -4, -41, -68, -76, -33, 108, 100, 107, 19, -126, -58 }),
					type.getName() }));
		}
	}

	///#endregion
}

/*
 * Two license states: evaluation and licensed.
 */
package com.aspose.tasks;

enum LicenseType {
	Evaluation, Licensed
}

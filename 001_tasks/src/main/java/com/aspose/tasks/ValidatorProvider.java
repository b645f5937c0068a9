package com.aspose.tasks;

/**
   <p>Provides the cursor validator.</p>
*/
interface ValidatorProvider {

    /**
       <p>Gets the schedule cursor validator.</p>
       @return ScheduleCursor.
    */
    ScheduleCursor getValidator(Calendar calendar);
}

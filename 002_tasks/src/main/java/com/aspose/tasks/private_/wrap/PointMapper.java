package com.aspose.tasks.private_.wrap;

import com.aspose.tasks.private_.drawing.PointF;

public interface PointMapper {
   /**
    * The mapped point is written into target rather than returned.
    */
   void transform(PointF source, PointF target);
}

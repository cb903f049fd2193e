// Small replacement for the unavailable RemObjects Elements runtime: marks a class used as a value record.
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RecordType
{
}

// Small replacement for the unavailable RemObjects Elements runtime: marks a method that changes nothing.
package RemObjects.Elements.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ReadOnlyMethod
{
}

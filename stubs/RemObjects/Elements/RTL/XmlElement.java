// Small replacement for the unavailable RemObjects Elements runtime: an XML element (only used as a type).
package RemObjects.Elements.RTL;

public class XmlElement
{
}

/*
 * Abstract base for objects that load their state from an XML element and save it back to one.
 */
package JalriTix;

import RemObjects.Elements.RTL.XmlElement;

public abstract class DexiXmlHandler {

  public abstract void ReadXml(XmlElement aXmlElement);

  public abstract void WriteXml(XmlElement aXmlElement);

  protected DexiXmlHandler() {
  }
}

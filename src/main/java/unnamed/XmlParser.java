/*
 * Subclasses the kXML pull parser, adding or overriding nothing.
 */
package unnamed;

class XmlParser extends org.kxml2.io.KXmlParser {
}

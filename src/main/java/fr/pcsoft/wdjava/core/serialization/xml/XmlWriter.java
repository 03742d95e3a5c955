package fr.pcsoft.wdjava.core.serialization.xml;

/**
 * Encodeur de la serialisation XML.
 */
public interface XmlWriter {
}

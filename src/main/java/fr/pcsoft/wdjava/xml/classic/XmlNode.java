package fr.pcsoft.wdjava.xml.classic;

/**
 * Noeud d'un document XML.
 */
public interface XmlNode {
}

package fr.pcsoft.wdjava.file;

/**
 * Suivi de la lecture d'un flux, transmis au recepteur donne a l'ouverture du flux (FileCopier.openStream).
 */
public class StreamTracker
{
}

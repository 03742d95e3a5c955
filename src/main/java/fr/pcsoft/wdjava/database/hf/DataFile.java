package fr.pcsoft.wdjava.database.hf;

/**
 * Fichier de donnees.
 */
public interface DataFile {
}

package fr.pcsoft.wdjava.database.hf;

/**
 * Base de donnees HF.
 */
public interface HFDatabase {
}

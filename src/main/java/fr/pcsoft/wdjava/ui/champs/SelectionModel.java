package fr.pcsoft.wdjava.ui.champs;

/**
 * Modele de selection des elements d'une vue.
 */
public interface SelectionModel {
}

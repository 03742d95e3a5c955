package fr.pcsoft.wdjava.core;

/**
 * Objet qui en contient d'autres (fenêtre, fenêtre interne...) : celui que l'on cherche parmi les parents d'un objet de l'interface.
 */
public interface ContainerObject {
}

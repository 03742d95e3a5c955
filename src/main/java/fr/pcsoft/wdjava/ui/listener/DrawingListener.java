package fr.pcsoft.wdjava.ui.listener;

/**
 * Ecouteur des operations de dessin d'une surface.
 */
public interface DrawingListener {
}

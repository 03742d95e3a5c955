package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Transformation appliquée à un élément
 */
final class Transform {
}

package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Style de peinture d'un nœud
 */
public final class PaintState {
  /**
   * Nœud visible
   */
  boolean visible = true;

  /**
   * Libère le style.
   */
  void clear() {
    // Restores the default: visible.
    visible = true;
  }
}

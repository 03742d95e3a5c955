package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Unités de longueur SVG
 */
public enum LengthUnit {
  /**
   * percent stands for values given with %.
   */
  px, em, ex, in, cm, mm, pt, pc, percent
}

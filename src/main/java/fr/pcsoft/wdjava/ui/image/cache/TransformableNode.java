package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Élément pouvant être transformé (application d'une matrice de transformation)
 */
interface TransformableNode extends ImageTreeNode {

  /**
   * Définit une transformation à appliquer sur l'élément.
   *
   * @param nTransform Transformation à appliquer
   */
  void setTransform( Transform nTransform );

  /**
   * Obtient l'éventuelle transformation affectée à l'élément.
   *
   * @return Transformation attachée, ou `null`
   */
  Transform getTransform();
}

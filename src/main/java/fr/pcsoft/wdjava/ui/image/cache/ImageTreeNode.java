package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Élément de l'arbre de l'image
 *
 */
public interface ImageTreeNode {

  /**
   * Réinitialise les propriétés du nœud et libère ses références.
   */
  void reset();

  /**
   * Attache un élément parent (conteneur) à l'élément courant.
   *
   * @param newParent Nouvel élément parent
   */
  void setParent( ParentNode newParent )
        throws SvgException;

  /**
   * Obtient l'élément parent.
   *
   * @return Parent, ou `null` s'il n'y en a pas
   */
  ImageTreeNode getParent();

  /**
   * Obtient le document auquel appartient l'élément.
   *
   * @return Document, ou `null`
   */
  ImageNode getRoot();
}

package fr.pcsoft.wdjava.ui.image.cache;

import java.util.List;

/**
 * Élément qui possède des nœuds enfants (conteneur SVG)
 */
interface ParentNode extends ImageTreeNode {

    /**
     * Ajoute un enfant
     *
     * @param child Enfant à ajouter
     */
    void addChild(BaseNode child)
            throws SvgException;

    List<BaseNode> getChildren();
}

package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Interface permettant de coder les éléments sérialisés en binaire ou en XML.
 */
public interface ElementHandler {

   void handle( final WDObjet pObject, final ObjectSerializer pSerializer )
      throws SerializationException;
}

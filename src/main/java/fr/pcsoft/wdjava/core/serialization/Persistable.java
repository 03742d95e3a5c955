package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Interface de base étendue par les encodeurs de la sérialisation binaire.
 */
public interface Persistable {

   String getName();

   void reset();

   void load( final ObjectSerializer pSerializer, final WDObjet pInto )
      throws SerializationException;
}

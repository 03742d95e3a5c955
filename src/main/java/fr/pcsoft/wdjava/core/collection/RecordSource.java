package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Interface implémentée par les objets tabulaires de WinDev.
 * <p/>
 * <p/>
 * Elle permet d'encapsuler les méthodes utilisées pour gérer le contenu de ces objets.
 * </p>
  */
public interface RecordSource {
   int invoke( final int pIndice, final WDObjet[] pParams );

   int append( final WDObjet pWDElement );

   WDObjet getItemAt( final long pIndice );

   WDObjet getByKey( final String pKey );

   IWDParcours createTraversal( final WDObjet pWDParamParcours, final WDObjet pWDParamStart,
                                final WDObjet pWDParamEnd, final WDObjet pWDParamRange,
                                final boolean pInverseSens, final boolean pSortOrder );

   Class getElementClass();

   void insertAt( final int pPosition, final WDObjet pWDElement );

   void insertAtPosition( final WDObjet pWDElement, final WDObjet pWDPosition );

   WDObjet createDefaultItem();

  
   void removeAt( final WDObjet pWDPosition );

   long size();

   int getElementType();

   boolean isExtensible();

   void clear();
}

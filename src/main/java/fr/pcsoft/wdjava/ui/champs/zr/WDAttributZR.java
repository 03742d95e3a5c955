package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Attribut de zone répétée : une colonne des lignes, liée à la propriété d'un champ de la ligne.
 * Sa valeur est celle de la ligne en cours.
 */
public class WDAttributZR extends WDObjet
{
	/**
	 * Set by WDZoneRepetee.ajouterAttributZR. getValeur throws NullPointerException before that.
	 */
	WDZoneRepetee zone;
	String nom = "";
	WDChamp champAssocie;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public WDZoneRepetee getZone()
	{
		return zone;
	}

	public String getNom()
	{
		return nom;
	}

	public void setChampAssocie(WDChamp champ)
	{
		champAssocie = champ;
	}

	/**
	 * Seule la valeur du champ est liée.
	 */
	public void setProprieteAssocie(EWDPropriete propriete)
	{
	}

	@Override
	public WDObjet getValeur()
	{
		// Wraps the current row's text for this column. Gives an empty string when the zone has no
		// current row.
		return new WDChaineU(zone.getValeur(this));
	}
}

/*
 * Thin WL-facing wrappers over repeated-zone operations. Each one hands the call straight to the
 * zone or attribute, except sorting, which first looks the attribute up by name.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class WDAPIZoneRepetee
{
	public static int zoneRepeteeAjouteLigne(WDZoneRepetee zone, WDObjet[] valeurs)
	{
		return zone.ajouteLigne(valeurs);
	}

	public static void zoneRepeteeSupprimeTout(WDZoneRepetee zone)
	{
		zone.supprimeTout();
	}

	/**
	 * Trie la zone répétée de la fenêtre en cours qui a l'attribut de ce nom.
	 */
	public static void zoneRepeteeTrie(String nomAttribut)
	{
		// Every repeated zone of the current window that has an attribute of this name gets
		// sorted, so a name shared by two zones sorts both. Other fields, and zones without that
		// attribute, are skipped.
		for (WDChamp champ : WDFenetre.getFenetreEnCours().getChamps())
		{
			WDAttributZR attribut = champ instanceof WDZoneRepetee ? ((WDZoneRepetee) champ).getAttribut(nomAttribut) : null;
			if (attribut != null)
			{
				attribut.getZone().trie(attribut);
			}
		}
	}

	public static int zoneRepeteeCherche(WDAttributZR attribut, String texte, boolean exacte)
	{
		return attribut.getZone().cherche(attribut, texte, exacte);
	}

	public static void zoneRepeteePosition(WDZoneRepetee zone, int ligne)
	{
		zone.position(ligne);
	}

	public static void zoneRepeteeSelectPlus(WDZoneRepetee zone, int[] lignes)
	{
		zone.selectPlus(lignes);
	}
}

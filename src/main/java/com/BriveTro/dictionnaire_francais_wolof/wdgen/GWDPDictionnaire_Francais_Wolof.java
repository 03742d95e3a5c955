/*
 * Builds the application's runtime state in its constructor. It stores itself in a static field
 * and declares the five windows and one internal window by name. It registers a procedure
 * collection, three fonts, two text files and the images as named resources. It then reads both
 * text files into global strings and sets the ad globals. The texts are read by name, so their
 * registration comes first, and the ad collection's init is called last, after the ad globals are
 * set.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import com.BriveTro.dictionnaire_francais_wolof.R;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Project class: its windows, its global variables and its procedure collection.
 */
public class GWDPDictionnaire_Francais_Wolof extends WDProjet
{
	/**
	 * Assigned at the start of the constructor; other classes, such as the window activities,
	 * reach the project and its windows through it, and it holds the instance built last.
	 */
	public static GWDPDictionnaire_Francais_Wolof ms_Project;

	/**
	 * The window instances are created by field initialisers, so they already exist when the
	 * constructor body declares them under their names.
	 */
	public GWDFFEN_Dictionnaire_Francais_Wolof mWD_FEN_Dictionnaire_Francais_Wolof = new GWDFFEN_Dictionnaire_Francais_Wolof();
	public GWDFFEN_Dictionnaire_Wolof_Francais mWD_FEN_Dictionnaire_Wolof_Francais = new GWDFFEN_Dictionnaire_Wolof_Francais();
	public GWDFFEN_Dictionnaire_Anglais_Wolof mWD_FEN_Dictionnaire_Anglais_Wolof = new GWDFFEN_Dictionnaire_Anglais_Wolof();
	public GWDFFEN_Dictionnaire_Wolof_Anglais mWD_FEN_Dictionnaire_Wolof_Anglais = new GWDFFEN_Dictionnaire_Wolof_Anglais();
	public GWDFFEN_Auteur mWD_FEN_Auteur = new GWDFFEN_Auteur();

	// Dictionary texts: CRLF lines, TAB-separated columns
	public static WDObjet vWD_gsFrancaisWolof;
	public static WDObjet vWD_gsWolofFrancais;
	// Interstitial ad: load result, click counter and the click count that shows an ad
	public static WDObjet vWD_gbResultatChargementPub;
	public static WDObjet vWD_gnCompteurClicPub;
	public static WDObjet vWD_gnLimiteClicPub;
	public static WDObjet vWD_gsIdPubInterstitiel;

	public GWDPDictionnaire_Francais_Wolof()
	{
		ms_Project = this;
		WDFenetre.declarerFenetre("FEN_Dictionnaire_Francais_Wolof", mWD_FEN_Dictionnaire_Francais_Wolof);
		WDFenetre.declarerFenetre("FEN_Dictionnaire_Wolof_Francais", mWD_FEN_Dictionnaire_Wolof_Francais);
		WDFenetre.declarerFenetre("FEN_Dictionnaire_Anglais_Wolof", mWD_FEN_Dictionnaire_Anglais_Wolof);
		WDFenetre.declarerFenetre("FEN_Dictionnaire_Wolof_Anglais", mWD_FEN_Dictionnaire_Wolof_Anglais);
		WDFenetre.declarerFenetre("FEN_Auteur", mWD_FEN_Auteur);
		// The internal window is declared with a constructor reference rather than a ready-made
		// instance, unlike the windows above.
		WDFenetreInterne.declarerFenetreInterne("FI_MenuGauche", GWDFIFI_MenuGauche::new);
		WDCollProc.ajouterCollection(GWDCPCOL_PubInterstitielV6.class);
		// The fonts the windows name are shipped in assets/fonts
		for (String police : new String[] { "Arial", "Roboto Condensed", "Roboto Thin" })
		{
			// The name keeps its spaces in the path, so "Roboto Condensed" maps to fonts/Roboto
			// Condensed.ttf.
			ResourceStreams.registerFontPath(police, "fonts/" + police + ".ttf");
		}
		// The shipped texts are known to the runtime by name
		ResourceStreams.registerResource("francais_wolof.txt", R.raw.francais_wolof, "");
		ResourceStreams.registerResource("wolof_francais.txt", R.raw.wolof_francais, "");
		// and so are the images the fields name
		ResourceStreams.registerResource("Image.png", R.drawable.image, "");
		ResourceStreams.registerResource("fermer.png", R.drawable.fermer, "");
		ResourceStreams.registerResource("autor.png", R.drawable.autor, "");
		ResourceStreams.registerResource("rond.png", R.drawable.rond, "");
		ResourceStreams.registerResource("rond1.png", R.drawable.rond1, "");
		ResourceStreams.registerResource("rond2.png", R.drawable.rond2, "");
		ResourceStreams.registerResource("rond3.png", R.drawable.rond3, "");
		ResourceStreams.registerResource("Tasteful_Select.png", R.drawable.tasteful_select, "");
		// If either file cannot be read, lireTexte throws IllegalStateException and the project is
		// not finished being built.
		vWD_gsFrancaisWolof = new WDChaineU(lireTexte("francais_wolof.txt"));
		vWD_gsWolofFrancais = new WDChaineU(lireTexte("wolof_francais.txt"));
		vWD_gbResultatChargementPub = new WDBooleen(false);
		vWD_gnCompteurClicPub = new WDEntier(0);
		vWD_gnLimiteClicPub = new WDEntier(3);
		// The interstitial ad id comes from the Android string resources rather than from the
		// code.
		vWD_gsIdPubInterstitiel = new WDChaineU(WDAppManager.getResources().getString(R.string.id_pub_interstitiel));
		GWDCPCOL_PubInterstitielV6.init();
	}

	/**
	 * Opens the named resource and reads every byte, then decodes them as UTF-8.
	 * Try-with-resources closes the stream on success and on failure. An IOException is rethrown
	 * unchecked, so the constructor needs no throws clause.
	 */
	private static String lireTexte(String nom)
	{
		try (InputStream in = ResourceStreams.openResourceStream(nom))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

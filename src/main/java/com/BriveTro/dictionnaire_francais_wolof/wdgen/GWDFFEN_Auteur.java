/*
 * Builds a small fixed window with two text labels, a title line and an author line, on a white
 * 320-by-295 background. Each label is an inner class that sets itself up when its
 * initialiserObjet is called. creerChamps must create both label objects before the window's
 * initialiserObjet runs, since that method initialises each label and then registers it under its
 * name. The nested activity class gives the runtime the window instance held by the project
 * object.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Window showing the app's title and its author.
 */
public class GWDFFEN_Auteur extends WDFenetre
{
	class GWDLIB_Titre extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Auteur.this.getWDFenetreThis());
			setNom("LIB_Titre");
			setType(3);
			setLibelle("Dictionnaire Français Wolof");
			setPositionInitiale(5,40);
			setTailleInitiale(315,30);
			setStyleLibelle(0x4227b4,-1,creerPolice("Arial",-12,1),3);
			terminerInitialisation();
		}
	}

	class GWDLIB_Auteur extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Auteur.this.getWDFenetreThis());
			setNom("LIB_Auteur");
			setType(3);
			setLibelle("BriveTro");
			setPositionInitiale(10,90);
			setTailleInitiale(300,24);
			setStyleLibelle(0x3e3e3e,-1,creerPolice("Arial",-10,0),3);
			terminerInitialisation();
		}
	}

	public GWDLIB_Titre mWD_LIB_Titre;
	public GWDLIB_Auteur mWD_LIB_Auteur;

	static public class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			// The window is reached through the project's static instance, so that instance must
			// exist before this activity asks for it.
			return GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Auteur;
		}
	}

	protected void creerChamps()
	{
		mWD_LIB_Titre= new GWDLIB_Titre();
		mWD_LIB_Auteur= new GWDLIB_Auteur();
	}

	public void initialiserObjet()
	{
		super.setNom("FEN_Auteur");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,295);
		super.setTitre("Auteur");
		mWD_LIB_Titre.initialiserObjet();
		super.ajouter("LIB_Titre",mWD_LIB_Titre);
		mWD_LIB_Auteur.initialiserObjet();
		super.ajouter("LIB_Auteur",mWD_LIB_Auteur);
		super.terminerInitialisation();
	}
}

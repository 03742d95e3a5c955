/*
 * Shows a Wolof-to-French dictionary window in which a repeating zone lists one word and its
 * definition per row. A search field above the zone selects a row whose word matches the typed
 * text. A title button opens a sliding side menu built from an internal window, and an ad banner
 * sits at the bottom. creerChamps must run before initialiserObjet, which configures each control
 * and registers it with the window under its name. init then empties the zone, fills it from a
 * CRLF- and tab-delimited project string and sorts it by word; search, sort and share all address
 * rows through the ATT_Mot attribute.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFFEN_Dictionnaire_Wolof_Francais extends WDFenetre
{
	// Contenu de la fenêtre du projet (champs et fenêtre interne)
	public GWDZR_Contenu mWD_ZR_Contenu;
	/**
	 * Like the zone field above, these fields stay null until creerChamps assigns them, so
	 * initialiserObjet and every handler that reaches another control depend on creerChamps having
	 * run first.
	 */
	public GWDSAI_Recherche mWD_SAI_Recherche;
	public GWDBTN_Titre mWD_BTN_Titre;
	public GWDPUB_SansNom1 mWD_PUB_SansNom1;
	public GWDFEN_Dictionnaire_Wolof_Francais_LeftSliding mWD_FEN_Dictionnaire_Wolof_Francais_LeftSliding;

	/**
	 * Repeating zone whose row template holds a word label and a definition label; the attributes
	 * ATT_Mot and ATT_Definition expose those labels' values under a name, so search, sort and
	 * share calls can address a column.
	 */
	class GWDZR_Contenu extends WDZoneRepetee
	{
		// Attributs de la Zone répétée (ZR_Contenu)
		public GWDATT_Mot mWD_ATT_Mot = new GWDATT_Mot();
		/**
		 * Binds to the value of LIB_Mot. setChampAssocie already gets a non-null label, even
		 * though attributes are initialised before labels in initialiserSousObjets, because the
		 * field initialisers create the label objects when the zone is constructed; only the
		 * labels' own initialiserObjet has not run yet.
		 */
		class GWDATT_Mot extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Mot");
				super.setChampAssocie(mWD_LIB_Mot);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the enclosing zone's activerEcoute, which registers its selection
				// listener; this runs once per attribute, in addition to the zone's own call in
				// its initialiserObjet.
				GWDZR_Contenu.this.activerEcoute();
				super.terminerInitialisation();
			}

		}


		public GWDATT_Definition mWD_ATT_Definition = new GWDATT_Definition();
		/**
		 * Same binding as ATT_Mot, but for the definition label; selectionLigne reads this
		 * attribute directly to build the shared text.
		 */
		class GWDATT_Definition extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Definition");
				super.setChampAssocie(mWD_LIB_Definition);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Contenu.this.activerEcoute();
				super.terminerInitialisation();
			}

		}


		// Contenu de la Zone répétée (ZR_Contenu)
		public GWDLIB_Mot mWD_LIB_Mot = new GWDLIB_Mot();
		/**
		 * Word label in each row: it starts at y 6 with height 22, ending at y 28, just above the
		 * definition label at y 29. Both fit inside the 55-pixel row set by setRectCompPrincipal
		 * and setParamAffichage.
		 */
		class GWDLIB_Mot extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
				super.setQuid(2824250737350757221L);
				super.setChecksum("731845074");
				super.setNom("LIB_Mot");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 6);
				super.setTailleInitiale(315, 22);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
				super.setEllipse(32768);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(128, -1, creerPolice("Arial", -9.0, 1), 3);
				super.setCadreExterieur(1, -1, 10855845, 2434341, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			/**
			 * Empty, so the label registers no listener of its own; rows react to taps only
			 * through the zone's selection listener.
			 */
			public void activerEcoute()
			{
			}

		}


		public GWDLIB_Definition mWD_LIB_Definition = new GWDLIB_Definition();
		/**
		 * Definition label spanning y 29 to 53 (29 + 24), which keeps it within the 55-pixel row
		 * height.
		 */
		class GWDLIB_Definition extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
				super.setQuid(2824250737350822757L);
				super.setChecksum("731910610");
				super.setNom("LIB_Definition");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 29);
				super.setTailleInitiale(315, 24);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
				super.setEllipse(32768);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(192, -1, creerPolice("Arial", -9.0, 0), 3);
				super.setCadreExterieur(1, -1, 10855845, 2434341, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}

		}



		/**
		 * Attributes are initialised and registered before the labels, and creerAttributAuto runs
		 * only after both attributes and both labels have been added to the zone.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// Initialisation des attributs de la zone répétée
			mWD_ATT_Mot.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Mot);
			mWD_ATT_Definition.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Definition);
			// Initialisation des contenus de la zone répétée
			mWD_LIB_Mot.initialiserObjet();
			super.ajouterChamp("LIB_Mot", mWD_LIB_Mot);
			mWD_LIB_Definition.initialiserObjet();
			super.ajouterChamp("LIB_Definition", mWD_LIB_Definition);
			// Préparation des attributs automatiques de la zone répétée
			creerAttributAuto();
		}



		/**
		 * activerEcoute and initialiserSousObjets both run before terminerInitialisation, so the
		 * attributes and labels are registered before the zone completes its setup.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
			super.setRectCompPrincipal(1, 1, 319, 55);
			super.setQuid(2824250737350560613L);
			super.setChecksum("731660778");
			super.setNom("ZR_Contenu");
			super.setType(30);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 92);
			super.setTailleInitiale(320, 150);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000);
			super.setNumTab(3);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0, 1, 315, 55);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false, null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(4079166, creerPolice("Arial", -8.0, 0), -1);
			super.setCadreExterieur(2, -1, 10855845, 2434341, 4, 4);
			super.setStyleSeparateurVerticaux(true, 10855845);
			super.setStyleSeparateurHorizontaux(3, 10855845);
			super.setDessinerLigneVide(false);
			super.setCadreCelluleSelection9Images("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Tasteful_Select.png?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
			super.setCouleurCellule(16777215, 16777215, 16777215, 4335540);
			activerEcoute();
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		/**
		 * Fills rows from the French-to-Wolof string using the same line/tab split as the window's
		 * init, then sorts by ATT_Mot.
		 */
		public void init()
		{
			super.init();
			// Remplissage des lignes de la zone répétée
			IWDParcours vWD_ParcoursLignes;
			vWD_ParcoursLignes = null;
			// The try/finally ends the traversal even if adding a row throws. If pourTout itself
			// throws, the variable is still null, which is why finParcours is guarded.
			try {
				vWD_ParcoursLignes = WDParcoursSousChaine.pourTout(
					new WDChaineU(),
					GWDPDictionnaire_Francais_Wolof.vWD_gsFrancaisWolof.getString(),
					"\r\n",
					2);
			while (vWD_ParcoursLignes.testParcours()) {
				// Each CRLF-separated line becomes one row. For the line "abc\txyz", field 1 "abc"
				// and field 2 "xyz" are passed as the row's two values, in that order. Text after
				// a second tab is dropped, and duplicate lines each add their own row.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
					this,
					new WDObjet[]{WDAPIChaine.extraitChaine(vWD_ParcoursLignes.getVariableParcours(), 1, new WDChaineU("\t")), WDAPIChaine.extraitChaine(vWD_ParcoursLignes.getVariableParcours(), 2, new WDChaineU("\t"))});
			}
			} finally {
				if (vWD_ParcoursLignes!=null) {
					vWD_ParcoursLignes.finParcours();
				}}
			// Tri des lignes de la zone répétée
			WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		}

		/**
		 * Runs when a row is selected. It concatenates the row's word, " : " and its definition;
		 * for word "abc" and definition "xyz" it passes "abc : xyz" to lancePartage.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			// Partage de la ligne sélectionnée sous la forme "mot : définition"
			WDAPIDiversSTD.lancePartage(new WDEntier(2), mWD_ATT_Mot.opPlus(" : ").opPlus(mWD_ATT_Definition));
		}

		/**
		 * Registers the selection listener that selectionLigne depends on.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

	}


	/**
	 * Single-line search input; its modification handler keeps the zone's selection in step with
	 * the typed text.
	 */
	class GWDSAI_Recherche extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
			super.setRectCompPrincipal(1, 3, 315, 38);
			super.setQuid(2824250737350888293L);
			super.setChecksum("731975690");
			super.setNom("SAI_Recherche");
			super.setType(20001);
			super.setLibelle("Recherche");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(1, 47);
			super.setTailleInitiale(317, 44);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8, 1000, 1000, 500, 0);
			super.setEllipse(0);
			super.setIndication("Recherche");
			super.setNumTab(2);
			super.setModeAscenseur(2, 2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0, "");
			super.setRetraitGauche(2);
			super.setMiseABlancSiZero(true);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(4079166, creerPolice("Arial", -8.0, 0), -1);
			super.setCadreExterieur(2, -1, 12632256, 4210752, 4, 4);
			super.setCadreInterne(1, -1, 10855845, 2434341, 4, 4);
			super.setStyleSaisie(4079166, creerPolice("Arial", -8.0, 0));
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Runs on each edit. It looks up the whole field text in ATT_Mot of the window's zone, and
		 * zoneRepeteeCherche returns -1 when no row matches. For a match at row 5, the zone is
		 * positioned on row 5, row 5 is passed to zoneRepeteeSelectPlus, and the background is set
		 * to 16777215. Text matching no word takes the else branch and sets the background to 255
		 * instead, so the field's color tells the user whether a match exists.
		 */
		public void modification()
		{
			super.modification();
			WDObjet vWD_Position;
			vWD_Position = new WDEntier();
			vWD_Position.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(
				GWDFFEN_Dictionnaire_Wolof_Francais.this.mWD_ZR_Contenu.mWD_ATT_Mot,
				getString(),
				false));
			if (vWD_Position.opDiff(-1))
			{
				WDAPIZoneRepetee.zoneRepeteePosition(
					GWDFFEN_Dictionnaire_Wolof_Francais.this.mWD_ZR_Contenu,
					vWD_Position.getInt());
				WDAPIZoneRepetee.zoneRepeteeSelectPlus(
					GWDFFEN_Dictionnaire_Wolof_Francais.this.mWD_ZR_Contenu,
					new int[]{vWD_Position.getInt()});
				setCouleurFond(16777215);
			}
			else
			{
				setCouleurFond(255);
			}
		}

		public void activerEcoute()
		{
			// Without this listener, modification would not be called when the text changes.
			super.activerEcouteurModification();
		}

	}


	/**
	 * Title bar rendered as a button; a click opens the sliding menu instead of running a
	 * predefined action.
	 */
	class GWDBTN_Titre extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
			super.setQuid(2824250737350953829L);
			super.setChecksum("732042138");
			super.setNom("BTN_Titre");
			super.setType(4);
			super.setLibelle("Dictionnaire  Wolof -> Français");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, -2);
			super.setTailleInitiale(328, 48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setNumTab(1);
			super.setLettreAppel(137);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Image.png?E5", 0, 1);
			super.setStyleLibelleRepos(16777215, creerPolice("Roboto Condensed", -11.0, 0));
			super.setStyleLibelleSurvol(16777215, creerPolice("Roboto Condensed", -11.0, 0));
			super.setStyleLibelleEnfonce(16777215, creerPolice("Roboto Condensed", -11.0, 0));
			super.setStyleCadreRepos(1, 32768, 4335540, 52, 4, 4);
			super.setStyleCadreSurvol(1, 32768, 4335540, 52, 4, 4);
			super.setStyleCadreEnfonce(1, 32768, 49152, 16384, 4, 4);
			super.setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
			super.setImageFond("", 1, 0, 1, 6);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Index 0 is the same index the window passes to ajouterSlidingMenu for the
			// FI_MenuGauche menu, and true makes it visible.
			WDAPIFenetre.fenCoulissanteVisible(0, true);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}


	/**
	 * Ad banner placed at y 244 below the zone; it registers no listener.
	 */
	class GWDPUB_SansNom1 extends WDChampPub
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
			super.setQuid(2824250737351019365L);
			super.setChecksum("732148258");
			super.setNom("PUB_SansNom1");
			super.setType(93);
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(-1, 244);
			super.setTailleInitiale(320, 50);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(4);
			super.setAncrageInitial(9, 1000, 1000, 1000, 1000);
			super.setCadreExterieur(1, 15269887, -251658240, -218103808, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

		/**
		 * Computes the banner size from the same 320 × 50 passed to setTailleInitiale, so the two
		 * values should be kept in step if the ad area is resized.
		 */
		public int getTailleBanniere()
		{
			return calculerTailleBanniere(320, 50);
		}

	}


	/**
	 * Sliding menu whose content is the internal window FI_MenuGauche; the window attaches it
	 * under index 0.
	 */
	class GWDFEN_Dictionnaire_Wolof_Francais_LeftSliding extends WDSlidingMenu
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Dictionnaire_Wolof_Francais.this.getWDFenetreThis());
			super.setFenetreInterne("FI_MenuGauche");
			super.setParamSlidingMenu(100, true, 0);
			super.terminerInitialisation();
		}

	}


	public void declarerGlobale(WDObjet[] aWDGlobalesLocales) {
		super.declarerGlobale(aWDGlobalesLocales);
		if (aWDGlobalesLocales!=null) {
			final int vIndice = aWDGlobalesLocales.length;
		}
	}


	/**
	 * Order matters here: the zone is emptied first, so it ends up holding only lines from
	 * vWD_gsWolofFrancais. The label colors are then set, the rows added and sorted, and only then
	 * does the search field's process 17 run, so it acts on the filled, sorted zone.
	 */
	@Override
	public void init()
	{
		super.init();
		// Vidage de la Zone répétée
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Contenu);
		// Traitements lancés lorsque la fenêtre est ouverte
		mWD_BTN_Titre.setCouleurFond(32768);
		// WDAPIDessin.rvb builds one color from red 22, green 156 and blue 0, and the same color
		// is given to both row labels before the fill loop below.
		mWD_ZR_Contenu.mWD_LIB_Mot.setCouleur(WDAPIDessin.rvb(22, 156, 0).getInt());
		mWD_ZR_Contenu.mWD_LIB_Definition.setCouleur(WDAPIDessin.rvb(22, 156, 0).getInt());
		// Remplissage des lignes de la zone répétée
		IWDParcours vWD_ParcoursLignes;
		vWD_ParcoursLignes = null;
		try {
			// Same parsing as the zone's init, but reading the Wolof-to-French string, split into
			// lines on "\r\n".
			vWD_ParcoursLignes = WDParcoursSousChaine.pourTout(
				new WDChaineU(),
				GWDPDictionnaire_Francais_Wolof.vWD_gsWolofFrancais.getString(),
				"\r\n",
				2);
		while (vWD_ParcoursLignes.testParcours()) {
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(
				GWDFFEN_Dictionnaire_Wolof_Francais.this.mWD_ZR_Contenu,
				new WDObjet[]{WDAPIChaine.extraitChaine(vWD_ParcoursLignes.getVariableParcours(), 1, new WDChaineU("\t")), WDAPIChaine.extraitChaine(vWD_ParcoursLignes.getVariableParcours(), 2, new WDChaineU("\t"))});
		}
		} finally {
			// The guard is needed because vWD_ParcoursLignes stays null when pourTout throws
			// before returning.
			if (vWD_ParcoursLignes!=null) {
				vWD_ParcoursLignes.finParcours();
			}}
		// Tri des lignes de la zone répétée
		WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		// Runs after zoneRepeteeTrie, so whatever process 17 does on the search field sees the
		// sorted rows.
		WDAPIVM.executeTraitement(mWD_SAI_Recherche, 17);
	}


	/**
	 * Fixed traits the framework queries: the window is maximised, has no title bar, no automatic
	 * scrollbar, a light theme and the "200 Tasteful" template. getModeActionBar and
	 * getModeBarreSysteme return mode codes 0 and 1.
	 */
	public boolean isMaximisee()
	{
		return true;
	}
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}


	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	public boolean isThemeDark()
	{
		return false;
	}
	public String getNomGabarit()
	{
		return "200 Tasteful";
	}

	/**
	 * Activity that shows the window instance held by the project object ms_Project rather than
	 * building a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		public WDActiviteFenetre()
		{
		}
		protected WDFenetre getFenetre()
		{
			return GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Wolof_Francais;
		}
	}

	/**
	 * Only constructs the control objects; each one is configured and registered later, in
	 * initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{
		// Création des champs de la fenêtre
		mWD_ZR_Contenu = new GWDZR_Contenu();
		mWD_SAI_Recherche = new GWDSAI_Recherche();
		mWD_BTN_Titre = new GWDBTN_Titre();
		mWD_PUB_SansNom1 = new GWDPUB_SansNom1();
		mWD_FEN_Dictionnaire_Wolof_Francais_LeftSliding = new GWDFEN_Dictionnaire_Wolof_Francais_LeftSliding();
	}


	/**
	 * Configures the window, then initialises each control and registers it under the name that
	 * calls elsewhere use, and only afterwards calls terminerInitialisation.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2824250737350495077L);
		super.setChecksum("734851571");
		super.setNom("FEN_Dictionnaire_Wolof_Francais");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		// Vertical layout inside the 320 × 295 window: title at -2 with height 48, search at 47
		// with height 44, zone at 92 with height 150 (ending at 242), and the banner at 244 with
		// height 50 (ending at 294), just inside 295.
		super.setTailleInitiale(320, 295);
		super.setTitre("Dictionnaire Wolof Français");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		activerEcoute();
		mWD_ZR_Contenu.initialiserObjet();
		super.ajouter("ZR_Contenu", mWD_ZR_Contenu);
		mWD_SAI_Recherche.initialiserObjet();
		super.ajouter("SAI_Recherche", mWD_SAI_Recherche);
		mWD_BTN_Titre.initialiserObjet();
		super.ajouter("BTN_Titre", mWD_BTN_Titre);
		mWD_PUB_SansNom1.initialiserObjet();
		super.ajouter("PUB_SansNom1", mWD_PUB_SansNom1);
		mWD_FEN_Dictionnaire_Wolof_Francais_LeftSliding.initialiserObjet();
		// Index 0 here is the index BTN_Titre's click handler passes to fenCoulissanteVisible.
		super.ajouterSlidingMenu(mWD_FEN_Dictionnaire_Wolof_Francais_LeftSliding, 0);
		super.terminerInitialisation();
	}

	/**
	 * Empty, so the window itself registers no listener; events are handled by its controls.
	 */
	public void activerEcoute()
	{
	}


}

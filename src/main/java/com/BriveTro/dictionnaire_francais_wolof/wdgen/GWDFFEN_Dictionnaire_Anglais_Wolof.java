/*
 * Builds an Android dictionary screen that lists word and definition pairs, filters them by search
 * and shares a chosen entry. Both the window's init and the list's own init walk the project-wide
 * string vWD_gsFrancaisWolof line by line, split each line on tabs, add one row per line and sort
 * by the word attribute. The window's init clears the list first and takes the word from the third
 * field, while the list's init takes it from the first. Typing in the search field selects the
 * matching row, and selecting a row shares it as "word : definition". The title button opens the
 * left sliding menu.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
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

public class GWDFFEN_Dictionnaire_Anglais_Wolof extends WDFenetre
{
	/*
	 * Classes relatives à la fenêtre
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Anglais_Wolof;
		}
	}

	/**
	 * Repeating list with one row per dictionary entry. Each row shows two labels, and each label
	 * is bound to a row attribute. Rows are filled by passing the attribute values, and the labels
	 * display them.
	 */
	class GWDZR_Contenu extends WDZoneRepetee
	{
		/**
		 * Lower label of a row (offset 2, 29, height 24), showing the definition through
		 * ATT_Definition.
		 */
		class GWDLIB_Definition extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
				setQuid(2934576713329756949l);
				setChecksum("752944742");
				setNom("LIB_Definition");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("Libellé");
				setNote("");
				setEtatInitial(0);
				setPositionInitiale(2, 29);
				setTailleInitiale(315, 24);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(10, 1000, 1000, 1000, 1000);
				setEllipse(0x8000);
				setPresenceLibelle(true);
				setStyleLibelle(192, -1, creerPolice("Arial", -9.0, 0), 3);
				setCadreExterieur(1, -1, 0xa5a5a5, 0x252525, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Upper label of a row (offset 2, 6, height 22), showing the word in a bold font through
		 * ATT_Mot.
		 */
		class GWDLIB_Mot extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
				setQuid(2934576713329691413l);
				setChecksum("752879206");
				setNom("LIB_Mot");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("Libellé");
				setNote("");
				setEtatInitial(0);
				setPositionInitiale(2, 6);
				setTailleInitiale(315, 22);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(8, 1000, 1000, 1000, 1000);
				setEllipse(0x8000);
				setPresenceLibelle(true);
				setStyleLibelle(128, -1, creerPolice("Arial", -9.0, 1), 3);
				setCadreExterieur(1, -1, 0xa5a5a5, 0x252525, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Row attribute whose value is mirrored into LIB_Definition's value property.
		 */
		class GWDATT_Definition extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ATT_Definition");
				// Only needs the label object, which the zone constructor already created, so it
				// works even though the labels are initialized after the attributes.
				setChampAssocie(mWD_LIB_Definition);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Contenu.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Row attribute holding the word; the sort, the search and the share text all read it.
		 */
		class GWDATT_Mot extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ATT_Mot");
				setChampAssocie(mWD_LIB_Mot);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Contenu.this.activerEcoute();
				terminerInitialisation();
			}
		}

		public GWDATT_Mot mWD_ATT_Mot;
		public GWDATT_Definition mWD_ATT_Definition;
		public GWDLIB_Mot mWD_LIB_Mot;
		public GWDLIB_Definition mWD_LIB_Definition;

		/**
		 * Only constructs the child objects; their setup happens in initialiserSousObjets, which
		 * initialiserObjet calls.
		 */
		public GWDZR_Contenu()
		{
			super();
			mWD_ATT_Mot = new GWDATT_Mot();
			mWD_ATT_Definition = new GWDATT_Definition();
			mWD_LIB_Mot = new GWDLIB_Mot();
			mWD_LIB_Definition = new GWDLIB_Definition();
		}

		/**
		 * Attributes are registered ATT_Mot first and then ATT_Definition. This matches the order
		 * of the two values each init passes per row: word first, definition second.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_Mot.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Mot);
			mWD_ATT_Definition.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_Definition);
			mWD_LIB_Mot.initialiserObjet();
			super.ajouterChamp("LIB_Mot", mWD_LIB_Mot);
			mWD_LIB_Definition.initialiserObjet();
			super.ajouterChamp("LIB_Definition", mWD_LIB_Definition);
			creerAttributAuto();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
			// The row layout set below (315 by 55) gives each entry room for the two stacked
			// labels.
			setRectCompPrincipal(1, 1, 319, 55);
			setQuid(2934576713329494805l);
			setChecksum("752694910");
			setNom("ZR_Contenu");
			setType(30);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 92);
			setTailleInitiale(320, 150);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(10, 1000, 1000, 1000, 1000);
			setNumTab(3);
			setModeAscenseur(1, 1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 315, 55);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(0x3e3e3e, creerPolice("Arial", -8.0, 0), -1);
			setCadreExterieur(2, -1, 0xa5a5a5, 0x252525, 4, 4);
			setStyleSeparateurVerticaux(true, 0xa5a5a5);
			setStyleSeparateurHorizontaux(3, 0xa5a5a5);
			setDessinerLigneVide(false);
			setCadreCelluleSelection9Images("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Tasteful_Select.png?E5_3NP_4_4_4_4", new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[] {4, 4, 4, 4}, 1, 5);
			setCouleurCellule(0xffffff, 0xffffff, 0xffffff, 0x4227b4);
			activerEcoute();
			// Sub-objects are initialized after the zone's own properties and listener are set,
			// but before terminerInitialisation closes the setup.
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

		@Override
		public void init()
		{
			super.init();
			IWDParcours parcours = null;
			try
			{
				WDChaineU ligne = new WDChaineU();
				// The iterator writes each line into ligne in turn, and the loop reads the current
				// line through getVariableParcours.
				parcours = WDParcoursSousChaine.pourTout(ligne, GWDPDictionnaire_Francais_Wolof.ms_Project.vWD_gsFrancaisWolof.getString(), "\r\n", 2);
				while (parcours.testParcours())
				{
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this, new WDObjet[] {WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineU("\t")), WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineU("\t"))});
				}
			}
			finally
			{
				// finParcours runs even if adding a row throws, so the iteration is always closed.
				// parcours stays null if pourTout itself failed, which the check covers.
				if (parcours != null)
				{
					parcours.finParcours();
				}
			}
			// Rows are sorted by word after all lines are added, so the order shown does not
			// depend on the order of lines in the source string.
			WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		}

		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			WDAPIDiversSTD.lancePartage(new WDEntier(2), mWD_ATT_Mot.opPlus(" : ").opPlus(mWD_ATT_Definition));
		}
	}

	/**
	 * Search box; each change in its text looks up the word column and moves the list to the
	 * result.
	 */
	class GWDSAI_Recherche extends WDChampSaisieSimple
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
			setRectCompPrincipal(1, 3, 315, 38);
			setQuid(2934576713329822485l);
			setChecksum("753009822");
			setNom("SAI_Recherche");
			setType(20001);
			setLibelle("Recherche");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(1, 47);
			setTailleInitiale(317, 44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(8, 1000, 1000, 500, 0);
			setEllipse(0);
			setIndication("Recherche");
			setNumTab(2);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0, "");
			setRetraitGauche(2);
			setMiseABlancSiZero(true);
			setPresenceLibelle(false);
			setStyleLibelle(0x3e3e3e, creerPolice("Arial", -8.0, 0), -1);
			setCadreExterieur(2, -1, 0xc0c0c0, 0x404040, 4, 4);
			setCadreInterne(1, -1, 0xa5a5a5, 0x252525, 4, 4);
			setStyleSaisie(0x3e3e3e, creerPolice("Arial", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			// Only the modification listener is enabled, so modification() runs on every edit
			// instead of on validation.
			super.activerEcouteurModification();
		}

		@Override
		public void modification()
		{
			super.modification();
			WDObjet indice = new WDEntier();
			indice.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_ZR_Contenu.mWD_ATT_Mot, this.getString(), false));
			if (indice.opDiff(-1))
			{
				// The list is positioned before selecting so that the found row is brought into
				// view as well as highlighted.
				WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Contenu, indice.getInt());
				WDAPIZoneRepetee.zoneRepeteeSelectPlus(mWD_ZR_Contenu, new int[] {indice.getInt()});
				setCouleurFond(0xffffff);
			}
			else
			{
				setCouleurFond(0xff);
			}
		}
	}

	/**
	 * Title button; a click opens the sliding menu.
	 */
	class GWDBTN_Titre extends WDBouton
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
			setQuid(2934576713329888021l);
			setChecksum("753076270");
			setNom("BTN_Titre");
			setType(4);
			setLibelle("Dictionnaire  Anglais -> Wolof");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, -2);
			setTailleInitiale(328, 48);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(8, 1000, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(137);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(true);
			setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Image.png?E5", 0, 1);
			setStyleLibelleRepos(0xffffff, creerPolice("Roboto Condensed", -11.0, 0));
			setStyleLibelleSurvol(0xffffff, creerPolice("Roboto Condensed", -11.0, 0));
			setStyleLibelleEnfonce(0xffffff, creerPolice("Roboto Condensed", -11.0, 0));
			setStyleCadreRepos(1, 0x8000, 0x4227b4, 0x34, 4, 4);
			setStyleCadreSurvol(1, 0x8000, 0x4227b4, 0x34, 4, 4);
			setStyleCadreEnfonce(1, 0x8000, 0xc000, 0x4000, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
			setImageFond("", 1, 0, 1, 6);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Index 0 matches the index under which the left sliding menu is registered in
			// initialiserObjet.
			WDAPIFenetre.fenCoulissanteVisible(0, true);
		}
	}

	/**
	 * Advertising banner placed below the list, at y 244.
	 */
	class GWDPUB_SansNom1 extends WDChampPub
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
			setQuid(2934576713329953557l);
			setChecksum("753182390");
			setNom("PUB_SansNom1");
			setType(93);
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(-1, 244);
			setTailleInitiale(320, 50);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setPlan(0);
			setAltitude(4);
			setAncrageInitial(9, 1000, 1000, 1000, 1000);
			setCadreExterieur(1, 0xe8ffff, 0xf1000000, 0xf3000000, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public int getTailleBanniere()
		{
			// Uses the same 320 by 50 size as the banner's initial size.
			return calculerTailleBanniere(320, 50);
		}

		@Override
		public void activerEcoute()
		{
		}

	}

	/**
	 * Left sliding menu that displays the internal window FI_MenuGauche.
	 */
	class GWDFEN_Dictionnaire_Anglais_Wolof_LeftSliding extends WDSlidingMenu
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Anglais_Wolof.this.getWDFenetreThis());
			setFenetreInterne("FI_MenuGauche");
			setParamSlidingMenu(100, true, 0);
			terminerInitialisation();
		}
	}

	public GWDZR_Contenu mWD_ZR_Contenu;
	public GWDSAI_Recherche mWD_SAI_Recherche;
	public GWDBTN_Titre mWD_BTN_Titre;
	public GWDPUB_SansNom1 mWD_PUB_SansNom1;
	public GWDFEN_Dictionnaire_Anglais_Wolof_LeftSliding mWD_FEN_Dictionnaire_Anglais_Wolof_LeftSliding;

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		if (param != null)
		{
			int nombreParametres = param.length;
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_ZR_Contenu = new GWDZR_Contenu();
		mWD_SAI_Recherche = new GWDSAI_Recherche();
		mWD_BTN_Titre = new GWDBTN_Titre();
		mWD_PUB_SansNom1 = new GWDPUB_SansNom1();
		mWD_FEN_Dictionnaire_Anglais_Wolof_LeftSliding = new GWDFEN_Dictionnaire_Anglais_Wolof_LeftSliding();
	}

	@Override
	public void init()
	{
		super.init();
		// Clearing first keeps earlier rows, such as those added by the list's own init, from
		// mixing with this pass.
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Contenu);
		mWD_BTN_Titre.setCouleurFond(0x80);
		mWD_ZR_Contenu.mWD_LIB_Mot.setCouleur(0x80);
		mWD_ZR_Contenu.mWD_LIB_Definition.setCouleur(0x80);
		IWDParcours parcours = null;
		try
		{
			WDChaineU ligne = new WDChaineU();
			parcours = WDParcoursSousChaine.pourTout(ligne, GWDPDictionnaire_Francais_Wolof.ms_Project.vWD_gsFrancaisWolof.getString(), "\r\n", 2);
			while (parcours.testParcours())
			{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Contenu, new WDObjet[] {WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 3, new WDChaineU("\t")), WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineU("\t"))});
			}
		}
		finally
		{
			// Same cleanup as in the list's init: the iteration is closed whether the loop
			// completes or throws.
			if (parcours != null)
			{
				parcours.finParcours();
			}
		}
		WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		WDAPIVM.executeTraitement(mWD_SAI_Recherche, 17);
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(2934576713329429269l);
		super.setChecksum("755885703");
		super.setNom("FEN_Dictionnaire_Anglais_Wolof");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 295);
		super.setTitre("Dictionnaire Anglais Wolof");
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
		mWD_FEN_Dictionnaire_Anglais_Wolof_LeftSliding.initialiserObjet();
		// The sliding menu is attached through a dedicated call with index 0, which is the index
		// the title button's click passes when it shows it.
		super.ajouterSlidingMenu(mWD_FEN_Dictionnaire_Anglais_Wolof_LeftSliding, 0);
		super.terminerInitialisation();
	}

	/**
	 * The remaining overrides report fixed window traits to the runtime: no title bar, maximized,
	 * light theme, no automatic scrollbar, and the template name.
	 */
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "200 Tasteful";
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public boolean isThemeDark()
	{
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

}

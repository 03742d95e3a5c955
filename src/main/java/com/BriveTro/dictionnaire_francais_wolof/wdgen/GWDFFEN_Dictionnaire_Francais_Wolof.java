/*
 * Builds the main dictionary window, which holds a search field, a repeating list of word and
 * definition rows, a title button, an ad banner and a left sliding menu. The list is filled from
 * the project string vWD_gsFrancaisWolof. That string is split into lines on "\r\n", and each line
 * is split on tabs into a word and a definition; the rows are then sorted on ATT_Mot. Each edit in
 * the search field looks the typed text up in ATT_Mot, then scrolls to and selects the matching
 * row. Selecting a row shares "word : definition". creerChamps must run before initialiserObjet,
 * because initialiserObjet dereferences every field that creerChamps assigns.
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

public class GWDFFEN_Dictionnaire_Francais_Wolof extends WDFenetre
{

	/**
	 * Search box. Every change to its text triggers a lookup in the list. Its background shows
	 * whether that lookup found a row.
	 */
	class GWDSAI_Recherche extends WDChampSaisieSimple
	{



		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
			setRectCompPrincipal(1,3,315,38);
			setQuid(2824252043025445003l);
			setChecksum("736474720");
			setNom("SAI_Recherche");
			setType(20001);
			setLibelle("Recherche");
			setMenuContextuelSysteme();
			setNote("");
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(1,47);
			setTailleInitiale(317,44);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(8,1000,1000,500,0);
			setEllipse(0);
			setIndication("Recherche");
			setNumTab(2);
			setModeAscenseur(2,2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(""));
			setParamBtnActionClavier(0,"");
			setRetraitGauche(2);
			setMiseABlancSiZero(true);
			setPresenceLibelle(false);
			setStyleLibelle(0x3e3e3e,creerPolice("Arial",-8,0),-1);
			setCadreExterieur(2,-1,0xc0c0c0,0x404040,4,4);
			setCadreInterne(1,-1,0xa5a5a5,0x252525,4,4);
			setStyleSaisie(0x3e3e3e,creerPolice("Arial",-8,0));
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Runs on each text change, because activerEcoute registers a modification listener.
		 * zoneRepeteeCherche returns -1 when no row's ATT_Mot matches, and otherwise returns the
		 * row index. For example, if typing "mai" finds row 12, the list scrolls to row 12, adds
		 * row 12 to the selection and the field turns 0xffffff. On -1 the field background becomes
		 * 0xff and the list is left as it was.
		 */
		public void modification()
		{
			super.modification();
			WDEntier LOCwd_gnAttrTrouve= new WDEntier();
			LOCwd_gnAttrTrouve.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(GWDFFEN_Dictionnaire_Francais_Wolof.this.mWD_ZR_Contenu.mWD_ATT_Mot,getString(),false));
			if (LOCwd_gnAttrTrouve.opDiff(-1))
			{
				// Positioning first brings the found row into view before it is selected.
				WDAPIZoneRepetee.zoneRepeteePosition(GWDFFEN_Dictionnaire_Francais_Wolof.this.mWD_ZR_Contenu,LOCwd_gnAttrTrouve.getInt());
				WDAPIZoneRepetee.zoneRepeteeSelectPlus(GWDFFEN_Dictionnaire_Francais_Wolof.this.mWD_ZR_Contenu,new int[]{LOCwd_gnAttrTrouve.getInt()});
				setCouleurFond(0xffffff);
			}
			else
			{
				setCouleurFond(0xff);
			}
		}

		/**
		 * Without this listener, modification() would never be called and the search would do
		 * nothing.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}

	}

	/**
	 * Repeating list showing one word and its definition per row. Its two attributes are the
	 * handles that the search, the sort and the share code read.
	 */
	class GWDZR_Contenu extends WDZoneRepetee
	{


		/**
		 * ATT_Mot exposes the value of LIB_Mot for each row. It is the column that
		 * zoneRepeteeCherche searches and that zoneRepeteeTrie sorts on.
		 */
		class GWDATT_Mot extends WDAttributZR
		{

			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Mot");
				// mWD_LIB_Mot is assigned by its field initializer when the list object is
				// constructed, so it already exists when this runs later from
				// initialiserSousObjets.
				super.setChampAssocie(GWDZR_Contenu.this.mWD_LIB_Mot);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Turns on the list's row-selection listener, so that selectionLigne fires.
				GWDZR_Contenu.this.activerEcoute();
				this.terminerInitialisation();
			}
		}
		public GWDATT_Mot mWD_ATT_Mot= new GWDATT_Mot();

		/**
		 * ATT_Definition exposes the value of LIB_Definition for each row. It supplies the text
		 * after " : " in the shared string.
		 */
		class GWDATT_Definition extends WDAttributZR
		{

			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_Definition");
				super.setChampAssocie(GWDZR_Contenu.this.mWD_LIB_Definition);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDZR_Contenu.this.activerEcoute();
				this.terminerInitialisation();
			}
		}
		public GWDATT_Definition mWD_ATT_Definition= new GWDATT_Definition();

		/**
		 * Label that shows the word in a row, drawn as the first line of the row.
		 */
		class GWDLIB_Mot extends WDLibelle
		{

			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
				setQuid(2824252043025313931l);
				setChecksum("736344104");
				setNom("LIB_Mot");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("Libellé");
				setNote("");
				setEtatInitial(0);
				setPositionInitiale(2,6);
				setTailleInitiale(315,22);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(8,1000,1000,1000,1000);
				setEllipse(0x8000);
				setPresenceLibelle(true);
				setStyleLibelle(0x80,-1,creerPolice("Arial",-9,1),3);
				setCadreExterieur(1,-1,0xa5a5a5,0x252525,4,4);
				activerEcoute();
				terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}
		public GWDLIB_Mot mWD_LIB_Mot= new GWDLIB_Mot();

		/**
		 * Label that shows the definition, placed below the word label inside the same row.
		 */
		class GWDLIB_Definition extends WDLibelle
		{

			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
				setQuid(2824252043025379467l);
				setChecksum("736409640");
				setNom("LIB_Definition");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("Libellé");
				setNote("");
				setEtatInitial(0);
				setPositionInitiale(2,29);
				setTailleInitiale(315,24);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(10,1000,1000,1000,1000);
				setEllipse(0x8000);
				setPresenceLibelle(true);
				setStyleLibelle(0xc0,-1,creerPolice("Arial",-9,0),3);
				setCadreExterieur(1,-1,0xa5a5a5,0x252525,4,4);
				activerEcoute();
				terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}
		public GWDLIB_Definition mWD_LIB_Definition= new GWDLIB_Definition();

		/**
		 * Initializes and registers the two attributes before the two labels, each under the name
		 * that other code uses to look it up, such as "ATT_Mot" in the sort call.
		 * creerAttributAuto runs last, after every explicit child has been registered.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_Mot.initialiserObjet();
			this.ajouterAttributZR(mWD_ATT_Mot);
			mWD_ATT_Definition.initialiserObjet();
			this.ajouterAttributZR(mWD_ATT_Definition);
			mWD_LIB_Mot.initialiserObjet();
			this.ajouterChamp("LIB_Mot",mWD_LIB_Mot);
			mWD_LIB_Definition.initialiserObjet();
			this.ajouterChamp("LIB_Definition",mWD_LIB_Definition);
			creerAttributAuto();
		}

		/**
		 * Configures the list's frame, then calls initialiserSousObjets before
		 * terminerInitialisation, so that the children exist when initialization completes.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
			setRectCompPrincipal(1,1,319,55);
			setQuid(2824252043025117323l);
			setChecksum("736159808");
			setNom("ZR_Contenu");
			setType(30);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0,92);
			setTailleInitiale(320,150);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(10,1000,1000,1000,1000);
			setNumTab(3);
			setModeAscenseur(1,1);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0,1,315,55);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false,null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(0x3e3e3e,creerPolice("Arial",-8,0),-1);
			setCadreExterieur(2,-1,0xa5a5a5,0x252525,4,4);
			setStyleSeparateurVerticaux(true,0xa5a5a5);
			setStyleSeparateurHorizontaux(3,0xa5a5a5);
			setDessinerLigneVide(false);
			setCadreCelluleSelection9Images("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Tasteful_Select.png?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},1,5);
			setCouleurCellule(0xffffff,0xffffff,0xffffff,0x4227b4);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		/**
		 * Fills the list from the project-wide string, one row per "\r\n" line. extraitChaine with
		 * index 1 takes the text before the first tab, and index 2 takes the text between the
		 * first and second tab. For example, "maison\tkër" gives the row ("maison", "kër"). Any
		 * third tab-separated field is dropped.
		 */
		public void init()
		{
			super.init();
			IWDParcours LOCwd_gcpParcoursLignesStockage= null;
			try
			{
				LOCwd_gcpParcoursLignesStockage=WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPDictionnaire_Francais_Wolof.vWD_gsFrancaisWolof.getString(),"\r\n",2);
				while(LOCwd_gcpParcoursLignesStockage.testParcours())
				{
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this,new WDObjet[]{WDAPIChaine.extraitChaine(LOCwd_gcpParcoursLignesStockage.getVariableParcours(),1,new WDChaineU("\t")),WDAPIChaine.extraitChaine(LOCwd_gcpParcoursLignesStockage.getVariableParcours(),2,new WDChaineU("\t"))});
				}
			}
			finally
			{
				// finParcours runs even if adding a row throws, and is skipped only when pourTout
				// itself failed before returning.
				if(LOCwd_gcpParcoursLignesStockage!=null)
				{
					LOCwd_gcpParcoursLignesStockage.finParcours();
				}
			}
			// Sorting after every line is added orders the rows by word for display and searching.
			WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		}

		/**
		 * Builds the shared text from the selected row's attributes. For the row ("maison", "kër")
		 * it shares "maison : kër".
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			WDAPIDiversSTD.lancePartage(new WDEntier(2),mWD_ATT_Mot.opPlus(" : ").opPlus(mWD_ATT_Definition));
		}

		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

	}

	/**
	 * Title bar button. A click on it opens the left sliding menu.
	 */
	class GWDBTN_Titre extends WDBouton
	{

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Uses 0, the same value the window passes when it registers its sliding menu in
			// initialiserObjet.
			WDAPIFenetre.fenCoulissanteVisible(0,true);
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
			setQuid(2824252043025510539l);
			setChecksum("736541168");
			setNom("BTN_Titre");
			setType(4);
			setLibelle("Dictionnaire  Français -> Wolof");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0,-2);
			setTailleInitiale(328,48);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(8,1000,1000,1000,1000);
			setNumTab(1);
			setLettreAppel(0x89);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(true);
			setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Image.png?E5",0,1);
			setStyleLibelleRepos(0xffffff,creerPolice("Roboto Condensed",-11,0));
			setStyleLibelleSurvol(0xffffff,creerPolice("Roboto Condensed",-11,0));
			setStyleLibelleEnfonce(0xffffff,creerPolice("Roboto Condensed",-11,0));
			setStyleCadreRepos(1,0x8000,0x4227b4,0x34,4,4);
			setStyleCadreSurvol(1,0x8000,0x4227b4,0x34,4,4);
			setStyleCadreEnfonce(1,0x8000,0xc000,0x4000,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
			setImageFond("",1,0,1,6);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Ad banner along the bottom of the window.
	 */
	class GWDPUB_SansNom1 extends WDChampPub
	{


		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
			setQuid(2824252043025576075l);
			setChecksum("736647288");
			setNom("PUB_SansNom1");
			setType(93);
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(-1,244);
			setTailleInitiale(320,50);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setPlan(0);
			setAltitude(4);
			setAncrageInitial(9,1000,1000,1000,1000);
			setCadreExterieur(1,0xe8ffff,0xf1000000,0xf3000000,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

		/**
		 * Reports a banner size computed from 320 by 50, the same size given to setTailleInitiale.
		 */
		public int getTailleBanniere()
		{
			return calculerTailleBanniere(320,50);
		}

	}

	/**
	 * Left sliding menu, whose content is the internal window FI_MenuGauche.
	 */
	class GWDFEN_Dictionnaire_Francais_Wolof_LeftSliding extends WDSlidingMenu
	{

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Dictionnaire_Francais_Wolof.this.getWDFenetreThis());
			setFenetreInterne("FI_MenuGauche");
			setParamSlidingMenu(100,true,0);
			terminerInitialisation();
		}

	}

	public GWDZR_Contenu mWD_ZR_Contenu;
	public GWDSAI_Recherche mWD_SAI_Recherche;
	public GWDBTN_Titre mWD_BTN_Titre;
	public GWDPUB_SansNom1 mWD_PUB_SansNom1;
	public GWDFEN_Dictionnaire_Francais_Wolof_LeftSliding mWD_FEN_Dictionnaire_Francais_Wolof_LeftSliding;

	/**
	 * Activity that hosts this window. It finds the window through the instance held by the
	 * project object rather than creating its own.
	 */
	static public class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof;
		}
	}
	public void declarerGlobale(WDObjet[] extr)
	{
		super.declarerGlobale(extr);
		if(extr!=null)
		{
			int i=extr.length;
		}
	}

	/**
	 * Clears any rows already in the list, such as rows added by the list's own init, before
	 * refilling it from the same string. Without the clear, those rows would appear twice. It also
	 * sets the title and label colours.
	 */
	public void init()
	{
		super.init();
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Contenu);
		mWD_BTN_Titre.setCouleurFond(0x80);
		mWD_ZR_Contenu.mWD_LIB_Mot.setCouleur(0x80);
		mWD_ZR_Contenu.mWD_LIB_Definition.setCouleur(0x80);
		IWDParcours LOCwd_gcpParcoursLignesStockage= null;
		try
		{
			LOCwd_gcpParcoursLignesStockage=WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPDictionnaire_Francais_Wolof.vWD_gsFrancaisWolof.getString(),"\r\n",2);
			while(LOCwd_gcpParcoursLignesStockage.testParcours())
			{
				// Same parsing as the list's init: the text before the first tab becomes the word
				// and the text after it becomes the definition.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Contenu,new WDObjet[]{WDAPIChaine.extraitChaine(LOCwd_gcpParcoursLignesStockage.getVariableParcours(),1,new WDChaineU("\t")),WDAPIChaine.extraitChaine(LOCwd_gcpParcoursLignesStockage.getVariableParcours(),2,new WDChaineU("\t"))});
			}
		}
		finally
		{
			if(LOCwd_gcpParcoursLignesStockage!=null)
			{
				LOCwd_gcpParcoursLignesStockage.finParcours();
			}
		}
		// Sorts by word once every row is in place.
		WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		// Runs the search field's process with code 17 only after the list is filled and sorted,
		// so that it works on the complete list.
		WDAPIVM.executeTraitement(mWD_SAI_Recherche, 17);
	}

	/**
	 * Fixed window options: maximized, no automatic scrollbar, no title bar and a light theme.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	/**
	 * Only constructs the controls. Their configuration happens later, in initialiserObjet.
	 */
	protected void creerChamps()
	{
		mWD_ZR_Contenu= new GWDZR_Contenu();
		mWD_SAI_Recherche= new GWDSAI_Recherche();
		mWD_BTN_Titre= new GWDBTN_Titre();
		mWD_PUB_SansNom1= new GWDPUB_SansNom1();
		mWD_FEN_Dictionnaire_Francais_Wolof_LeftSliding= new GWDFEN_Dictionnaire_Francais_Wolof_LeftSliding();
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "200 Tasteful";
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public void activerEcoute()
	{
	}

	/**
	 * Sets the window's own properties, then initializes each control and registers it by name.
	 * The list is registered before the search field that reads it. The sliding menu is registered
	 * separately, under index 0, which BTN_Titre's click handler uses to open it.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2824252043025051787l);
		super.setChecksum("739350601");
		super.setNom("FEN_Dictionnaire_Francais_Wolof");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,295);
		super.setTitre("Dictionnaire Français Wolof");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);

		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		mWD_ZR_Contenu.initialiserObjet();
		super.ajouter("ZR_Contenu",mWD_ZR_Contenu);
		mWD_SAI_Recherche.initialiserObjet();
		super.ajouter("SAI_Recherche",mWD_SAI_Recherche);
		mWD_BTN_Titre.initialiserObjet();
		super.ajouter("BTN_Titre",mWD_BTN_Titre);
		mWD_PUB_SansNom1.initialiserObjet();
		super.ajouter("PUB_SansNom1",mWD_PUB_SansNom1);
		mWD_FEN_Dictionnaire_Francais_Wolof_LeftSliding.initialiserObjet();
		super.ajouterSlidingMenu(mWD_FEN_Dictionnaire_Francais_Wolof_LeftSliding,0);
		super.terminerInitialisation();
	}

}

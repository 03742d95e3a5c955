/*
 * Builds a full-screen dictionary window titled for Wolof to English that lists word/definition
 * pairs, lets the user jump to a word by typing, and shares a selected entry. On window init the
 * repeating list is emptied and refilled from the project-global string vWD_gsWolofFrancais, one
 * row per CRLF-separated line, keeping tab-separated fields 1 and 3, and then sorted on ATT_Mot.
 * Each change in SAI_Recherche searches ATT_Mot, scrolls to and selects the matching row, and sets
 * the field's background to one of two colours depending on whether a match was found. Selecting a
 * row shares "word : definition", and the title button opens the left sliding menu, which holds
 * FI_MenuGauche.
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

public class GWDFFEN_Dictionnaire_Wolof_Anglais extends WDFenetre {
	/**
	 * Activity wrapper that hands the runtime the single project-wide instance of this window kept
	 * in GWDPDictionnaire_Francais_Wolof.ms_Project, rather than a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Wolof_Anglais;
		}
	}
	/**
	 * Title button across the top of the window; besides its styling, its only behaviour is
	 * opening the sliding menu when clicked.
	 */
	class GWDBTN_Titre extends WDBouton {

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			WDFenetre fenetre=getWDFenetreThis();
			super.setFenetre(fenetre);
			super.setQuid(2934577074111943977l);
			super.setChecksum("757879446");
			super.setNom("BTN_Titre");
			super.setType(4);
			super.setLibelle("Dictionnaire  Wolof -> Anglais");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,-2);
			super.setTailleInitiale(328,48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(8,1000,1000,1000,1000);
			super.setNumTab(1);
			super.setLettreAppel(137);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Image.png?E5",0,1);
			super.setStyleLibelleRepos(16777215,creerPolice("Roboto Condensed",-11.0,0));
			super.setStyleLibelleSurvol(16777215,creerPolice("Roboto Condensed",-11.0,0));
			super.setStyleLibelleEnfonce(16777215,creerPolice("Roboto Condensed",-11.0,0));
			super.setStyleCadreRepos(1,32768,4335540,52,4,4);
			super.setStyleCadreSurvol(1,32768,4335540,52,4,4);
			super.setStyleCadreEnfonce(1,32768,49152,16384,4,4);
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
			super.setImageFond("",1,0,1,6);

			// Ecouteurs
			activerEcoute();
			

			super.terminerInitialisation();
		}
		
		/**
		 * Without this registration, clicSurBoutonGauche would not be called on a click.
		 */
		public void activerEcoute()
		{
			// Ecoute de l'événement clic
			super.activerEcouteurClic();
		}
		
		public void clicSurBoutonGauche()
		{
			// The base click handling runs first; panel 0 is the left sliding menu, which the
			// window registers at index 0 in ajouterSlidingMenu, so the two indices must stay in
			// step.
			super.clicSurBoutonGauche();
			WDAPIFenetre.fenCoulissanteVisible(0,true);
		}
		

			
	}// Fin class GWDBTN_Titre
	/**
	 * Repeating list with one row template of two stacked labels; the attributes ATT_Mot and
	 * ATT_Definition are what the rest of the window reads and searches, and each is bound to a
	 * label's value.
	 */
	class GWDZR_Contenu extends WDZoneRepetee {

		class GWDATT_Mot extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

				super.setNom("ATT_Mot");
				// mWD_LIB_Mot is declared after this attribute, but this method only runs from
				// initialiserSousObjets, after every field of the list has been constructed, so
				// the reference is already set here.
				super.setChampAssocie(mWD_LIB_Mot);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);

				// Ecouteurs
				activerEcoute();
				super.terminerInitialisation();
			}
		};

		class GWDATT_Definition extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

				super.setNom("ATT_Definition");
				super.setChampAssocie(mWD_LIB_Definition);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);

				// Ecouteurs
				activerEcoute();
				super.terminerInitialisation();
			}
		};

		/**
		 * Word label, placed at y 6 with height 22, so it spans rows 6 to 27 of the template, just
		 * above the definition label.
		 */
		class GWDLIB_Mot extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				WDFenetre fenetre=getWDFenetreThis();
				super.setFenetre(fenetre);
				super.setQuid(2934577074111747369l);
				super.setChecksum("757682382");
				super.setNom("LIB_Mot");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2,6);
				super.setTailleInitiale(315,22);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(8,1000,1000,1000,1000);
				super.setEllipse(32768);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(128,-1,creerPolice("Arial",-9.0,1),3);
				super.setCadreExterieur(1,-1,10855845,2434341,4,4);
				
				// Ecouteurs
				activerEcoute();
				

				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
	 	}// Fin class GWDLIB_Mot

		/**
		 * Definition label, placed at y 29 with height 24, so it spans rows 29 to 52, inside the
		 * 55-high row template set for the list.
		 */
		class GWDLIB_Definition extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				WDFenetre fenetre=getWDFenetreThis();
				super.setFenetre(fenetre);
				super.setQuid(2934577074111812905l);
				super.setChecksum("757747918");
				super.setNom("LIB_Definition");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("Libellé");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2,29);
				super.setTailleInitiale(315,24);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(10,1000,1000,1000,1000);
				super.setEllipse(32768);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(192,-1,creerPolice("Arial",-9.0,0),3);
				super.setCadreExterieur(1,-1,10855845,2434341,4,4);
				
				// Ecouteurs
				activerEcoute();
				

				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
	 	}// Fin class GWDLIB_Definition

		public GWDATT_Mot mWD_ATT_Mot=new GWDATT_Mot();
		public GWDATT_Definition mWD_ATT_Definition=new GWDATT_Definition();
		public GWDLIB_Mot mWD_LIB_Mot=new GWDLIB_Mot();
		public GWDLIB_Definition mWD_LIB_Definition=new GWDLIB_Definition();
		
		/**
		 * Attributes are initialised and registered before the labels they point to, then
		 * creerAttributAuto runs last, once both the attributes and the labels have been added.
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
	 		super.ajouterChamp("LIB_Mot",mWD_LIB_Mot);
			
			mWD_LIB_Definition.initialiserObjet();
	 		super.ajouterChamp("LIB_Definition",mWD_LIB_Definition);
		
			creerAttributAuto();
		}// Fin initialiserSousObjets
			
		/**
		 * The list's own properties are set first; listeners are enabled and sub-objects built
		 * before terminerInitialisation, so the row template is complete when the base finishes.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			WDFenetre fenetre=getWDFenetreThis();
			super.setFenetre(fenetre);
			super.setRectCompPrincipal(1,1,319,55);
			super.setQuid(2934577074111550761l);
			super.setChecksum("757498086");
			super.setNom("ZR_Contenu");
			super.setType(30);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,92);
			super.setTailleInitiale(320,150);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000);
			super.setNumTab(3);
			super.setModeAscenseur(1,1);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,1,315,55);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(4079166,creerPolice("Arial",-8.0,0),-1);
			super.setCadreExterieur(2,-1,10855845,2434341,4,4);
			super.setStyleSeparateurVerticaux(true,10855845);
			super.setStyleSeparateurHorizontaux(3,10855845);
			super.setDessinerLigneVide(false);
			super.setCadreCelluleSelection9Images("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Tasteful_Select.png?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},1,5);
			super.setCouleurCellule(16777215,16777215,16777215,4335540);

			// Ecouteurs
			activerEcoute();
			initialiserSousObjets();
			

			super.terminerInitialisation();
		}
		
		/**
		 * Turns on row-selection events so that selectionLigne is called.
		 */
		public void activerEcoute()
		{
			// Ecoute de l'événement selectionLigne
			super.activerEcouteurSelection();
		}
		
		/**
		 * Fills the list from vWD_gsFrancaisWolof, taking tab fields 1 and 2 of each
		 * CRLF-separated line; the window's init later deletes all rows held at that point and
		 * reloads from a different global string with fields 1 and 3.
		 */
		public void init()
		{
			super.init();
			IWDParcours parcours = null;
			try
			{
				// Example: the line "a\tb\tc" gives a row with ATT_Mot "a" and ATT_Definition "b"
				// here, whereas the window's init would keep "a" and "c".
				parcours=WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPDictionnaire_Francais_Wolof.vWD_gsFrancaisWolof.getString(),"\r\n",2);
				while(parcours.testParcours())
				{
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(this,new WDObjet[]{WDAPIChaine.extraitChaine(parcours.getVariableParcours(),1,new WDChaineU("\t")),WDAPIChaine.extraitChaine(parcours.getVariableParcours(),2,new WDChaineU("\t"))});
				}
			}
			finally
			{
				if(parcours!=null)
				{
					parcours.finParcours();
				}
			}
			// Sorting names the attribute, not the list object, so the rows are ordered by the
			// word column.
			WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		}
		
		/**
		 * On row selection the base handling runs first; the shared text joins the two attributes
		 * of the selected row, so a word "x" with definition "y" is shared as "x : y".
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			WDAPIDiversSTD.lancePartage(new WDEntier(2),mWD_ATT_Mot.opPlus(" : ").opPlus(mWD_ATT_Definition));
		}

			
	}// Fin class GWDZR_Contenu
	/**
	 * Search box above the list; it does no filtering, it only moves the selection to a matching
	 * row.
	 */
	class GWDSAI_Recherche extends WDChampSaisieSimple {

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			WDFenetre fenetre=getWDFenetreThis();
			super.setFenetre(fenetre);
			super.setRectCompPrincipal(1,3,315,38);
			super.setQuid(2934577074111878441l);
			super.setChecksum("757812998");
			super.setNom("SAI_Recherche");
			super.setType(20001);
			super.setLibelle("Recherche");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(1,47);
			super.setTailleInitiale(317,44);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8,1000,1000,500,0);
			super.setEllipse(0);
			super.setIndication("Recherche");
			super.setNumTab(2);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(""));
			super.setParamBtnActionClavier(0,"");
			super.setRetraitGauche(2);
			super.setMiseABlancSiZero(true);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(4079166,creerPolice("Arial",-8.0,0),-1);
			super.setCadreExterieur(2,-1,12632256,4210752,4,4);
			super.setCadreInterne(1,-1,10855845,2434341,4,4);
			super.setStyleSaisie(4079166,creerPolice("Arial",-8.0,0));

			// Ecouteurs
			activerEcoute();
			

			super.terminerInitialisation();
		}
		
		/**
		 * Turns on change events so that modification runs as the text is edited.
		 */
		public void activerEcoute()
		{
			// Ecoute de l'événement modification
			super.activerEcouteurModification();
		}
		
		/**
		 * Looks up the current text in the ATT_Mot column, where -1 means no match; on a hit the
		 * list scrolls to that row and adds it to the selection, and on a miss only the background
		 * colour changes.
		 */
		public void modification()
		{
			super.modification();
			WDEntier indice=new WDEntier();
			// It searches the attribute, not the label, so matching uses the stored word values of
			// all rows rather than what is visible on screen.
			indice.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_ZR_Contenu.mWD_ATT_Mot,getString(),false));
			if (indice.opDiff(-1)) {
			  WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Contenu,indice.getInt());
			  // The selection uses the same index as the scroll, so both act on the found row.
			  WDAPIZoneRepetee.zoneRepeteeSelectPlus(mWD_ZR_Contenu,new int[]{indice.getInt()});
			  setCouleurFond(16777215);
			}
			else {
			  setCouleurFond(255);
			}
		}
		

			
	}// Fin class GWDSAI_Recherche
	/**
	 * Banner control sized 320 by 50 at the bottom of the window; it has no event handlers.
	 */
	class GWDPUB_SansNom1 extends WDChampPub {

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			WDFenetre fenetre=getWDFenetreThis();
			super.setFenetre(fenetre);
			super.setQuid(2934577074112009513l);
			super.setChecksum("757985566");
			super.setNom("PUB_SansNom1");
			super.setType(93);
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(-1,244);
			super.setTailleInitiale(320,50);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(4);
			super.setAncrageInitial(9,1000,1000,1000,1000);
			super.setCadreExterieur(1,15269887,-251658240,-218103808,4,4);

			// Ecouteurs
			activerEcoute();
			

			super.terminerInitialisation();
		}
		
		public void activerEcoute()
		{
		}
		
		/**
		 * Passes the same 320 by 50 size that the control is given as its initial size.
		 */
		@Override
		public int getTailleBanniere()
		{
			return calculerTailleBanniere(320,50);
		}

			
	}// Fin class GWDPUB_SansNom1
	/**
	 * Left sliding menu whose content is the internal window FI_MenuGauche; it is registered under
	 * index 0, the index the title button opens.
	 */
	class GWDFEN_Dictionnaire_Wolof_Anglais_LeftSliding extends WDSlidingMenu {

		public void initialiserObjet()
		{
			super.initialiserObjet();
			WDFenetre fenetre=getWDFenetreThis();
			super.setFenetre(fenetre);
			super.setFenetreInterne("FI_MenuGauche");
			super.setParamSlidingMenu(100,true,0);

			

			super.terminerInitialisation();
		}
	}// Fin class GWDFEN_Dictionnaire_Wolof_Anglais_LeftSliding

	public GWDBTN_Titre mWD_BTN_Titre;
	public GWDZR_Contenu mWD_ZR_Contenu;
	public GWDSAI_Recherche mWD_SAI_Recherche;
	public GWDPUB_SansNom1 mWD_PUB_SansNom1;
	public GWDFEN_Dictionnaire_Wolof_Anglais_LeftSliding mWD_FEN_Dictionnaire_Wolof_Anglais_LeftSliding;

	/**
	 * Only constructs the controls; their initialisation and registration happen in
	 * initialiserObjet, in a separate order.
	 */
	protected void creerChamps()
	{
		mWD_ZR_Contenu=new GWDZR_Contenu();
		mWD_SAI_Recherche=new GWDSAI_Recherche();
		mWD_BTN_Titre=new GWDBTN_Titre();
		mWD_PUB_SansNom1=new GWDPUB_SansNom1();
		mWD_FEN_Dictionnaire_Wolof_Anglais_LeftSliding=new GWDFEN_Dictionnaire_Wolof_Anglais_LeftSliding();
	}
	
	/**
	 * Window properties are set first, then each control is initialised and added under its name,
	 * the list before the search field, with the sliding menu added last and then the window
	 * finished.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2934577074111485225l);
		super.setChecksum("760688879");
		super.setNom("FEN_Dictionnaire_Wolof_Anglais");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,295);
		super.setTitre("Dictionnaire Wolof Anglais");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);

		// Ecouteurs
		activerEcoute();
		
		mWD_ZR_Contenu.initialiserObjet();
	 	ajouter("ZR_Contenu",mWD_ZR_Contenu);
		mWD_SAI_Recherche.initialiserObjet();
	 	ajouter("SAI_Recherche",mWD_SAI_Recherche);
		mWD_BTN_Titre.initialiserObjet();
	 	ajouter("BTN_Titre",mWD_BTN_Titre);
		mWD_PUB_SansNom1.initialiserObjet();
	 	ajouter("PUB_SansNom1",mWD_PUB_SansNom1);
		mWD_FEN_Dictionnaire_Wolof_Anglais_LeftSliding.initialiserObjet();
		ajouterSlidingMenu(mWD_FEN_Dictionnaire_Wolof_Anglais_LeftSliding,0);

		super.terminerInitialisation();
	}
	
	public void activerEcoute()
	{
	}
	
	/**
	 * Fixed display settings read by the base window: maximised, no title bar, no automatic
	 * scrollbar, light theme.
	 */
	public int getModeActionBar()
	{
		return 0;
	}
	
	public boolean isMaximisee()
	{
		return true;
	}
	
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}
	
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	
	public boolean isThemeDark()
	{
		return false;
	}
	
	/**
	 * Names the style template whose images and colours the controls refer to.
	 */
	public String getNomGabarit()
	{
		return "200 Tasteful";
	}
	
	public void declarerGlobale(WDObjet[] poParametres)
	{
		super.declarerGlobale(poParametres);
		if(poParametres!=null)
		{
			int length=poParametres.length;
		}
		
	}
	

	/**
	 * Loads the list for this window; the sequence clear, style, fill, sort, then the search-field
	 * step must keep this order, because each step works on the rows left by the one before.
	 */
	public void init()
	{
		super.init();
		// Removes all rows held at this point, including any the list's own init added, so only
		// the data loaded below remains.
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ZR_Contenu);
		mWD_BTN_Titre.setCouleurFond(32768);
		// Both row labels get the same text colour, built by WDAPIDessin.rvb from the components
		// 22, 156 and 0.
		mWD_ZR_Contenu.mWD_LIB_Mot.setCouleur(WDAPIDessin.rvb(22,156,0).getInt());
		mWD_ZR_Contenu.mWD_LIB_Definition.setCouleur(WDAPIDessin.rvb(22,156,0).getInt());
		IWDParcours parcours = null;
		try
		{
			// Each CRLF-separated line of vWD_gsWolofFrancais becomes one row: tab field 1 is the
			// word and tab field 3 is the definition, so the line "a\tb\tc" yields "a" and "c",
			// and field 2 is never shown.
			parcours=WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPDictionnaire_Francais_Wolof.vWD_gsWolofFrancais.getString(),"\r\n",2);
			while(parcours.testParcours())
			{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_ZR_Contenu,new WDObjet[]{WDAPIChaine.extraitChaine(parcours.getVariableParcours(),1,new WDChaineU("\t")),WDAPIChaine.extraitChaine(parcours.getVariableParcours(),3,new WDChaineU("\t"))});
			}
		}
		finally
		{
			if(parcours!=null)
			{
				parcours.finParcours();
			}
		}
		// Sorting by ATT_Mot before any search means the search and the row positions both use the
		// sorted order.
		WDAPIZoneRepetee.zoneRepeteeTrie("ATT_Mot");
		// Runs the search field's processing with code 17 as the last step, so it acts on the
		// fully loaded and sorted list.
		WDAPIVM.executeTraitement(mWD_SAI_Recherche,17);
	}
	

}// class GWDFFEN_Dictionnaire_Wolof_Anglais

/*
 * Builds the left-side menu panel of the dictionary app: a header button, an ad banner, four
 * buttons that each open one dictionary direction, an author button and a quit button. creerChamps
 * must run before initialiserObjet, because initialiserObjet dereferences every field to configure
 * it and then registers it with the panel under its name. The panel and each inner control follow
 * the same order: base initialisation, property setters, activerEcoute, then
 * terminerInitialisation. Every button except the header opens another window or ends the program
 * through a shared helper or the runtime API. The quit and author buttons first run processing 18
 * on the header button.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

/**
 * Internal window that owns all eight controls as inner classes. Each inner class reaches the
 * panel through GWDFIFI_MenuGauche.this.
 */
public class GWDFIFI_MenuGauche extends WDFenetreInterne {
	/**
	 * Header button. Besides its own click, the quit and author handlers pass it to
	 * WDAPIVM.executeTraitement, so it must be initialised before either of them can be clicked.
	 */
	public GWDBTN_MenuFI mWD_BTN_MenuFI;

	public GWDBTN_Quitter mWD_BTN_Quitter;

	public GWDBTN_Auteur1 mWD_BTN_Auteur1;

	/**
	 * Ad banner control, placed between the header and the first dictionary button.
	 */
	public GWDPUB_SansNom10 mWD_PUB_SansNom10;

	/**
	 * First of four dictionary-direction buttons, numbered 2 to 5. The tab order and vertical
	 * position follow that numbering.
	 */
	public GWDBTN_Actualisation2 mWD_BTN_Actualisation2;

	public GWDBTN_Actualisation3 mWD_BTN_Actualisation3;

	public GWDBTN_Actualisation4 mWD_BTN_Actualisation4;

	public GWDBTN_Actualisation5 mWD_BTN_Actualisation5;

	/**
	 * Fonction de declaration globale du contenu.
	 * 
	 * @param param_WDProprietes
	 *            Tableau de proprietes a mettre en place.
	 */

	public void declarerGlobale(WDObjet[] param_WDProprietes) {
		// Calls the base declaration first, so the inherited handling of the property array runs
		// before anything in this class.
		super.declarerGlobale(param_WDProprietes);

		if (param_WDProprietes != null) {
			int length = param_WDProprietes.length;
		}

	}

	/**
	 * Activation des ecouteurs de la fenetre
	 */
	public void activerEcoute() {

	}

	/**
	 * Only allocates the controls. None is configured here, and initialiserObjet would throw a
	 * NullPointerException on any field left unassigned if it ran before this method.
	 */
	protected void creerChamps() {
		mWD_BTN_MenuFI = new GWDBTN_MenuFI();
		mWD_BTN_Quitter = new GWDBTN_Quitter();
		mWD_BTN_Auteur1 = new GWDBTN_Auteur1();
		mWD_PUB_SansNom10 = new GWDPUB_SansNom10();
		mWD_BTN_Actualisation2 = new GWDBTN_Actualisation2();
		mWD_BTN_Actualisation3 = new GWDBTN_Actualisation3();
		mWD_BTN_Actualisation4 = new GWDBTN_Actualisation4();
		mWD_BTN_Actualisation5 = new GWDBTN_Actualisation5();
	}

	/**
	 * Sets the panel's own properties first, then initialises each control and adds it under a
	 * string name, and finishes with terminerInitialisation once all children are present.
	 */
	public void initialiserObjet() {
		super.initialiserObjet();
		super.setQuid(2824235842360795066L);
		super.setChecksum("688475203");
		super.setNom("FI_MenuGauche");
		super.setMenuContextuelSysteme();
		super.setNote("");
		// A 319 by 445 panel holds the whole stack: the header spans x 0 to 319, and the quit
		// button ends at y 390 + 48 = 438, inside the 445 height.
		super.setTailleInitiale(319, 445);
		super.setTailleMin(0, 0);
		// Integer.MAX_VALUE on both axes leaves the panel with no upper size bound.
		super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
		super.setCouleurFond(16777215);

		// * Activation des ecouteurs de la fenetre
		activerEcoute();

		// Each control is fully configured before ajouter registers it. The registered name
		// matches the name the control gives itself in setNom.
		mWD_BTN_MenuFI.initialiserObjet();
		super.ajouter("BTN_MenuFI", mWD_BTN_MenuFI);

		mWD_BTN_Quitter.initialiserObjet();
		super.ajouter("BTN_Quitter", mWD_BTN_Quitter);

		mWD_BTN_Auteur1.initialiserObjet();
		super.ajouter("BTN_Auteur1", mWD_BTN_Auteur1);

		mWD_PUB_SansNom10.initialiserObjet();
		super.ajouter("PUB_SansNom10", mWD_PUB_SansNom10);

		mWD_BTN_Actualisation2.initialiserObjet();
		super.ajouter("BTN_Actualisation2", mWD_BTN_Actualisation2);

		mWD_BTN_Actualisation3.initialiserObjet();
		super.ajouter("BTN_Actualisation3", mWD_BTN_Actualisation3);

		mWD_BTN_Actualisation4.initialiserObjet();
		super.ajouter("BTN_Actualisation4", mWD_BTN_Actualisation4);

		mWD_BTN_Actualisation5.initialiserObjet();
		super.ajouter("BTN_Actualisation5", mWD_BTN_Actualisation5);

		// Called last, after every ajouter, so the panel completes its set-up with all eight
		// children attached.
		super.terminerInitialisation();
	}

	/**
	 * Header button across the top of the panel. Clicking it hides a sliding window.
	 */
	class GWDBTN_MenuFI extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			// Attaches the button to the enclosing panel instance rather than to a top-level
			// window.
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824235842360860602L);
			super.setChecksum("688527971");
			super.setNom("BTN_MenuFI");
			super.setType(4);
			// The leading spaces in the label push the text away from the button image. The other
			// buttons use the same padding.
			super.setLibelle("   Menu");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Occupies the top strip from y 0 to 48 across the full 319-pixel panel width.
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(319, 48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			// Uses anchoring mode 8, as the ad banner does, while the other six buttons pass 0.
			super.setAncrageInitial(8, 1000, 1000, 500, 1000);
			// Tab order runs from the header at 1, through the direction buttons at 2 to 5, to the
			// author button at 6 and the quit button at 7.
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(1);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\Image.png?E5",
					0, 2);
			super.setStyleLibelleRepos(16777215, creerPolice(
					"Roboto Thin", -16.0, 2));
			super.setStyleLibelleSurvol(16777215, creerPolice(
					"Roboto Thin", -16.0, 2));
			super.setStyleLibelleEnfonce(16777215, creerPolice(
					"Roboto Thin", -16.0, 2));
			super.setStyleCadreRepos(1, 192, -201326592,
					0, 4, 4);
			super.setStyleCadreSurvol(1, 192, -201326592,
					0, 4, 4);
			super.setStyleCadreEnfonce(1, 192, -201326592,
					0, 4, 4);
			{
				// Sets up a nine-part background image. The other buttons use
				// setImageFondTroisImage instead.
				super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 7, 15, 8, 8);
			}
			super.setImageFond("", 1, 0, 2, 1);
			// Listeners are enabled before terminerInitialisation, so the click handler is in
			// place when the control finishes initialising.
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			// Enables click listening. clicSurBoutonGauche below depends on it.
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			// The base click behaviour runs before the menu-specific action.
			super.clicSurBoutonGauche();
			// Passes 0 and false to fenCoulissanteVisible to make that sliding window invisible.
			WDAPIFenetre.fenCoulissanteVisible(0, false);
		}

	}

	/**
	 * Quit button at the bottom of the panel. It asks for confirmation before ending the program.
	 */
	class GWDBTN_Quitter extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824235842360926138L);
			super.setChecksum("688593507");
			super.setNom("BTN_Quitter");
			super.setType(4);
			super.setLibelle("  Quitter");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// At y 390 it sits 61 pixels below the author button at 329. The direction buttons are
			// spaced 57 apart, at 101, 158, 215 and 272.
			super.setPositionInitiale(0, 390);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			// Caps the size at 134217727 rather than Integer.MAX_VALUE, which the header and
			// banner use.
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(7);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\fermer.png?E5",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Runs processing 18 of the header button before the confirmation dialog, so it has
			// already happened whether or not the user confirms.
			WDAPIVM.executeTraitement(GWDFIFI_MenuGauche.this.mWD_BTN_MenuFI, 18);
			// Sets the title for the next window to open, which here is the yes/no dialog below.
			WDAPIFenetre.titreSuivant("Dictionnaire Wolof");
			// ouiNon returns a runtime value, which opEgal compares with true. Only a yes answer
			// goes on to end the program.
			if (WDAPIDialogue.ouiNon("Voulez-vous quitter l'application ?").opEgal(true)) {
				// Ends the application. On a no answer nothing more happens, and the panel stays
				// as the header processing left it.
				WDAPIVM.finProgramme();
			}
		}

	}

	/**
	 * Author button, placed just above the quit button. It opens the author window.
	 */
	class GWDBTN_Auteur1 extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824235842361057210L);
			super.setChecksum("688724579");
			super.setNom("BTN_Auteur1");
			super.setType(4);
			super.setLibelle("  Auteur");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			// The x offset of 6 with a width of 311 ends at 317, inside the 319-pixel panel. All
			// four direction buttons use the same geometry.
			super.setPositionInitiale(6, 329);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(6);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\autor.png?E5",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Same header processing as the quit button, run before the author window is opened.
			WDAPIVM.executeTraitement(GWDFIFI_MenuGauche.this.mWD_BTN_MenuFI, 18);
			// Opens the author window through the shared ad helper, passing true, whereas all four
			// direction buttons pass false.
			GWDCPCOL_PubInterstitielV6.fWD_ouvreFillePub(new WDBooleen(true),
					GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Auteur);
		}

	}

	/**
	 * Ad banner control. It has no listeners; only its size is declared.
	 */
	class GWDPUB_SansNom10 extends WDChampPub {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824235842361122746L);
			super.setChecksum("688830699");
			super.setNom("PUB_SansNom10");
			super.setType(93);
			super.setNote("");
			super.setEtatInitial(0);
			// Starts at y 49, just under the 48-pixel header. With a height of 50 it ends at y 99,
			// and the first direction button starts at 101.
			super.setPositionInitiale(0, 49);
			super.setTailleInitiale(320, 50);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(4);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			// Gives the banner an outer frame. The buttons set their frames per state instead.
			super.setCadreExterieur(1, 15269887, -251658240,
					-218103808, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Computes the banner size from the same 320 by 50 as the initial size, so the two must
		 * change together.
		 */
		public int getTailleBanniere() {
			return calculerTailleBanniere(320, 50);
		}

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
		}		

	}

	/**
	 * Button for the Wolof to French dictionary, the first in the list at y 101.
	 */
	class GWDBTN_Actualisation2 extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824235842361188282L);
			super.setChecksum("688855651");
			super.setNom("BTN_Actualisation2");
			super.setType(4);
			super.setLibelle("  Wolof -> Fran\u00e7ais");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 101);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			// Image state 1 here, as on the other direction buttons, while the header, quit and
			// author buttons use 5.
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\rond.png",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Opens the Wolof-French window through fWD_ouvreSoeurPub with false. The two French
			// directions use this helper, and the two English directions use fWD_ouvreFillePub.
			GWDCPCOL_PubInterstitielV6.fWD_ouvreSoeurPub(new WDBooleen(false),
					GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Wolof_Francais);
		}

	}

	/**
	 * Button for the French to Wolof dictionary, at y 158 with tab index 3.
	 */
	class GWDBTN_Actualisation3 extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824249100962855756L);
			super.setChecksum("726483460");
			super.setNom("BTN_Actualisation3");
			super.setType(4);
			super.setLibelle("  Fran\u00e7ais -> Wolof");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 158);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\rond1.png",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Same helper and flag as the Wolof to French button; only the target window differs.
			GWDCPCOL_PubInterstitielV6.fWD_ouvreSoeurPub(new WDBooleen(false),
					GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof);
		}

	}

	/**
	 * Button for the Wolof to English dictionary, at y 215 with tab index 4.
	 */
	class GWDBTN_Actualisation4 extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824249109552924060L);
			super.setChecksum("726617174");
			super.setNom("BTN_Actualisation4");
			super.setType(4);
			super.setLibelle("  Wolof -> Anglais");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 215);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\rond2.png",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Opens the Wolof-English window with fWD_ouvreFillePub and false. The author button
			// calls the same helper with true.
			GWDCPCOL_PubInterstitielV6.fWD_ouvreFillePub(new WDBooleen(false),
					GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Wolof_Anglais);
		}

	}

	/**
	 * Button for the English to Wolof dictionary, the last direction button, at y 272 with tab
	 * index 5.
	 */
	class GWDBTN_Actualisation5 extends WDBouton {
		/**
		 * Initialisation des variables et constantes du champ
		 */
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetreInterne(GWDFIFI_MenuGauche.this.getWDFenetreInterneThis());
			super.setQuid(2824249156797705826L);
			super.setChecksum("726758695");
			super.setNom("BTN_Actualisation5");
			super.setType(4);
			super.setLibelle("  Anglais -> Wolof");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 272);
			super.setTailleInitiale(311, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(134217727, 134217727);
			super.setVisibleInitial(true);
			super.setAltitude(8);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(6);
			super.setPresenceLibelle(true);
			super.setImage("E:\\Mes Projets Mobile\\Dictionnaire Francais Wolof\\rond3.png",
					0, 2);
			super.setStyleLibelleRepos(192, creerPolice(
					"Roboto Thin", -12.0, 0));
			super.setStyleLibelleSurvol(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleLibelleEnfonce(192, creerPolice(
					"Roboto Thin", -12.0, 4));
			super.setStyleCadreRepos(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreSurvol(1, -1, -234881024, -218103808,
					4, 4);
			super.setStyleCadreEnfonce(1, -1, -234881024,
					-218103808, 4, 4);
			{
				super.setImageFondTroisImage();
			}
			super.setImageFond("", 1, 0, 2, 1);
			activerEcoute();
			super.terminerInitialisation();
		}		

		/**
		 * Activation des ecouteurs du champ
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Opens the English-Wolof window the same way as the Wolof to English button does.
			GWDCPCOL_PubInterstitielV6.fWD_ouvreFillePub(new WDBooleen(false),
					GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Anglais_Wolof);
		}

	}
}

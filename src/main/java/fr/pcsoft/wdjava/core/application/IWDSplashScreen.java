package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Description de l'écran de lancement (couleurs en 0xBBGGRR, ressources par identifiant, 0 :
 * aucune).
 */
public interface IWDSplashScreen
{
	/**
	 * Colours are 0xBBGGRR, with red in the low byte, so pure red is 0x0000FF. Resource ids use 0
	 * for none.
	 */
	int getCouleurFond();

	int getCouleurLibelle();

	int getIdImageFond();

	int getIdNomApplication();

	int getIdInfoVersion();

	int getIdLogo();

	boolean isAvecAnimationChargement();

	int getIdMessageChargement();

	int getModeAffichageImageFond();

	IWDDegrade getFondDegrade();
}

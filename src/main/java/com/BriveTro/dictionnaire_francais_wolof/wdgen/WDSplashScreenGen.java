/*
 * Supplies fixed splash-screen settings through the IWDSplashScreen getters: two colour ints,
 * Android resource ids for the title, version, logo and loading message, loading animation on, no
 * background image (id 0), display mode 0 and no gradient (null).
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import com.BriveTro.dictionnaire_francais_wolof.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
	@Override
	public int getCouleurFond() {
		return 0x4227B4;
	}
	@Override
	public int getCouleurLibelle() {
		return 0xFFFFFF;
	}
	@Override
	public int getIdImageFond() {
		return 0;
	}
	@Override
	public int getIdNomApplication() {
		return R.string.splashscreen_title;
	}
	@Override
	public int getIdInfoVersion() {
		return R.string.splashscreen_version;
	}
	@Override
	public int getIdLogo() {
		return R.drawable.langue_1;
	}
	@Override
	public boolean isAvecAnimationChargement() {
		return true;
	}
	@Override
	public int getIdMessageChargement() {
		return R.string.splashscreen_message;
	}
	@Override
	public int getModeAffichageImageFond() {
		return 0 ;
	}
	@Override
	public IWDDegrade getFondDegrade() {
		return null;
	}
}

package fr.pcsoft.wdjava.ui.bitmap;

import android.view.View;
import android.view.ViewGroup;

/**
 * Taille d'une vue : sa taille affichée, ou tant qu'elle n'est pas encore disposée, celle que
 * demandent ses paramètres de disposition. Désactivé, seule la taille affichée est lue.
 */
public final class ViewSizes {
	/**
	 * One global switch for every caller; when off, layout parameters are never read.
	 */
	private static boolean active = true;

	public static void setActive(boolean active) {
		ViewSizes.active = active;
	}

	public static int getWidth(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// An unlaid view reports 0, so lp.width is returned instead; it may be a negative
		// MATCH_PARENT or WRAP_CONTENT constant rather than pixels.
		return view.getWidth() > 0 || !active || lp == null ? view.getWidth() : lp.width;
	}

	public static int getHeight(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return view.getHeight() > 0 || !active || lp == null ? view.getHeight() : lp.height;
	}
}

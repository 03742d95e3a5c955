package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDPDictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDFFEN_Dictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.WDLanceur;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputMaskTest {

	// Champ minimal pour les masques numériques et de date (le champ de recherche de l'application est un champ texte) : saisie en fin de texte
	private static class Champ implements EditableText {
		String texte = "";

		String taper(InputMask masque, String touches) {
			for (char c : touches.toCharArray()) {
				texte = masque.saisir(String.valueOf(c), texte.length(), texte.length());
			}
			return texte;
		}

		public String getTexteAffiche() { return texte; }
		public int getDebutSelection() { return texte.length(); }
		public int getFinSelection() { return texte.length(); }
		public void selectionnerTout() {}
		public void modifValeurInterne(String texte) {}
		public boolean isFinSaisieAutomatique() { return false; }
		public boolean isMiseABlancSiZero() { return false; }
	}

	private static InputMask masque(Champ champ, int type, String masque) {
		InputMask m = new InputMask(champ, type);
		m.setMasqueSaisie(masque);
		return m;
	}

	// Frappe dans le champ de recherche de la fenêtre de démarrage, avec le masque donné
	private static String taper(String masque, String touches) {
		Robolectric.buildActivity(WDLanceur.class).setup();
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Francais_Wolof.WDActiviteFenetre.class).setup();
		WDChampSaisieSimple recherche = GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof.mWD_SAI_Recherche;
		recherche.setMasqueSaisie(new WDChaineU(masque));
		EditText vue = (EditText) recherche.getVue();
		for (char c : touches.toCharArray()) {
			vue.getText().insert(vue.getSelectionStart(), String.valueOf(c));
		}
		return vue.getText().toString();
	}

	@Test
	public void r27MasquesPredefinis() {
		assertEquals("ABC", taper("1", "aBc"));
		assertEquals("978-2-07-036822-8", taper("14", "9782-07-036822"));
		assertEquals("0-8044-2957-X", taper("15", "0-8044-2957"));
		assertEquals("01.23.45.67.89", taper("9", "0123456789"));
	}

	@Test
	public void r28MasqueNumeriqueEtMonetaire() {
		Champ champ = new Champ();
		InputMask m = masque(champ, InputMask.MONETAIRE, "+9 999,99 $");
		assertEquals("-1 234,50 \u20ac", m.formaterAffichage("-1234.5"));
		// L'expression de validation est faite de chaînes cachées (vides ici) : même un chiffre est refusé
		assertEquals("", champ.taper(m, "1"));
	}

	// Les lettres d'un masque de date se reconnaissent par des chaînes cachées (vides ici) : chaque lettre
	// consomme quatre caractères du masque, qui ne se charge pas
	@Test(expected = IllegalArgumentException.class)
	public void r29MasqueDate() {
		masque(new Champ(), InputMask.DATE, "JJ/MM/AAAA");
	}

	// Les libellés relatifs sont lus sous des clés cachées (vides ici) : la date reste telle quelle
	@Test
	public void r30DateRelative() {
		assertEquals("20200115", new RelativeDateFormatter().formatRelative("20200115"));
		assertEquals("20991215", new RelativeDateFormatter().formatRelative("20991215"));
	}
}

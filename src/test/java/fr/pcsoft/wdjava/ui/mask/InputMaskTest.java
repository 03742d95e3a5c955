package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDPDictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDFFEN_Dictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.WDLanceur;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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
				// Start and end of the selection are both at the end of the text, so each key is
				// appended. The result of saisir becomes the new text.
				texte = masque.saisir(String.valueOf(c), texte.length(), texte.length());
			}
			return texte;
		}

		public String getTexteAffiche() { return texte; }
		public int getDebutSelection() { return texte.length(); }
		public int getFinSelection() { return texte.length(); }
		public void selectionnerTout() {}
		/**
		 * Ignored: the tests check only the displayed text.
		 */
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
		// Each call launches the app and its start window again before typing.
		Robolectric.buildActivity(WDLanceur.class).setup();
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Francais_Wolof.WDActiviteFenetre.class).setup();
		WDChampSaisieSimple recherche = GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof.mWD_SAI_Recherche;
		recherche.setMasqueSaisie(new WDChaineU(masque));
		EditText vue = (EditText) recherche.getVue();
		for (char c : touches.toCharArray()) {
			// Keys go in one at a time at the caret, so the mask sees each one separately.
			vue.getText().insert(vue.getSelectionStart(), String.valueOf(c));
		}
		return vue.getText().toString();
	}

	@Test
	public void r27MasquesPredefinis() {
		assertEquals("ABC", taper("1", "aBc"));
		// The mask adds the check digit. Weighting 9,7,8,2,0,7,0,3,6,8,2,2 alternately by 1 and 3
		// gives 112, so the check digit is 10 − 2 = 8.
		assertEquals("978-2-07-036822-8", taper("14", "9782-07-036822"));
		// Weights 10 down to 2 give 199, which is 1 mod 11, so the check value is 10, written X.
		assertEquals("0-8044-2957-X", taper("15", "0-8044-2957"));
		assertEquals("01.23.45.67.89", taper("9", "0123456789"));
	}

	@Test
	public void r28MasqueNumeriqueEtMonetaire() {
		Champ champ = new Champ();
		InputMask m = masque(champ, InputMask.MONETAIRE, "+9 999,99 $");
		// '$' is shown as € and ',' is the decimal separator: -1234.5 gives -1 234,50 €.
		assertEquals("-1 234,50 \u20ac", m.formaterAffichage("-1234.5"));
		// L'expression de validation est faite de chaînes cachées (vides ici) : même un chiffre est refusé
		assertEquals("", champ.taper(m, "1"));
		// Un '%' ou un '$' suivi d'autres caractères du masque reste un pourcentage, une monnaie
		assertEquals("% 25", masque(champ, InputMask.NUMERIQUE, "% 999").formaterAffichage("0.25"));
		assertEquals("\u20ac 1 234,50", masque(champ, InputMask.MONETAIRE, "$ 9 999,99").formaterAffichage("1234.5"));
		// Un second masque sur le même formateur ne garde rien du premier (pourcentage)
		NumericMaskFormatter f = new NumericMaskFormatter(new WDChampSaisieSimple(), false);
		f.setText("999 %");
		f.setText("999");
		assertEquals("25", f.setNumericValue("25"));
	}

	// Les lettres d'un masque de date se reconnaissent par des chaînes cachées (vides ici) : chaque lettre
	// consomme quatre caractères du masque, qui ne se charge pas
	@Test(expected = IllegalArgumentException.class)
	public void r29MasqueDate() {
		masque(new Champ(), InputMask.DATE, "JJ/MM/AAAA");
	}

	// Premier chiffre du jour de 4 à 9, du mois de 2 à 9 : complété d'un zéro ; tampon du masque : une lettre saisie
	// sous 'U' en majuscule, un littéral échappé ne décale pas la saisie
	@Test
	public void r29ChiffresEtTampon() {
		DateTimeMaskEditor editeur = new DateTimeMaskEditor(new Champ(), true);
		assertEquals("05", editeur.formatDayDigit('5', new MaskToken(editeur, "", 0, 8, 2), 0, 0));
		assertEquals("03", editeur.formatMonthDigit('3', new MaskToken(editeur, "", 0, 4, 2), 0, 0));
		MaskedTextBuffer tampon = new MaskedTextBuffer();
		tampon.setMask("UU-'U##");
		tampon.applyInput(0, 0, "ab");
		assertEquals("AB-U__", tampon.getDisplayText());
		// Positions count displayed characters, and the quote takes none, so 5 is the last '#'.
		tampon.applyInput(5, 0, "7");
		assertEquals("AB-U_7", tampon.getDisplayText());
	}

	// Les libellés relatifs sont lus sous des clés cachées (vides ici) : la date reste telle quelle
	@Test
	public void r30DateRelative() {
		assertEquals("20200115", new RelativeDateFormatter().formatRelative("20200115"));
		assertEquals("20991215", new RelativeDateFormatter().formatRelative("20991215"));
	}

	private static String relatif(LocalDate date) {
		return new RelativeDateFormatter().formatRelative(date.format(DateTimeFormatter.BASIC_ISO_DATE));
	}

	// Libellé du projet : années, mois, semaines, jours ; mois entamé compté depuis la date la plus ancienne
	@Test
	public void r30MoisEtJours() throws Exception {
		// Creating a WDProjet replaces the static instance. The previous one is kept here and put
		// back in finally so other tests see it unchanged.
		Field instance = WDProjet.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object avant = instance.get(null);
		new WDProjet() {
			@Override
			public String getFormatMasqueDureeRelative(int _nLibelle) {
				// Each placeholder prints one raw count, separated by spaces, so the expected
				// strings can be built below.
				return "%1 %2 %3 %4";
			}
		};
		try {
			// The expected values are computed from today, so the test holds on any day.
			LocalDate aujourdhui = LocalDate.now();
			int j = aujourdhui.getDayOfMonth();
			// le 1er du mois, il y a deux mois : 2 mois et j-1 jours
			int jours = j - 1;
			// For example, on the 17th: two months and 16 days, or 2 weeks and 2 days, giving "0 2
			// 2 2".
			assertEquals("0 2 " + jours / 7 + " " + jours % 7, relatif(aujourdhui.minusMonths(2).withDayOfMonth(1)));
			// le 1er du mois, dans deux mois : les jours jusqu'à la fin du mois puis 1 mois (2 mois pile un 1er)
			jours = j == 1 ? 0 : aujourdhui.lengthOfMonth() - j + 1;
			// For example, on the 17th of a 30-day month: 14 days to the next 1st plus one month,
			// giving "0 1 2 0". On the 1st itself the result is "0 2 0 0".
			assertEquals("0 " + (j == 1 ? 2 : 1) + " " + jours / 7 + " " + jours % 7, relatif(aujourdhui.plusMonths(2).withDayOfMonth(1)));
		} finally {
			instance.set(null, avant);
		}
	}
}

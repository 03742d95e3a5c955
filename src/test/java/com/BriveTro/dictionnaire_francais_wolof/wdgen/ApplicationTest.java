/*
 * Robolectric tests that drive the generated application from its launcher activity. Each test
 * starts the splash screen and builds the activity it started from the recorded intent. It then
 * reaches controls through the static project instance's window fields to check views, selection
 * colours, dialogs, ad globals and log output. The helpers walk the repeated zone's view tree as a
 * container of rows, each row holding its cell views, so they depend on how WDZoneRepetee builds
 * its rows. Row numbers are 1-based, like the zone's own indices.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs A1 to A10: the app started from its launcher, through the generated code.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest
{
	/**
	 * Android ARGB background of a selected row. selectionnees compares each row's colour with it
	 * exactly, so this value must follow the zone's selected-cell colour.
	 */
	static final int SELECTION = 0xFFB42742;

	/** Starts the launcher and returns the splash activity (the start window is then opened). */
	static Activity lancer()
	{
		// setup() runs create, start and resume. An activity that this one starts is only recorded
		// by the shadow, not built.
		return Robolectric.buildActivity(WDLanceur.class).setup().get();
	}

	/** Builds the activity the given activity started. */
	static Activity suivante(Activity depuis) throws Exception
	{
		// The next recorded intent is consumed. With none left, it is null and getComponent throws
		// NullPointerException.
		Intent i = shadowOf(depuis).getNextStartedActivity();
		// The activity is built with the intent itself so that its extras reach it. A class that
		// is not an Activity fails in asSubclass.
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	static Activity fenetreDemarrage() throws Exception
	{
		return suivante(lancer());
	}

	static View ligne(WDZoneRepetee zr, int n)
	{
		// The zone's view holds the row list as child 0, and row n sits at index n-1. An n beyond
		// the row count gives null, and the caller's next cast or call then fails.
		return ((ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0)).getChildAt(n - 1);
	}

	static String texte(WDZoneRepetee zr, int n, int colonne)
	{
		// Cells are added to each row in the order of the zone's line fields, so column 0 is the
		// first field.
		return ((TextView) ((ViewGroup) ligne(zr, n)).getChildAt(colonne)).getText().toString();
	}

	static int fond(View v)
	{
		// Works only for a plain colour background. The zone sets its rows' backgrounds with
		// setBackgroundColor, which yields a ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static GWDPDictionnaire_Francais_Wolof projet()
	{
		// Windows and their controls are read through this static project instance rather than
		// through the activity objects.
		return GWDPDictionnaire_Francais_Wolof.ms_Project;
	}

	@Test
	public void a1_lancementSplashPuisFenetreDeDemarrage() throws Exception
	{
		Activity splash = lancer();
		// The splash layout is the first child of the content frame, and its child 1 is the title
		// label.
		ViewGroup ecran = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFFB42742, fond(ecran));
		assertEquals("Dictionnaire Français Wolof", ((TextView) ecran.getChildAt(1)).getText().toString());
		// The splash finishes itself once it has started the start window.
		assertTrue(splash.isFinishing());
		Activity demarrage = suivante(splash);
		assertTrue(demarrage instanceof GWDFFEN_Dictionnaire_Francais_Wolof.WDActiviteFenetre);
		// Matched exactly, including the two spaces after the first word.
		assertEquals("Dictionnaire  Français -> Wolof", ((TextView) projet().mWD_FEN_Dictionnaire_Francais_Wolof.mWD_BTN_Titre.getVue()).getText().toString());
	}

	/** The label's text shows whole: one line, within its height. */
	static void texteEntier(View v)
	{
		TextView t = (TextView) v;
		// The height check catches a single line taller than its view, which would be clipped. The
		// failure message names the text.
		assertTrue(t.getText() + " cut", t.getLineCount() == 1 && t.getLayout().getHeight() <= t.getHeight());
	}

	/**
	 * NATIVE graphics makes text measurement and layout real, so line counts and pixel positions
	 * below are meaningful.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void a2_chaqueFenetreMontreSesLignesTriees() throws Exception
	{
		Activity a = fenetreDemarrage();
		WDZoneRepetee zr = projet().mWD_FEN_Dictionnaire_Francais_Wolof.mWD_ZR_Contenu;
		assertEquals(10, ((ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0)).getChildCount());
		// Rows are expected in the zone's sorted order, which uses a Collator, so row 1 is "ami"
		// and row 10 is "pain".
		assertEquals("ami", texte(zr, 1, 0));
		assertEquals("xarit", texte(zr, 1, 1));
		texteEntier(((ViewGroup) ligne(zr, 2)).getChildAt(0));
		texteEntier(((ViewGroup) ligne(zr, 2)).getChildAt(1));
		// The window follows the screen: the list grows down to the banner, which moves to the bottom edge.
		float d = a.getResources().getDisplayMetrics().density;
		View pub = projet().mWD_FEN_Dictionnaire_Francais_Wolof.mWD_PUB_SansNom1.getVue();
		// The banner ends one dp above the content's bottom. At density 2 with 1200 px of content,
		// its bottom is at 1198.
		assertEquals(a.findViewById(android.R.id.content).getHeight() - Math.round(d), pub.getBottom());
		// The list stops 2 dp above the banner's top. At density 1.5 that is round(3) = 3 px.
		assertEquals(pub.getTop() - Math.round(2 * d), zr.getVue().getBottom());
		assertEquals("pain", texte(zr, 10, 0));
		// Each other dictionary window is built directly, not through the menu, before its zone is
		// read from the project.
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Wolof_Francais.WDActiviteFenetre.class).setup();
		zr = projet().mWD_FEN_Dictionnaire_Wolof_Francais.mWD_ZR_Contenu;
		// The two Wolof-first windows share the same first entry and differ only in the
		// translation column.
		assertEquals("déedéet", texte(zr, 1, 0));
		assertEquals("non", texte(zr, 1, 1));
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Anglais_Wolof.WDActiviteFenetre.class).setup();
		zr = projet().mWD_FEN_Dictionnaire_Anglais_Wolof.mWD_ZR_Contenu;
		assertEquals("bread", texte(zr, 1, 0));
		assertEquals("mburu", texte(zr, 1, 1));
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Wolof_Anglais.WDActiviteFenetre.class).setup();
		zr = projet().mWD_FEN_Dictionnaire_Wolof_Anglais.mWD_ZR_Contenu;
		assertEquals("déedéet", texte(zr, 1, 0));
		assertEquals("no", texte(zr, 1, 1));
	}

	/** Row numbers shown as selected. */
	static String selectionnees(WDZoneRepetee zr)
	{
		String lignes = "";
		for (int n = 1; n <= ((ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0)).getChildCount(); n++)
		{
			// A row counts as selected only when its background equals SELECTION. Rows 2 and 5
			// give " 2 5", trimmed to "2 5".
			lignes += fond(ligne(zr, n)) == SELECTION ? " " + n : "";
		}
		return lignes.trim();
	}

	/** Typed, erased and composed as a keyboard does, through the field's input connection. */
	@Test
	public void a3_rechercheSelectionneLaLigneOuColoreLeChamp() throws Exception
	{
		fenetreDemarrage();
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		EditText recherche = (EditText) fen.mWD_SAI_Recherche.getVue();
		assertEquals("Recherche", recherche.getHint().toString());
		// Text goes through the input connection as a soft keyboard sends it, so the field's
		// change handling runs as for real typing.
		InputConnection clavier = recherche.onCreateInputConnection(new EditorInfo());
		for (String touche : new String[] { "m", "a", "x" })
		{
			clavier.commitText(touche, 1);
		}
		// No row matches "max", so the field turns red instead of a row being selected.
		assertEquals(0xFFFF0000, fond(recherche));
		// Deleting one character before the cursor leaves "ma". That matches row 5 and brings back
		// the white background.
		clavier.deleteSurroundingText(1, 0);
		assertEquals("ma", recherche.getText().toString());
		assertEquals("5", selectionnees(fen.mWD_ZR_Contenu));
		assertEquals(0xFFFFFFFF, fond(recherche));
		// With all text selected, the next commit replaces it, so "o" is searched alone and row 9
		// is selected.
		recherche.selectAll();
		clavier.commitText("o", 1);
		assertEquals("9", selectionnees(fen.mWD_ZR_Contenu));
		recherche.selectAll();
		// Each composing call replaces the composing region, so the text ends as "mer" rather than
		// "mmemer". finishComposingText then commits it.
		for (String composition : new String[] { "m", "me", "mer" })
		{
			clavier.setComposingText(composition, 1);
		}
		clavier.finishComposingText();
		assertEquals("mer", recherche.getText().toString());
		// Only row 7, "merci", is shown as selected.
		assertEquals("7", selectionnees(fen.mWD_ZR_Contenu));
		assertEquals("merci", texte(fen.mWD_ZR_Contenu, 7, 0));
	}

	/**
	 * The share goes through the runtime's IntentHelper.shareFiles: its intent action, MIME type and text extra are
	 * hidden strings, so no activity answers and the runtime error (a FileException's) reaches the row's click.
	 */
	@Test
	public void a4_toucherUneLignePartageMotEtDefinition() throws Exception
	{
		fenetreDemarrage();
		WDZoneRepetee zr = projet().mWD_FEN_Dictionnaire_Francais_Wolof.mWD_ZR_Contenu;
		// The row's selection code runs inside the click, so its runtime error comes out of
		// performClick as a WDException.
		WDException erreur = assertThrows(WDException.class, () -> ligne(zr, 7).performClick());
		assertTrue(erreur.getCause() instanceof FileException);
		// The row is looked up again because the zone rebuilds every row view on a click. It is
		// marked selected before the selection code runs, so it stays selected although that code
		// failed.
		assertEquals(SELECTION, fond(ligne(zr, 7)));
	}

	@Test
	public void a5_boutonTitreOuvreLeMenuEtSonEnteteLeFerme() throws Exception
	{
		fenetreDemarrage();
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		// Sliding menu 0 starts hidden as GONE, not INVISIBLE.
		View menu = fen.getSlidingMenu(0).getVue();
		assertEquals(View.GONE, menu.getVisibility());
		fen.mWD_BTN_Titre.getVue().performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		((GWDFIFI_MenuGauche) fen.getSlidingMenu(0).getFenetreInterne()).mWD_BTN_MenuFI.getVue().performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void a6_entreesDuMenuParLeCompteurDeClicsEtLaPub() throws Exception
	{
		Activity a = fenetreDemarrage();
		GWDFIFI_MenuGauche menu = (GWDFIFI_MenuGauche) projet().mWD_FEN_Dictionnaire_Francais_Wolof.getSlidingMenu(0).getFenetreInterne();
		// Below the limit: the sister window opens directly and the current one closes.
		menu.mWD_BTN_Actualisation2.getVue().performClick();
		assertEquals(1, GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.getInt());
		// Below the limit, the sister window starts at once and the current one finishes.
		assertTrue(suivante(a) instanceof GWDFFEN_Dictionnaire_Wolof_Francais.WDActiviteFenetre);
		assertTrue(a.isFinishing());
		// At the limit with an ad loaded: the child window opens when the interstitial closes.
		a = fenetreDemarrage();
		menu = (GWDFIFI_MenuGauche) projet().mWD_FEN_Dictionnaire_Francais_Wolof.getSlidingMenu(0).getFenetreInterne();
		// A counter of 2 puts the next click at the limit. The interstitial is requested with the
		// callback procedure named "CallbackEtOuvre".
		GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.setValeur(2);
		GWDCPCOL_PubInterstitielV6.java_CHARGE_Pub("CallbackEtOuvre", "");
		menu.mWD_BTN_Actualisation4.getVue().performClick();
		// Reaching the limit resets the click counter to 0.
		assertEquals(0, GWDPDictionnaire_Francais_Wolof.vWD_gnCompteurClicPub.getInt());
		Activity fille = suivante(a);
		assertTrue(fille instanceof GWDFFEN_Dictionnaire_Wolof_Anglais.WDActiviteFenetre);
		// This time the start window stays open under the child window.
		assertFalse(a.isFinishing());
		// The window already open is brought to the front, not built again.
		menu = (GWDFIFI_MenuGauche) projet().mWD_FEN_Dictionnaire_Wolof_Anglais.getSlidingMenu(0).getFenetreInterne();
		menu.mWD_BTN_Actualisation4.getVue().performClick();
		// Asking for a window that is already open sends an intent with
		// FLAG_ACTIVITY_REORDER_TO_FRONT instead of building it again.
		assertTrue((shadowOf(fille).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
	}

	/** An ad whose load the network has not answered yet. */
	@Implements(InterstitialAd.class)
	public static class PubEnChargement
	{
		/**
		 * With an empty body, no request reaches the network and no load result is ever reported.
		 */
		@Implementation
		protected void loadAd(AdRequest request)
		{
		}
	}

	/** Once the loaded ad is shown, the next one counts as loaded only when its load reports. */
	@Test
	@Config(shadows = PubEnChargement.class, instrumentedPackages = "com.google.android.gms.ads")
	public void a6_pubAfficheeLaSuivanteEnChargement() throws Exception
	{
		Activity a = fenetreDemarrage();
		// The request goes to the shadowed loadAd, so it never completes by itself.
		GWDCPCOL_PubInterstitielV6.java_CHARGE_Pub("CallbackEtOuvre", "");
		// The successful load is reported by hand, by calling the callback procedure by name with
		// "PubCharger".
		WDCollProc.appelProcedureWL("CallbackEtOuvre", "PubCharger");
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		((GWDFIFI_MenuGauche) fen.getSlidingMenu(0).getFenetreInterne()).mWD_BTN_Auteur1.getVue().performClick();
		assertTrue(suivante(a) instanceof GWDFFEN_Auteur.WDActiviteFenetre);
		// Showing the ad starts another load, which the shadow leaves unanswered, so the loaded
		// flag reads false.
		assertFalse(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.getBoolean());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void a7_entreeAuteurOuvreFenAuteur() throws Exception
	{
		Activity a = fenetreDemarrage();
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		// The menu is opened first so the test can check that choosing an entry closes it.
		fen.mWD_BTN_Titre.getVue().performClick();
		((GWDFIFI_MenuGauche) fen.getSlidingMenu(0).getFenetreInterne()).mWD_BTN_Auteur1.getVue().performClick();
		assertEquals(View.GONE, fen.getSlidingMenu(0).getVue().getVisibility());
		assertTrue(suivante(a) instanceof GWDFFEN_Auteur.WDActiviteFenetre);
		// The author window's label shows the author name as set in the window.
		assertEquals("BriveTro", ((TextView) projet().mWD_FEN_Auteur.mWD_LIB_Auteur.getVue()).getText().toString());
		texteEntier(projet().mWD_FEN_Auteur.mWD_LIB_Titre.getVue());
		// The forced path asks for the next ad, which the stand-in loads.
		assertTrue(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.getBoolean());
	}

	/** Clicks Quitter and answers the question with the given button. */
	static AlertDialog quitter(int bouton)
	{
		GWDFIFI_MenuGauche menu = (GWDFIFI_MenuGauche) projet().mWD_FEN_Dictionnaire_Francais_Wolof.getSlidingMenu(0).getFenetreInterne();
		// The button press is queued on the main looper before the click so it can run while the
		// question is shown. The click is expected to return only once the dialog has been
		// answered.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(bouton).performClick());
		menu.mWD_BTN_Quitter.getVue().performClick();
		// Returns the answered dialog so its title and message can be checked.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void a8_quitterDemandeOuiNon() throws Exception
	{
		Activity a = fenetreDemarrage();
		AlertDialog question = quitter(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Dictionnaire Wolof", shadowOf(question).getTitle().toString());
		assertEquals("Voulez-vous quitter l'application ?", shadowOf(question).getMessage().toString());
		// The negative answer keeps the app open; the positive one finishes the start activity.
		assertFalse(a.isFinishing());
		quitter(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void a9_bannieresReserveesDansFenetresEtMenu() throws Exception
	{
		Activity a = fenetreDemarrage();
		float d = a.getResources().getDisplayMetrics().density;
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		for (View pub : new View[] { fen.mWD_PUB_SansNom1.getVue(), ((GWDFIFI_MenuGauche) fen.getSlidingMenu(0).getFenetreInterne()).mWD_PUB_SansNom10.getVue() })
		{
			// Banners reserve 320 × 50 dp, rounded to pixels: at density 1.5 that is 480 × 75 px.
			assertEquals(Math.round(320 * d), pub.getLayoutParams().width);
			assertEquals(Math.round(50 * d), pub.getLayoutParams().height);
		}
	}

	@Test
	public void rappelDeChargementParSonNomWL() throws Exception
	{
		fenetreDemarrage();
		// The callback procedure is found by its WL name. "PubCharger" sets the loaded flag and
		// "PubNonCharger" clears it.
		WDCollProc.appelProcedureWL("CallbackEtOuvre", "PubCharger");
		assertTrue(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.getBoolean());
		WDCollProc.appelProcedureWL("CallbackEtOuvre", "PubNonCharger");
		assertFalse(GWDPDictionnaire_Francais_Wolof.vWD_gbResultatChargementPub.getBoolean());
	}

	static int couleur(Drawable d)
	{
		// Samples the top-left pixel of the drawable now in use, which for a StateListDrawable
		// follows the view's state. A state that is not a bitmap throws ClassCastException.
		return ((BitmapDrawable) d.getCurrent()).getBitmap().getPixel(0, 0);
	}

	/**
	 * The images go through the image code by their file names: the Quitter button's fermer.png?E5 is a state
	 * drawable cut from its strip, the selected row's frame Tasteful_Select.png?E5_3NP_4_4_4_4 a nine-patch.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imagesParLeCodeImage() throws Exception
	{
		fenetreDemarrage();
		GWDFFEN_Dictionnaire_Francais_Wolof fen = projet().mWD_FEN_Dictionnaire_Francais_Wolof;
		View quitter = ((GWDFIFI_MenuGauche) fen.getSlidingMenu(0).getFenetreInterne()).mWD_BTN_Quitter.getVue();
		StateListDrawable image = (StateListDrawable) quitter.getBackground();
		assertEquals(0xFFFFCDD2, couleur(image));
		// Pressing switches the state list's current drawable, so the sampled colour changes.
		quitter.setPressed(true);
		assertEquals(0xFFFFF59D, couleur(image));
		((EditText) fen.mWD_SAI_Recherche.getVue()).setText("mer");
		assertTrue(ligne(fen.mWD_ZR_Contenu, 7).getForeground().getCurrent() instanceof NinePatchDrawable);
	}

	@Test
	public void a10_traceEcritSaLigne() throws Exception
	{
		fenetreDemarrage();
		// ShadowLog keeps every log call. The trace must appear at DEBUG level with exactly this
		// text.
		WDAPITrace.trace("Pub Interstitiel");
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.DEBUG && l.msg.equals("Pub Interstitiel")));
	}
}

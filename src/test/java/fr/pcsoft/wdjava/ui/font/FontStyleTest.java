/*
 * Starts the app's launcher and main window to check the title button's typeface, then builds
 * fonts from flags and applies one to a TextView. It then resolves fonts and pens through chains
 * of BasicStyle parents. A partial font takes each missing attribute from the nearest parent that
 * has it, and the boolean passed to getValue decides whether parents are looked at at all.
 */
package fr.pcsoft.wdjava.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDFFEN_Dictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDPDictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.WDLanceur;

import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.pen.Pen;
import fr.pcsoft.wdjava.ui.style.BasicStyle;
import fr.pcsoft.wdjava.ui.style.FramedWidthStyle;
import fr.pcsoft.wdjava.ui.style.Style;

/** R35 fonts and R36 styles. */
@RunWith(RobolectricTestRunner.class)
public class FontStyleTest {
	@Test
	public void fontFromDescriptionAppliedToTextView() {
		// the app's start registers the shipped fonts; the title button's style asks for "Roboto Condensed"
		Robolectric.buildActivity(WDLanceur.class).setup();
		// Building the window activity creates the project's window and its controls, so
		// ms_Project's fields can be read after it.
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Francais_Wolof.WDActiviteFenetre.class).setup();
		WDChamp titre = GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof.mWD_BTN_Titre;
		// Compared with assertSame, so loadTypeface must hand back the same instance for a given
		// name.
		assertSame(ResourceStreams.loadTypeface("Roboto Condensed"), ((TextView) titre.getVue()).getTypeface());
		ResolvedFont font = (ResolvedFont) FontFactory.createFontFromFlags("Roboto Thin", -16, true, false, true, false, 63);
		assertSame(ResourceStreams.loadTypeface("Roboto Thin"), font.getTypeface());
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		font.applyToTextView(view);
		// The bold flag becomes Typeface.BOLD, and the underline flag becomes the paint's
		// UNDERLINE_TEXT_FLAG.
		assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
		assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		// The text size is the font's size multiplied by the display density.
		assertEquals(font.getSize() * view.getResources().getDisplayMetrics().density, view.getTextSize(), 0.01);
		// createFontWithFlags with the same face, size and flags returns the very object built
		// above, so equal fonts are shared.
		assertSame(font, FontFactory.createFontWithFlags("Roboto Thin", -16, true, false, true, false));
	}

	@Test
	public void partialFontResolvedThroughStyleChain() {
		ResolvedFont arial = FontFactory.createFontWithFlags("Arial", -9, true, false, false, false);
		BasicStyle top = new BasicStyle(arial, null, null);
		// middle: size only; bottom: italic only
		BasicStyle middle = new BasicStyle(FontFactory.createFontFromFlags("", -12, false, false, false, false, 32), null, null);
		BasicStyle bottom = new BasicStyle(FontFactory.createFontFromFlags("", 0, false, true, false, false, 4), null, null);
		middle.setParent(top);
		bottom.setParent(middle);
		// true lets getValue climb from bottom to middle to top: face and bold come from top, size
		// from middle and italic from bottom.
		ResolvedFont font = (ResolvedFont) bottom.getValue(Style.TYPE_FONT, true);
		assertEquals("Arial", font.getFaceName());
		assertTrue(font.isBold() && font.isItalic());
		// Sizes are compared against a complete Arial font of size -12, since getSize need not
		// equal the -12 passed in.
		assertEquals(FontFactory.createFontWithFlags("Arial", -12, true, true, false, false).getSize(), font.getSize(), 0);
		// a style with no font anywhere gets the default font
		assertSame(ResolvedFont.defaultFont(), new BasicStyle().getValue(Style.TYPE_FONT, true));
	}

	@Test
	public void styleValueInheritedFromParent() {
		Pen pen = new Pen(0xFF);
		BasicStyle parent = new BasicStyle(null, pen, pen);
		BasicStyle child = new BasicStyle();
		child.setParent(parent);
		assertSame(pen, child.getValue(Style.TYPE_PEN, true));
		// false looks only at the child's own values, and the child holds no pen.
		assertNull(child.getValue(Style.TYPE_PEN, false));
		// a framed style without a frame has no outline of its own: the parent's is used
		FramedWidthStyle framed = new FramedWidthStyle();
		framed.setParent(parent);
		framed.setValue(Style.TYPE_OUTLINE, new Pen(0));
		assertSame(pen, framed.getValue(Style.TYPE_OUTLINE, true));
	}
}

/*
 * Lays out a 100x100 vertical scroller over content 1000 pixels high, scrolls it, and checks the
 * offset and the flag passed to its listener. It then switches fast scrolling on a list on and
 * off, both through its enable/disable pair and through setFastScrollEnabled.
 */
package fr.pcsoft.wdjava.ui.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.ui.bitmap.FastScrollListView;

/** R39 scroll containers and the fast-scroll list. */
@RunWith(RobolectricTestRunner.class)
public class ScrollTest {
	@Test
	public void scrollerReportsScrollAndFastScrollTurnsOnAndOff() {
		Context context = RuntimeEnvironment.getApplication();
		VerticalScroller scroller = new VerticalScroller(context);
		View content = new View(context);
		content.setMinimumHeight(1000);
		scroller.addView(content);
		// Without measure and layout, there would be no scroll range. Here it is 1000 − 100 = 900,
		// so an offset of 50 can still move both up and down.
		scroller.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		scroller.layout(0, 0, 100, 100);
		boolean[] forced = new boolean[1];
		// The one-element array lets the lambda store the boolean it receives.
		scroller.setScrollListener(force -> forced[0] = force);
		scroller.scrollVerticalTo(50);
		assertEquals(50, scroller.getVerticalOffset());
		assertTrue(forced[0]);
		assertTrue(scroller.canScrollVertically(1) && scroller.canScrollVertically(-1));

		FastScrollListView list = new FastScrollListView(context);
		// Fast scrolling is enabled even with a null argument.
		list.enableFastScroll(null);
		assertTrue(list.isFastScrollEnabled());
		list.setFastScrollEnabled(false);
		assertFalse(list.isFastScrollEnabled());
		list.setFastScrollEnabled(true);
		assertTrue(list.isFastScrollEnabled());
		list.disableFastScroll();
		assertFalse(list.isFastScrollEnabled());
	}
}

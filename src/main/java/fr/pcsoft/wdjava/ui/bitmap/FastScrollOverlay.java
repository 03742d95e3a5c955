/*
 * Draws a grey thumb on the right edge of a ListView and lets a drag on it reposition the list.
 * The owning view must forward size changes, drawing and touch events. onInterceptTouchEvent
 * captures a press inside the thumb. onTouchEvent then turns the finger's vertical position into a
 * section or item and selects it until the finger lifts. After release, state -1 makes draw and
 * both touch methods return without reading the list.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Curseur de defilement rapide dessine sur le bord droit d'une liste : le faire glisser positionne la liste
 * (sur la section correspondante si la liste fournit un index de sections).
 */
class FastScrollOverlay {
	// Etats : -1 desactive, 0 visible, 1 curseur deplace par l'utilisateur
	private byte state = 0;
	private ListView list;
	private SectionIndexer sectionIndexer;
	private final Paint paint = new Paint();
	private final int thumbWidth;
	private int width;
	private int height;

	FastScrollOverlay(ListView list, SectionIndexer sectionIndexer) {
		this.list = list;
		this.sectionIndexer = sectionIndexer;
		// 8 density-independent pixels in pixels, e.g. 16 px at density 2.
		thumbWidth = (int) (8 * list.getResources().getDisplayMetrics().density);
		width = list.getWidth();
		height = list.getHeight();
		paint.setColor(Color.GRAY);
	}

	void release() {
		list = null;
		sectionIndexer = null;
		state = -1;
	}

	byte getState() {
		return state;
	}

	void setState(byte state) {
		this.state = state;
		list.invalidate();
	}

	void resetTouch() {
		state = 0;
	}

	void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		width = newWidth;
		height = newHeight;
	}

	private int thumbHeight() {
		final int count = list.getCount();
		// The thumb shows the visible share of the list, at least twice its width: 1000 px high,
		// 10 of 100 rows visible, density 2 gives max(32, 100) = 100; an empty list gives 0
		// instead of dividing by zero.
		return count == 0 ? 0 : Math.max(thumbWidth * 2, height * list.getChildCount() / count);
	}

	private int thumbTop() {
		final int scrollable = list.getCount() - list.getChildCount();
		// Places the thumb along the free track by the first visible row: 90 scrollable rows, row
		// 45, 100 px thumb in 1000 px gives 900*45/90 = 450.
		return scrollable <= 0 ? 0 : (height - thumbHeight()) * list.getFirstVisiblePosition() / scrollable;
	}

	void draw(Canvas canvas) {
		// Drawn only when the list has more items than visible rows.
		if (state != -1 && list.getCount() > list.getChildCount()) {
			final int top = thumbTop();
			canvas.drawRect(width - thumbWidth, top, width, top + thumbHeight(), paint);
		}
	}

	boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == 0 && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= width - thumbWidth
				&& list.getCount() > list.getChildCount()) {
			final int top = thumbTop();
			if (event.getY() >= top && event.getY() <= top + thumbHeight()) {
				state = 1;
				return true;
			}
		}
		return false;
	}

	boolean onTouchEvent(MotionEvent event) {
		if (state == 0 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			return onInterceptTouchEvent(event);
		}
		if (state != 1) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// The fraction is clamped to 0..0.999, so fraction times a count always stays
				// below that count.
				final float fraction = Math.min(Math.max(event.getY() / height, 0), 0.999f);
				final Object[] sections = sectionIndexer != null ? sectionIndexer.getSections() : null;
				if (sections != null && sections.length > 0) {
					// With 26 sections at fraction 0.5 this selects the first position of section
					// 13.
					list.setSelection(sectionIndexer.getPositionForSection((int) (fraction * sections.length)));
				} else {
					list.setSelection((int) (fraction * list.getCount()));
				}
				list.invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting or cancelling ends the drag and returns to the visible state.
				state = 0;
				list.invalidate();
				break;
		}
		// Every event of a drag is consumed so the list does not also scroll.
		return true;
	}
}

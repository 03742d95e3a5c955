/*
 * A ListView that can route fast scrolling to a FastScrollOverlay instead of the platform
 * scroller. While an overlay exists, drawing, size changes, touch events and the enabled state go
 * to it first, and the ListView behaviour runs only when the overlay declines. Without an overlay,
 * the stock fast scroll is used.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScrollListView extends ListView {
	/**
	 * Created by enableFastScroll and dropped by disableFastScroll; null means the platform fast
	 * scroller is in charge.
	 */
	private FastScrollOverlay overlay = null;

	public FastScrollListView(Context context) {
		super(context);
	}

	public final void disableFastScroll() {
		if (overlay != null) {
			overlay.release();
			overlay = null;
		}
	}

	public final void enableFastScroll(SectionIndexer sectionIndexer) {
		// Does nothing if an overlay already exists, so the first sectionIndexer stays in use
		// until disableFastScroll.
		if (overlay == null) {
			overlay = new FastScrollOverlay(this, sectionIndexer);
		}
	}

	public final void resetFastScroll() {
		disableFastScroll();
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (overlay != null) {
			overlay.draw(canvas);
		}
	}

	public boolean isFastScrollEnabled() {
		boolean bRet = false;
		if (overlay != null) {
			// State -1 is the off state that setFastScrollEnabled(false) sets.
			bRet = overlay.getState() != -1;
		} else {
			bRet = super.isFastScrollEnabled();
		}
		return bRet;
	}

	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		return ((overlay != null) && overlay.onInterceptTouchEvent(motionEvent)) ? true : super.onInterceptTouchEvent(motionEvent);
	}

	protected void onSizeChanged(int newWidth, int newHeigth, int oldWidth, int oldHeigth) {
		super.onSizeChanged(newWidth, newHeigth, oldWidth, oldHeigth);
		if (overlay != null) {
			overlay.onSizeChanged(newWidth, newHeigth, oldWidth, oldHeigth);
		}
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (overlay != null) {
			if (overlay.onTouchEvent(motionEvent)) {
				return true;
			} else if (overlay.getState() != -1) {
				if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
					overlay.resetTouch();
				}
			}
		}
		return super.onTouchEvent(motionEvent);
	}

	public void setFastScrollEnabled(boolean enableFastScroll) {
		if (overlay != null) {
			if (enableFastScroll) {
				overlay.setState((byte) 0);
			} else {
				overlay.setState((byte) -1);
			}
		} else {
			super.setFastScrollEnabled(enableFastScroll);
		}
	}
}

/*
 * Copies an AnimationDrawable's frames so they can run backwards, use one uniform frame duration,
 * or play forwards then backwards through appended mirrored frames. A copy made from another
 * PingPongAnimationDrawable reads its stored reversed and mirrored flags, so earlier mirroring is
 * undone or kept instead of stacked.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.AnimationDrawable;

public class PingPongAnimationDrawable extends AnimationDrawable {
	private boolean reversed = false;
	private boolean mirrored = false; 

	/**
	 * A negative duration keeps each source frame's own duration. A mirrored source of k frames
	 * holds 2k-1 frames (one-shot) or 2k-2, and n/2+1 gives k in both cases, e.g. 7/2+1 = 4 and
	 * 6/2+1 = 4, so only the forward half is copied.
	 */
	public static final PingPongAnimationDrawable copyFrames(AnimationDrawable drawable, boolean reverse, int duration, boolean oneShot, boolean mirrored) {
		PingPongAnimationDrawable anim = new PingPongAnimationDrawable();
		
		boolean reversed = reverse;
		
		int frameCount = drawable.getNumberOfFrames();
		
		anim.reversed = reverse;
		
		if (drawable instanceof PingPongAnimationDrawable) {
			// Direction is relative to the source, so reversing an already reversed copy plays
			// forward again.
			reversed = ((PingPongAnimationDrawable)drawable).reversed != reverse;
			if (((PingPongAnimationDrawable)drawable).mirrored) {
				if (mirrored) {
					anim.mirrored = true;
					if (!reversed)
						mirrored = false;
					else
						frameCount = (frameCount/2)+1;
				} else {
					frameCount = (frameCount/2)+1;
				}
			}
		}
		
		for (int i=0;i<frameCount;i++) {
			int frameIndex = (reversed ? (frameCount-i-1) : i);
			
			anim.addFrame(drawable.getFrame(frameIndex), duration < 0 ? drawable.getDuration(frameIndex) : duration);
		}
		
		if (mirrored) {
			// Ajout automatique des images en sens inverse
			for (int i=frameCount-2;i>=(oneShot ? 0: 1);i--) {
				anim.addFrame(anim.getFrame(i), anim.getDuration(i));
			}
			anim.mirrored = true;
		}
		anim.setOneShot(oneShot);
		anim.selectDrawable(0);
		
		return anim;
	}
	
	/**
	 * Visibility changes never restart the animation.
	 */
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		return super.setVisible(visible, false);
	}
	
	/**
	 * Always replays from the first frame, even when it is already running.
	 */
	@Override
	public void start() {
		if (isRunning()) {
			stop();
		}
		selectDrawable(0);
		super.start();
	}
	
}

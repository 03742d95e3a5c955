/*
 * Runnable that switches ViewSizes back to inactive when run.
 */
package fr.pcsoft.wdjava.ui.bitmap;

final class ResetTask implements Runnable {
	public void run() {
		ViewSizes.setActive(false);
	}
}

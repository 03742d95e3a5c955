/*
 * Template for iterations driven by repeated testParcours calls. The first call after construction
 * or reset picks startForward or startBackward from the forward flag, and later calls pick
 * advanceForward or advanceBackward. Each successful step increments hitCount before
 * updateVariables runs, so subclasses see the new count.
 */
package fr.pcsoft.wdjava.core.parcours.iteration;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public abstract class AbstractParcours implements IWDParcours {
	protected WDObjet resultVariable = null;
	protected WDObjet positionVariable = null;
	protected WDObjet boundVariable = null;
	protected WDObjet countVariable = null;
	protected long hitCount = 0L;
	protected boolean forward = true;
	private boolean started = false;
	protected boolean cloneOnRead = false;

	protected AbstractParcours(WDObjet resultVariable, WDObjet positionVariable,
			WDObjet countVariable, WDObjet boundVariable, boolean forward,
			boolean cloneOnRead) {
		this.resultVariable = resultVariable;
		this.positionVariable = positionVariable;
		this.countVariable = countVariable;
		this.forward = forward;
		this.cloneOnRead = cloneOnRead;
		this.boundVariable = boundVariable;
		// These hooks run before any subclass constructor body, so subclass fields assigned there
		// are still null or zero inside initialize and resetState.
		this.initialize();
		this.resetState();
	}

	protected abstract void initialize();

	protected abstract boolean advanceForward();

	protected abstract boolean advanceBackward();

	protected abstract void updateVariables();

	protected abstract void resetState();

	protected abstract boolean startForward();

	protected abstract boolean startBackward();

	@Override
	public void release() {
		this.resultVariable = null;
		this.positionVariable = null;
		this.countVariable = null;
	}

	@Override
	public void reset() {
		this.hitCount = 0L;
		// Clearing started makes the next testParcours call a start step again rather than an
		// advance.
		this.started = false;
		this.resetState();
	}

	@Override
	public boolean testParcours() {
		boolean result = false;
		if (!this.started) {
			this.started = true;
			if (this.forward) {
				result = this.startForward();
			} else {
				result = this.startBackward();
			}
		} else if (this.forward) {
			result = this.advanceForward();
		} else {
			result = this.advanceBackward();
		}

		if (result) {
			// Only successful steps are counted, so hitCount is 1 after a successful start and
			// stays unchanged on a failed step.
			++this.hitCount;
			this.updateVariables();
		}

		return result;
	}
}

/*
 * Walks a RecordSource by a one-based position. startForward begins at 1, startBackward begins at
 * source.size(), and each advance moves the position by one. Every step reads the item at position
 * - 1 and may clone it. A step fails when getItemAt returns null, leaving currentElement at the
 * last item read. finParcours copies that element into the result variable.
 */
package fr.pcsoft.wdjava.core.parcours.iteration;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.RecordSource;

public class CollectionParcours extends AbstractParcours {
	protected RecordSource source = null;
	private long position = 0L;
	protected WDObjet currentElement = null;

	public CollectionParcours(RecordSource source, WDObjet resultVar,
			WDObjet posVar, WDObjet countVar, boolean forward,
			boolean cloneOnRead) {
		// source is assigned only after super returns, so the initialize and resetState hooks run
		// while it is still null.
		super(resultVar, posVar, countVar, null, forward, cloneOnRead);
		this.source = source;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected boolean advanceForward() {
		++this.position;
		// Example: startForward sets position 1 and reads index 0; the next call raises position
		// to 2 and reads index 1.
		WDObjet result = this.source.getItemAt(this.position - 1L);
		if (this.cloneOnRead && result != null) {
			result = result.getClone();
		}

		boolean success = false;
		if (result != null) {
			this.currentElement = result;
			success = true;
		}

		return success;
	}

	@Override
	protected boolean advanceBackward() {
		--this.position;
		// Example: with size 3, startBackward reads index 2, then positions 2 and 1 read indices 1
		// and 0.
		WDObjet result = this.source.getItemAt(this.position - 1L);
		if (this.cloneOnRead && result != null) {
			result = result.getClone();
		}

		boolean success = false;
		if (result != null) {
			this.currentElement = result;
			success = true;
		}

		return success;
	}

	@Override
	protected void updateVariables() {
		if (this.positionVariable != null) {
			// Receives the one-based position, not the index passed to getItemAt.
			this.positionVariable.setValeur(this.position);
		}

		if (this.countVariable != null) {
			this.countVariable.setValeur(this.hitCount);
		}

	}

	@Override
	protected void resetState() {
	}

	@Override
	protected boolean startForward() {
		this.position = 1L;
		WDObjet result = this.source.getItemAt(this.position - 1L);
		if (this.cloneOnRead && result != null) {
			result = result.getClone();
		}

		boolean success = false;
		if (result != null) {
			this.currentElement = result;
			success = true;
		}

		return success;
	}

	@Override
	public void finParcours() {
		if (this.currentElement != null) {
			// Skipped when no step ever succeeded, so the result variable keeps its prior value.
			this.resultVariable.setValeur(this.currentElement);
		}
	}

	@Override
	public final Object getElementCourant() {
		return this.getVariableParcours();
	}

	@Override
	public final WDObjet getSource() {
		return (WDObjet) this.source;
	}

	@Override
	public final WDObjet getVariableParcours() {
		return this.currentElement;
	}

	@Override
	protected boolean startBackward() {
		this.position = this.source.size();
		WDObjet result = this.source.getItemAt(this.position - 1L);
		if (this.cloneOnRead && result != null) {
			result = result.getClone();
		}

		boolean success = false;
		if (result != null) {
			this.currentElement = result;
			success = true;
		}

		return success;
	}

	@Override
	public void release() {
		super.release();
		this.currentElement = null;
		this.source = null;
	}
}

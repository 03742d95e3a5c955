/*
 * WL integer held on 8 bytes: borner returns the value unchanged, so the whole long range is kept.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Entier WL sur 8 octets.
 */
public class WDEntier8 extends WDEntier {
	public WDEntier8() {
	}

	public WDEntier8(final long valeur) {
		super(valeur);
	}

	@Override
	protected long borner(final long v) {
		return v;
	}

	@Override
	public int getTypeVar() {
		return 9;
	}

	@Override
	public String getNomType() {
		return "Entier sur 8 octets";
	}
}

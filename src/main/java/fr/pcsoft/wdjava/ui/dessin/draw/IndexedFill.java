package fr.pcsoft.wdjava.ui.dessin.draw;

public interface IndexedFill extends FillPaint {
	int getIndex();
}

/*
 * Fill style that also exposes one colour; Painter.drawLine reads it as 0xBBGGRR.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

public interface ColorFill extends FillPaint {
	int getColor();
}

/*
 * Contract for a pen's width, alpha, cap, join and dash style, applied to a painter's Paint by
 * applyToPaint.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

public interface StrokeStyle {
	double getWidth();

	void setAlpha(int alpha);
	int getAlpha();

	StrokeCap getCap();

	StrokeJoin getJoin();

	DashStyle getDashStyle();

	void release();
	void applyToPaint();
}

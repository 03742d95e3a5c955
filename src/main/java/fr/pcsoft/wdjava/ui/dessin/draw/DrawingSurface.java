/*
 * Declares what an image surface offers: size and validity queries, clearing, sub-surfaces, flood
 * fill, per-pixel alpha, blitting, a listener hook, and export to a file or bytes as jpg or png.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

import fr.pcsoft.wdjava.ui.DrawingException;
import fr.pcsoft.wdjava.ui.listener.DrawingListener;

public interface DrawingSurface {
	String FORMAT_JPG = "jpg";
	String FORMAT_PNG = "png";

	void clear();
	boolean isValid();
	int getWidth();
	int getHeight();
	
	DrawingSurface subSurface(int x,int y,int width,int  height);
	
	boolean fillRegion(int _x,int _y, int _newColor);
	
	boolean setAlphaAt(int _x, double  _alpha);
	
	boolean blit(DrawingSurface _other,int _sMode);
	
	void setCallback(final DrawingListener _graphicsListener);
	Object getNativeHandle();
	
	boolean saveToFile(String _path,int _jpegQuality,int _maxSize,String _format) throws DrawingException;
	byte[] encodeImage(int _jpegQuality,int _maxSize,String _format) throws DrawingException;
}

/*
 * Opens the start window, prints the text of every visible text view under its content root depth
 * first, indenting two spaces per level, then draws that root into a bitmap and saves it as a PNG.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Start command (README): starts the app from its launcher, prints what the start window shows
 * and writes its screenshot to target/demarrage.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		Activity fenetre = ApplicationTest.fenetreDemarrage();
		View racine = fenetre.findViewById(android.R.id.content);
		afficher(racine, "");
		// The bitmap takes the root's laid-out size, and createBitmap throws on a zero width or
		// height, so the window must be laid out before this runs.
		Bitmap image = Bitmap.createBitmap(racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888);
		racine.draw(new Canvas(image));
		try (FileOutputStream sortie = new FileOutputStream("target/demarrage.png"))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
	}

	private static void afficher(View v, String retrait)
	{
		if (v.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (v instanceof TextView)
		{
			TextView t = (TextView) v;
			// An empty text prints its hint in brackets instead, so an empty field with the hint
			// Mot shows as [Mot].
			System.out.println(retrait + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				afficher(((ViewGroup) v).getChildAt(i), retrait + "  ");
			}
		}
	}
}

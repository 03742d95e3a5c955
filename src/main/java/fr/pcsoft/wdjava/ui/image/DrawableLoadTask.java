/*
 * Loads a Drawable on a background thread from an ImageLoadTask source, optionally showing a
 * spinner overlay while the load runs. executeWithProgress builds the ProgressOverlay when asked
 * and hands the task to TaskExecutor. onPreExecute then attaches and lays out the spinner through
 * the two subclass hooks. doInBackground runs the source and asks it for the drawable.
 * onPostExecute or onCancelled releases the source and detaches the spinner.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.concurrent.task.TaskExecutor;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;

public abstract class DrawableLoadTask extends AsyncTask<Object, Void, Drawable>
{
	/** Log tag to use on this class */
	private final static String	LOG_TAG					= decode(toChars(""));
	/**
	 * Null until executeWithProgress is asked for a spinner, and reset to null by removeProgress,
	 * so every use checks for null first.
	 */
	private ProgressBar			progressBar				= null;
	/**
	 * Cleared by release, after which doInBackground returns null and getSourceKey returns null.
	 */
	private ImageLoadTask		source					= null;
	
	public DrawableLoadTask(ImageLoadTask _source)
	{
		source = _source;
	}

	protected abstract void attachProgress(ProgressBar _control);

	protected abstract void layoutProgress(ProgressBar _control);

	private final void prepareProgress()
	{
		if (progressBar != null)
		{
			// Attaching only when the view has no parent keeps a repeated call from adding the
			// same view twice, which a ViewGroup rejects. Layout is redone on every call.
			if (progressBar.getParent() == null)
			{
				attachProgress(progressBar);
			}
			layoutProgress(progressBar);
		}
	}

	// Restores an obfuscated string
	private static String decode(char[] _chars)
	{
		// Each char of the array is overwritten in place by XOR with one of five keys picked by
		// its index modulo 5, and the interned result is returned.
		int length = _chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = _chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 2;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 82;
					break;
			}
			_chars[i] = (char) (key ^ c);
		}
		return new String(_chars).intern();
	}

	private static char[] toChars(String _s)
	{
		char[] chars = _s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x52;
		}
		return chars;
	}

	public final void refreshProgress()
	{
		if (progressBar != null)
		{
			layoutProgress(progressBar);
		}
	}

	public final void removeProgress()
	{
		// The reference is dropped even when the view was never attached, so the next
		// executeWithProgress call builds a fresh overlay.
		if (progressBar != null && progressBar.getParent() != null)
		{
			ViewGroup parent = (ViewGroup) progressBar.getParent();
			parent.removeView(progressBar);
		}
		progressBar = null;
	}

	protected void release()
	{
		// On libère la ressouurce qui n'est plus utilisé
		source = null;
		// on supprime la barre de progression
		removeProgress();
	}

	@Override
	protected void onPreExecute()
	{
		prepareProgress();
	}

	@Override
	protected Drawable doInBackground(Object... params)
	{
		Drawable drawable = null;

		// source.run() sits outside the try, so an exception from it is not caught here. Only a
		// failure in loadDrawable is logged, and then null is returned.
		if(source!=null) {
			source.run();
			try
			{
				drawable = source.loadDrawable();
			}
			catch (Exception errLog)
			{
				DebugLog.logError(LOG_TAG, errLog);
			}
		}
		return drawable;
	}

	@Override
	protected void onCancelled()
	{
		release();
	}

	@Override
	protected void onPostExecute(Drawable drawable)
	{
		release();
	}
	
	public final String getSourceKey() {
		return source!=null?source.getKey():null;
	};

	public final void executeWithProgress(boolean showProgressBar)
	{
		if (showProgressBar)
		{
			if (progressBar == null)
			{
				Context ctx = ActivityProvider.getCurrentActivity();
				// The overlay keeps this task as its owner and uses the current activity as its
				// context.
				progressBar = new ProgressOverlay(this, ctx, null, android.R.attr.progressBarStyle);
				int padding = ImageUtils.toPixels(5);
				progressBar.setPadding(padding, padding, padding, padding);
			}
		}
		// The empty parameter array is fine because doInBackground ignores its arguments.
		TaskExecutor.getInstance().execute(this, new Object[0]);
	}

	public final void cancelLoad()
	{		
		// The spinner is removed at once rather than waiting for onCancelled. When release later
		// calls removeProgress again, it finds progressBar already null and does nothing.
		removeProgress();
		cancel(true);
	}
}

/*
 * Shows one shared, non-cancelable dialog with an indeterminate progress bar and a message, owned
 * by the activity that was current when it was first requested. Callers nest messages: showMessage
 * shows the dialog at depth zero and pushes the message, and pop restores the previous message or
 * dismisses the dialog when depth returns to zero. Dismissing releases the shared instance, so the
 * next getInstance builds a fresh dialog for the activity current then. Each showMessage is meant
 * to be matched by one pop.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Stack;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

public class TitleManager extends Dialog {
	private static TitleManager instance = null;
	private ProgressBar progressBar = null;
	private TextView messageView = null;
	/**
	 * Messages shown so far, most recent on top; its size follows depth.
	 */
	Stack<String> messages = new Stack();
	/**
	 * Count of showMessage calls not yet popped; the dialog counts as active while it is above
	 * zero.
	 */
	private int depth = 0;
	private Activity owner = null;

	private TitleManager(Context context) {
		super(context);
		if (context instanceof Activity) {
			owner = (Activity) context;
		}
	}

	public static TitleManager getInstance() {
		if (instance == null) {
			// owner stays null if the current context is not an Activity, and showMessage then
			// releases the instance instead of showing it.
			instance = new TitleManager(ActivityProvider.getCurrentActivity());
		}
		return instance;
	}

	public static void dismissIfOwner(Activity activite) {
		// Lets a closing activity dismiss the dialog only if that activity owns it.
		if (isActive() && instance.owner == activite) {
			instance.dismissDialog();
		}
	}

	public static final boolean isActive() {
		return instance != null && instance.depth > 0;
	}

	private void dismissDialog() {
		super.dismiss();
		release();
	}

	public void showMessage(String message, boolean refresh) {
		if (owner != null && !owner.isFinishing()) {
			if (depth == 0) {
				show();
			}
			depth++;
			// Only nested messages are refreshed here; the first one instead gets the -20 tick
			// pause below, which is 200 ms.
			setMessage(message, refresh && depth > 1);
			messages.push(message);
			if (refresh && depth == 1) {
				Pacer.pauseFor(-20);
			}
		} else {
			release();
		}
	}

	public final void setMessage(String message, boolean refresh) {
		if (isActive() && messageView != null) {
			// A non-empty message is prefixed with a space to separate it from the progress bar.
			messageView.setText(message.equals("") ? "" : (" " + message));
			if (refresh) {
				Pacer.pause();
			}
		}
	}

	public void pop() {
		if (depth > 0) {
			depth--;
			messages.pop();
			if (depth > 0) {
				setMessage(messages.isEmpty() ? "" : messages.peek(), true);
			} else {
				dismissDialog();
			}
		}
	}

	/**
	 * Clears references and the shared instance but does not dismiss the window; dismissDialog
	 * does both.
	 */
	public void release() {
		owner = null;
		progressBar = null;
		messageView = null;
		if (messages != null) {
			messages.clear();
			messages = null;
		}
		instance = null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(true);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.setMargins(8, 8, 4, 8);
		linearLayout.addView(progressBar, layoutparams);
		messageView = new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutparams.setMargins(0, 8, 4, 8);
		linearLayout.addView(messageView, layoutparams);
		linearLayout.setPadding(4, 4, 4, 4);
		setCancelable(false);
		setContentView(linearLayout);
	}
}

/*
 * Static helpers that build and show Android alert dialogs with a title, a message and one or two
 * buttons. Each method makes a new AlertDialog.Builder on the given context, sets its text and
 * button listeners, and calls show() at once, so no dialog state is kept between calls. The
 * built-in listeners either just dismiss the dialog or dismiss it and finish an Activity. The
 * other variants hand the caller's listener straight to the button.
 */
package com.Manager.AlertDialogManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class AlertDialogManager {

	static String resultReturn = "";


	/**
	 * The call returns as soon as the dialog is shown, not when the user closes it, so code after
	 * it runs while the dialog is still open.
	 */
	public static void showDialog(Context parent, String title, String message,String buttonOK){
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		MyAlertDialog.setPositiveButton(buttonOK, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					            	
			}
		});

		MyAlertDialog.show();
	}
	
	public static void showDialogWithOneAction(Context parent, String title, String message,String buttonOK,
			DialogInterface.OnClickListener l){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		// The method adds nothing of its own to the click, so any reaction to the button must live
		// in l.
		MyAlertDialog.setPositiveButton(buttonOK, l);

		MyAlertDialog.show();
	}

	/**
	 * StringPn labels the positive button and StringNn the negative one, and each listener is
	 * attached exactly as given.
	 */
	public static void showDialogWithPNNAction(Context parent, String title, String message,
			String StringPn,String StringNn,
			DialogInterface.OnClickListener positiveButtonOnClickListener,DialogInterface.OnClickListener negativeButtonOnClickListener){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		MyAlertDialog.setPositiveButton(StringPn, positiveButtonOnClickListener);
		MyAlertDialog.setNegativeButton(StringNn, negativeButtonOnClickListener);

		MyAlertDialog.show();
	}


	public static void showDialogAndFinishActivity(Context parent, final Activity act, String title, String message,String buttonOK){
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		MyAlertDialog.setPositiveButton(buttonOK, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before act finishes, so it is closed while its window
				// still exists; act may be a different object from parent.
				dialog.dismiss();					            	
				act.finish();
			}
		});

		MyAlertDialog.show();
	}

	public static void showDialogWithEditText(Context parent, String title, String message,
			String buttonOK,String buttonCancel,DialogInterface.OnClickListener l,EditText view){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		// The caller creates the EditText and keeps a reference to it, so l can read its text
		// directly; the view is added to the dialog, so it must not already belong to another
		// parent.
		MyAlertDialog.setView(view);

		MyAlertDialog.setPositiveButton(buttonOK, l);

		MyAlertDialog.setNegativeButton(buttonCancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					            	
			}
		});

		MyAlertDialog.show();
	}
}

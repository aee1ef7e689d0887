/*
 * Static helpers that create, fill and immediately show Android alert dialogs on a given context.
 * Every method builds a new AlertDialog.Builder, so no dialog object outlives the call that shows
 * it. Built-in listeners either only dismiss, or dismiss and then finish an Activity. The other
 * buttons run the caller's listeners unchanged. The text-input variant builds its own EditText
 * rather than taking one from the caller.
 */
package com.Manager.AlertDialogManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogManager {

	static String resultReturn = "";


	/**
	 * The method returns right after show(), before the user has pressed anything.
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

		// l alone decides what the single button does; nothing else is attached to it.
		MyAlertDialog.setPositiveButton(buttonOK, l);

		MyAlertDialog.show();
	}

	public static void showDialogWithPNNAction(Context parent, String title, String message,
			String StringPn,String StringNn,
			DialogInterface.OnClickListener positiveButtonOnClickListener,DialogInterface.OnClickListener negativeButtonOnClickListener){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		// Both buttons take the caller's listeners directly, so each listener must handle its own
		// outcome.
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
				dialog.dismiss();					            	
				// Finishing act after the dismiss closes the screen behind the dialog once the
				// user confirms.
				act.finish();
			}
		});

		MyAlertDialog.show();
	}

	/**
	 * The EditText is created here with the id android.R.id.input, so l reads the typed text from
	 * its dialog. Cancel only dismisses.
	 */
	public static void showDialogWithEditText(Context parent, String title, String message,
			String buttonOK,String buttonCancel,DialogInterface.OnClickListener l){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		// Set an EditText view to get user input 
		final EditText input = new EditText(parent);
		// The dialog's view is found by this id from inside l, because the caller holds no
		// reference to the local input.
		input.setId(android.R.id.input);
		MyAlertDialog.setView(input);


		// l receives the DialogInterface, which it can use to find the input by its id.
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

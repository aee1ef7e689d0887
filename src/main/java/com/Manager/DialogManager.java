/*
 * Static helpers that show Android alert dialogs: a plain message with one button, a message whose
 * button also finishes an Activity, and a text-input prompt. Each method builds a fresh
 * AlertDialog.Builder on the given context and shows it at once. Its listeners either dismiss the
 * dialog or pass the click to the caller.
 */
package com.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogManager {

	static String resultReturn = "";


	/**
	 * The OK listener only dismisses, so the dialog produces no result for the caller.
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

	public static void showDialogAndFinishActivity(Context parent, final Activity act, String title, String message,String buttonOK){
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		MyAlertDialog.setPositiveButton(buttonOK, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					            	
				// The dismiss runs first so the dialog closes before its Activity is finished.
				act.finish();
			}
		});

		MyAlertDialog.show();
	}

	/**
	 * The EditText has the id android.R.id.input, so l reads the typed text from its dialog. Cancel
	 * only dismisses.
	 */
	public static void showDialogWithEditText(Context parent, String title, String message,
			String buttonOK,String buttonCancel,DialogInterface.OnClickListener l){

		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(parent);
		MyAlertDialog.setTitle(title);
		MyAlertDialog.setMessage(message);

		// Set an EditText view to get user input 
		final EditText input = new EditText(parent);
		// l can find the typed text in its dialog through this id, since input is local to this
		// method.
		input.setId(android.R.id.input);
		MyAlertDialog.setView(input);

		// l is the only code that reads the input; without it the entered text is lost.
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

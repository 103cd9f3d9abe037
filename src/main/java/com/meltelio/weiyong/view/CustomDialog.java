/*
 * Builds a themed dialog from the custom_dialog layout. DialogBuilder collects a title, a message,
 * a bitmap, and button texts with their DialogInterface listeners, and create inflates the layout,
 * fills it and returns the dialog. Button clicks go through PositiveClickListener or
 * NegativeClickListener, which hide the soft keyboard and then call the stored listener with the
 * matching BUTTON_ constant. editText is assigned only in create, so getInputText and hideKeyboard
 * need create to have run first.
 */
package com.meltelio.weiyong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meltelio.weiyong.R;

public class CustomDialog extends Dialog {

	
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}


	
	public static class DialogBuilder {
		private Context context;
		private Bitmap image;
		private String message,title;
		private String positiveText, negativeText;
		/**
		 * These are package-private so the click listener classes can read them. They are read
		 * when a click happens, not copied in create, so a later setPositiveButton or
		 * setNegativeButton on the same builder changes what an already created dialog's button
		 * calls.
		 */
		DialogInterface.OnClickListener positiveListener, negativeListener;
		private View customView;
		private EditText editText=null;


		public DialogBuilder(Context context) {
			this.context = context;
		}

		public DialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public DialogBuilder setImage(Bitmap bitmap){
			this.image=bitmap;
			return this;
		}


		public DialogBuilder setMessage(int message) {
			// The resource id is resolved through the context at once, so the int and String
			// overloads write the same field and the last call wins.
			this.message = (String) context.getText(message);
			return this;
		}

		public DialogBuilder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public DialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public String getInputText(){
			// Reads the field's live text, so calling it from inside a button listener returns
			// what the user typed up to that click.
			return editText.getText().toString();
		}
		
		final void hideKeyboard(){
	        InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
	        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);         
	    }

		public DialogBuilder setCustomView(View v) {
			customView = v;
			return this;
		}

		public DialogBuilder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}
		
		public DialogBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public DialogBuilder setNegativeButton(int negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeText);
			this.negativeListener = listener;
			return this;
		}

		public DialogBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}



		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context, R.style.mystyle);
			View layout = inflater.inflate(R.layout.custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			if(positiveText!=null){
				((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveText);
				// A button with text but no listener stays visible but gets no click listener
				// here. Neither click path dismisses the dialog, so the caller's listener must do
				// that.
				if(positiveListener!=null){
					((Button) layout.findViewById(R.id.confirm_btn))
					.setOnClickListener(new PositiveClickListener(this,dialog));
				}

			}else {
				// A null button text hides the button with GONE, so a builder with neither button
				// set shows no buttons.
				layout.findViewById(R.id.confirm_btn).setVisibility(
						View.GONE);
			}
            
			// set the cancel button
			if(negativeText!=null){
				((Button) layout.findViewById(R.id.cancel_btn)).setText(negativeText);

				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.cancel_btn))
							.setOnClickListener(new NegativeClickListener(this,dialog));
				}
			}else {
				layout.findViewById(R.id.cancel_btn).setVisibility(
						View.GONE);
			}
		   

			// set the content message
			editText = (EditText)layout.findViewById(R.id.edittext);
			// The message goes into the editable field rather than a fixed label, and that field's
			// text is what getInputText later returns.
			editText.setText(message);

			// set the image
			if(image!=null){
				((ImageView)layout.findViewById(R.id.mydialog_img)).setImageBitmap(image);
			}

			// set the content view
			dialog.setContentView(layout);
			return dialog;
		}
	}


}

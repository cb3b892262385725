/*
 * Edits the single reminder slot chosen by the static theontoggle, which MainActivity sets before
 * it starts this screen. The fields are filled from Nrem and Naddress. The check button geocodes
 * the typed place and shows its country, city and zip in a dialog. Save writes the address,
 * reminder and stat=true, updates MainActivity's static views, and reopens that screen. The read
 * button shows the stored values in a toast. Keys are formed by concatenating the int, so slot 4
 * uses "4address", the same keys GetLocation reads.
 */
package com.example.menamourad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtalia.menamourad.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SecondActivity extends Activity implements OnClickListener 
{ 
	/**
	 * Starts at 0. If it is still 0, the keys become "0rem" and the like, which MainActivity and
	 * GetLocation never read.
	 */
	public static int theontoggle=0;
	SharedPreferences somedata;
	/**
	 * Static, so the dialog's Yes listener can reach savedatabtn.
	 */
	public static Button checkcity,savedatabtn,buttonread;
	ToggleButton t11;
	EditText citynametext,remindertxt;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		
		//ad implementaition
		 adView = new AdView(this, AdSize.BANNER,"YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.linearLaym);
	   	 layout.addView(adView);
	   	 adView.loadAd(new AdRequest());
		
		somedata=this.getSharedPreferences("Remindme", MODE_PRIVATE); 
		remindertxt=(EditText)findViewById(R.id.EditText01);
		remindertxt.setText(
				somedata.getString(theontoggle+"rem", "") );
		
		checkcity=(Button)findViewById(R.id.button4);
		checkcity.setOnClickListener(this);
		citynametext=(EditText)findViewById(R.id.editText1);
		citynametext.setText(
				somedata.getString(theontoggle+"address", "") );
		savedatabtn=(Button)findViewById(R.id.button2);
		savedatabtn.setOnClickListener(this);
		buttonread=(Button)findViewById(R.id.button3);
		buttonread.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.second, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.button4){
			List<Address>addresses = null;
			
			try{
				Geocoder gcd = new Geocoder(getBaseContext(),Locale.getDefault());
				// Only the first place found for the typed text is used.
				addresses = gcd.getFromLocationName(citynametext.getText().toString(), 1);
			} catch (IOException e) {
				// On a lookup failure the method returns early, and no dialog is shown.
				Toast.makeText(getApplicationContext(), "No Connection to Server", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return;
			}
			
			// A null or empty list means the place was not found, or no geocoder service is there.
			if ( addresses == null || addresses.isEmpty() ) {
				 Toast.makeText(getApplicationContext(),
	                      "Wrong Entry", Toast.LENGTH_LONG).show();
			}
			else{
				String countrytemp=addresses.get(0).getCountryName();
				String citytemp=addresses.get(0).getLocality();
				String ziptemp=addresses.get(0).getPostalCode();
				// Missing parts are replaced with readable text for the dialog only; nothing is
				// stored at this step.
				if(countrytemp==null)
					countrytemp=" country not found";
				if(citytemp==null)
					citytemp="City not found";
				if(ziptemp==null)
					ziptemp="Zip not found";
				String allinfo= "country name is "+countrytemp+" city is "+citytemp+ " zip code is "+ziptemp;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Address Validation")
				.setMessage(allinfo)
				.setCancelable(true)
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
				Toast.makeText(getApplicationContext(),
                      "Please Re-input the address", Toast.LENGTH_LONG).show();     
			} 
		});
				
		builder.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
		 
		public void onClick(DialogInterface dialog, int which) {
			Toast.makeText(getApplicationContext(),
	                      "Please Place the Reminder and Click Save", Toast.LENGTH_LONG).show();
			// Only this listener changes the Save button's enabled state.
			savedatabtn.setEnabled(true);
		}
});
		
		AlertDialog alert = builder.create();
		alert.show();
		
			}		
		}

		if(v.getId()==R.id.button2){
			SharedPreferences.Editor editor = somedata.edit();
		// Stores the typed text, not the geocoded result, so GetLocation geocodes this text again
		// on every check.
		editor.putString(theontoggle+"address", citynametext.getText().toString());
		editor.commit();
	
		
		editor.putString(theontoggle+"rem", remindertxt.getText().toString());
		// Each commit writes synchronously. The last commit writes rem again together with stat.
		editor.commit();
		
		//update the reminder text on the main screen
		
		changethetextview(remindertxt.getText().toString(),theontoggle);
		
		
		// Arms the slot, so GetLocation checks it on its next pass.
		editor.putBoolean(theontoggle+"stat", true);
		editor.putString(theontoggle+"rem", remindertxt.getText().toString());
		editor.commit();
		Toast.makeText(getApplicationContext(),
                "Data saved"  , Toast.LENGTH_LONG).show();
		Intent intent = new Intent(this,MainActivity.class);
		// The new MainActivity rebinds the static toggles in onCreate and reads the stored flag in
		// checktoggle. The switch below acts on whichever views were bound last.
		startActivity(intent);
		switch (theontoggle) {
		case 1:
		  MainActivity.t1.setChecked(true);
		  break;
		case 2:
			  MainActivity.t2.setChecked(true);
			  break;
		case 3:
			  MainActivity.t3.setChecked(true);
			  break;
		case 4:	  MainActivity.t4.setChecked(true);
		  break;
		case 5:
			MainActivity.t5.setChecked(true);
		  break;
		case 6:
		   MainActivity.t6.setChecked(true);
		break;
		case 7:
			 MainActivity.t7.setChecked(true);
		  break;
		  
		}
		}
		// Shows a summary of the slot's saved values.
		if(v.getId()==R.id.button3)
		{
			// Fields that were never saved show as "No data". Example: "Cairo" and "Buy milk" give
			// "Cairo", seven spaces, "Buy milk", four spaces, "true".
			String temp=somedata.getString(theontoggle+"address", "No data");
			
			temp=temp+"   ";
			String reminder=somedata.getString(theontoggle+"rem", "No data");
			temp=temp+"    "+reminder;
			boolean status=somedata.getBoolean(theontoggle+"stat",false);
			temp=temp+"    "+status;
			Toast.makeText(getApplicationContext(), temp, Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Maps slot 1 to 7 onto txt1 to txt7; any other number changes nothing.
	 */
	public void changethetextview(String datato,int cont){
		switch (cont) {
		case 1:
		  MainActivity.txt1.setText(datato);
		  break;
		  case 2:
			  MainActivity.txt2.setText(datato);
			  break;	
		  case 3:
			  MainActivity.txt3.setText(datato);
			  break;
		  case 4:
			  MainActivity.txt4.setText(datato);
			  break;
		  case 5:
			  MainActivity.txt5.setText(datato);
			  break;
		  case 6:
			  MainActivity.txt6.setText(datato);
			  break;
		  case 7:
			  MainActivity.txt7.setText(datato);
			  break;
			  
		}
	}
	
	 @Override
	  public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	 @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

	 @Override
	  protected void onDestroy() {
	    // Releases the banner before the activity is torn down.
	    adView.destroy();
	    super.onDestroy();
	  }

}

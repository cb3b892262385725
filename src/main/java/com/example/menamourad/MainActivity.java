/*
 * Main screen with seven reminder slots, each shown as a toggle and a text view. Their checked
 * state and visibility follow the Nstat keys in the "Remindme" preferences, and their text comes
 * from the Nrem keys. onCreate starts GetLocation and syncs the views with checktoggle. The add
 * button reveals the first free slot. Checking a toggle records the slot number in
 * SecondActivity.theontoggle and opens that screen; unchecking it clears the slot's flag. The
 * views are static so SecondActivity can update them directly, and each onCreate rebinds them to
 * the newest screen.
 */
package com.example.menamourad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtalia.menamourad.R;

public class MainActivity extends Activity implements OnClickListener {
	
	/**
	 * Static so that SecondActivity can set the text and checked state. They point at the views of
	 * the instance whose onCreate ran last.
	 */
	public  static ToggleButton t1,t2,t3,t4,t5,t6,t7;
	public static TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7;
	ImageButton addalarmbtn;
	Button button1;
	SharedPreferences somedata;
	Button testbut;
	Double x,y;
	int firsttimeload=0;
	Button button2;
	Number[] list= new Number [7];
	private AdView adView;
	/**
	 * Writes false under the given key, for example "3stat", which stops GetLocation checking slot
	 * 3. The slot's address and reminder text are kept.
	 */
	public void turnoff(String data){
		SharedPreferences.Editor editor = somedata.edit();
		editor.putBoolean(data,false);
		editor.commit();
	}
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//ad implementaition
				 adView = new AdView(this, AdSize.BANNER,"YOUR_AD_UNIT_ID");
				RelativeLayout layout = (RelativeLayout)findViewById(R.id.linearLayout);
			     layout.addView(adView);
			     // The banner added here is destroyed in onDestroy.
			     adView.loadAd(new AdRequest());
			     
			addalarmbtn=(ImageButton)findViewById(R.id.imageButton1);
			button1=(Button)findViewById(R.id.mbutton1);
			addalarmbtn.setOnClickListener(this);
			somedata=this.getSharedPreferences("Remindme", MODE_PRIVATE); 	
				
			//start the location service
			startService(new Intent(this.getBaseContext(), GetLocation.class));
			
			button1.setOnClickListener(this);
			button2=(Button)findViewById(R.id.mbutton2);
			button2.setOnClickListener(this);
			txt1=(TextView)findViewById(R.id.txtv1);
			txt2=(TextView)findViewById(R.id.txtv2);
			txt3=(TextView)findViewById(R.id.txtv3);
			txt4=(TextView)findViewById(R.id.txtv4);
			txt5=(TextView)findViewById(R.id.txtv5);
			txt6=(TextView)findViewById(R.id.txtv6);
			txt7=(TextView)findViewById(R.id.txtv7);
			
			txt1.setTextColor(Color.WHITE);
			txt2.setTextColor(Color.WHITE);
			txt3.setTextColor(Color.WHITE);
			txt4.setTextColor(Color.WHITE);
			txt5.setTextColor(Color.WHITE);
			txt6.setTextColor(Color.WHITE);
			txt7.setTextColor(Color.WHITE);
			
			
			
			t1=(ToggleButton)findViewById(R.id.tog1);
			t1.setOnClickListener(this);
			t2=(ToggleButton)findViewById(R.id.tog2);
			t2.setOnClickListener(this);
			t3=(ToggleButton)findViewById(R.id.tog3);
			t3.setOnClickListener(this);
			t4=(ToggleButton)findViewById(R.id.tog4);
			t4.setOnClickListener(this);
			t5=(ToggleButton)findViewById(R.id.tog5);
			t5.setOnClickListener(this);
			t6=(ToggleButton)findViewById(R.id.tog6);
			t6.setOnClickListener(this);
			t7=(ToggleButton)findViewById(R.id.tog7);
			t7.setOnClickListener(this);
			
			
			// Runs after every toggle and text view is bound, because it touches all fourteen.
			checktoggle();
			
		
		
	}

	/**
	 * One handler for the add button and all seven toggles. Each id check is a separate if, but a
	 * view matches at most one of them.
	 */
	public void onClick( View v) {
		if(v.getId() == R.id.imageButton1){
			// addalarm returns false only when all seven stat flags are true.
			if(!addalarm()){
				Toast.makeText(getApplication(), "Max number of alarms reached", Toast.LENGTH_LONG).show();
			}
		}

		
		if(v.getId()==R.id.tog1){
			// The toggle flips before onClick runs, so checked means the user just switched it on.
			// It is unchecked at once and is set checked again only when SecondActivity saves, so
			// backing out of the editor leaves the slot off. Example: tapping slot 1 sets
			// theontoggle to 1 and opens the editor.
			if(t1.isChecked()){
				SecondActivity.theontoggle=1;
				t1.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					// Switching off clears only the flag; the row stays visible until a later
					// checktoggle hides it.
					turnoff("1stat");
		    Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
				}
				
		}
		
		if(v.getId()==R.id.tog2){
			if(t2.isChecked()){
				SecondActivity.theontoggle=2;
				t2.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("2stat");
				}
				
		}
				

		if(v.getId()==R.id.tog3){
			if(t3.isChecked()){
				SecondActivity.theontoggle=3;
				t3.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("3stat");
				}
				
		}
		
		if(v.getId()==R.id.tog4){
			if(t4.isChecked()){
				SecondActivity.theontoggle=4;
				t4.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("4stat");
				}
				
		}
		if(v.getId()==R.id.tog5){
			if(t5.isChecked()){
				SecondActivity.theontoggle=5;
				t5.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else{
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("5stat");
				}
				
		}
		if(v.getId()==R.id.tog6){
			if(t6.isChecked()){
				SecondActivity.theontoggle=6;
				t6.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("6stat");
				}
				
		}
		if(v.getId()==R.id.tog7){
			if(t7.isChecked()){
				SecondActivity.theontoggle=7;
				t7.setChecked(false);
				Intent intent = new Intent(this,SecondActivity.class);
				startActivity(intent);
			}
				else {
					Toast.makeText(getApplicationContext(),"OFF", Toast.LENGTH_LONG).show();
					turnoff("7stat");
				}
				
			}
	}
	
	/**
	 * Copies each Nstat flag into its toggle and hides the row when the flag is false. It never
	 * makes a row visible. Text is set for all seven rows from Nrem, empty when the key is
	 * missing.
	 */
	public void checktoggle(){
		
		t1.setChecked(somedata.getBoolean("1stat", false));
		if(!t1.isChecked())
			{
				t1.setVisibility(View.INVISIBLE);
				txt1.setVisibility(View.INVISIBLE);
			}
			
		t2.setChecked(somedata.getBoolean("2stat", false));
		if(!t2.isChecked())
			{
				t2.setVisibility(View.INVISIBLE);
				txt2.setVisibility(View.INVISIBLE);
			}
		t3.setChecked(somedata.getBoolean("3stat", false));
		if(!t3.isChecked())
		{
			t3.setVisibility(View.INVISIBLE);
			txt3.setVisibility(View.INVISIBLE);
		}
		t4.setChecked(somedata.getBoolean("4stat", false));
		if(!t4.isChecked())
		{
			t4.setVisibility(View.INVISIBLE);
			txt4.setVisibility(View.INVISIBLE);
		}
		t5.setChecked(somedata.getBoolean("5stat", false));
		if(!t5.isChecked())
		{
			t5.setVisibility(View.INVISIBLE);
			txt5.setVisibility(View.INVISIBLE);
		}
		t6.setChecked(somedata.getBoolean("6stat", false));
		if(!t6.isChecked())
		{
			t6.setVisibility(View.INVISIBLE);
			txt6.setVisibility(View.INVISIBLE);
		}
		t7.setChecked(somedata.getBoolean("7stat", false));
		if(!t7.isChecked())
		{
			t7.setVisibility(View.INVISIBLE);
			txt7.setVisibility(View.INVISIBLE);
		}
		txt1.setText(somedata.getString("1rem", "") );
		txt2.setText(somedata.getString("2rem", "") );
		txt3.setText(somedata.getString("3rem", "") );
		txt4.setText(somedata.getString("4rem", "") );
		txt5.setText(somedata.getString("5rem", "") );
		txt6.setText(somedata.getString("6rem", "") );
		txt7.setText(somedata.getString("7rem", "") );
		}
	
	/**
	 * Scans slots 1 to 7 and reveals the first whose flag is not true. Nothing is written to
	 * preferences, so repeated taps before a save keep returning the same slot. Example: with
	 * slots 1 and 2 armed, row 3 is shown and true is returned.
	 */
	public Boolean addalarm(){
		
	    
	    for(int ii=1;ii<8;ii++){
	    String temp=String.valueOf(ii)+"stat";    
		// A missing key reads as false, so a slot that was never saved counts as free.
		if(somedata.getBoolean(temp, false)!=true)
		 {
			  if (ii==1){
			  t1.setVisibility(View.VISIBLE);
			  txt1.setVisibility(View.VISIBLE);
			  }
			  if(ii==2)
			  {
			  t2.setVisibility(View.VISIBLE);
				  txt2.setVisibility(View.VISIBLE);
			  }
			  if(ii==3)
			  {
				  t3.setVisibility(View.VISIBLE);
			  txt3.setVisibility(View.VISIBLE);
			  }
			  if(ii==4)
			  {
				  t4.setVisibility(View.VISIBLE);
			  txt4.setVisibility(View.VISIBLE);
			  }
			  if(ii==5)
			  {
				  t5.setVisibility(View.VISIBLE);
			  txt5.setVisibility(View.VISIBLE);
			  }
			  if(ii==6)
			  {
				  t6.setVisibility(View.VISIBLE);
			  txt6.setVisibility(View.VISIBLE);
			  }
			  if(ii==7)
			  {
				  t7.setVisibility(View.VISIBLE);
			  txt7.setVisibility(View.VISIBLE);
			  }
			 return true;
		 }  
	    } 
		return false;
}
	 @Override
	  public void onStart() 
	  
	  {
	    super.onStart();
	    // Starts analytics tracking for this screen; onStop ends it.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	 @Override
	  public void onStop() 
	  {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

	 @Override
	  protected void onDestroy() 
	  {
	    // Releases the banner before the activity is torn down.
	    adView.destroy();
	    super.onDestroy();
	  }


	
}

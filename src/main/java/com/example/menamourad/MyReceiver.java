/*
 * Starts GetLocation whenever a broadcast this receiver gets arrives.
 */
package com.example.menamourad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
	Intent myIntent = new Intent(context, GetLocation.class);
	context.startService(myIntent);
	}



}

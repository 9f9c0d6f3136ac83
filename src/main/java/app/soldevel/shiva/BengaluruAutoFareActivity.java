/*
 * A fare calculator screen with one input field that holds either a distance in KM or a cost,
 * chosen by a spinner. The spinner listener sets the shared isKM flag and resets the fields. The
 * cost button reads the flag to pick a formula and fills the old, new and night fare fields.
 * onCreate wires the spinner and the three buttons, then loads a banner ad that onDestroy
 * releases.
 */
package app.soldevel.shiva;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BengaluruAutoFareActivity extends Activity implements AdapterView.OnItemSelectedListener {

    boolean isKM=false; // Whether the input is a KM reading rather than a cost
    private AdView mAdView;

	//******************************************************************************************onItemSelected
	//- Called when item is selected in spinner
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
	{
		// The match ignores case, and any entry other than "KM" switches to cost mode.
		final String selected = parent.getItemAtPosition(pos).toString();

		if ( selected.equalsIgnoreCase("KM")) isKM=true;
		else isKM=false;

		// Each mode change wipes the input and results, so figures from one mode are never read as
		// belonging to the other.
		clear();
	}

	/**
	 * Empties the input and resets the three result fields to "0.0", the same text format that the
	 * computed fares use.
	 */
	private void clear()
	{
        EditText kmt = findViewById(R.id.KMeditText);
        EditText ft  = findViewById(R.id.OLDFeditText);
		EditText nft = findViewById(R.id.NEWFeditText);
		EditText nit = findViewById(R.id.NIGHTFeditText);
		kmt.setText("");	
		ft.setText("0.0");
		nft.setText("0.0");
		nit.setText("0.0");
	}

	//******************************************************************************************onNothingSelected
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
			// With no selection, the input is read as a KM reading.
			isKM=true;
	}
	   @Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.main);
	  
	  // The entries come from the InputArray resource, and the activity itself handles selection.
	  Spinner spin = findViewById(R.id.InputSpinner);
	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.InputArray,android.R.layout.simple_spinner_item);
	  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  spin.setAdapter(adapter);
	  spin.setOnItemSelectedListener(this);

	  Button exitb = findViewById(R.id.exitb);
	  exitb.setOnClickListener(new View.OnClickListener()
      {

		public void onClick(View v)
		{
			BengaluruAutoFareActivity.this.finish();
		}
      });

	  Button clearb = findViewById(R.id.clearb);
	  clearb.setOnClickListener(new View.OnClickListener() 
       {

		public void onClick(View v) 
		{
			clear();
		}
		  
       });

	  Button costb = findViewById(R.id.costb);
	  costb.setOnClickListener(new View.OnClickListener()
	   {

		    public void onClick(View v) 
		    {
				// Compute old, new and night fares from the entered KM reading or cost
			    EditText kmt = findViewById(R.id.KMeditText);
                // A lone "." is rejected up front because Double.parseDouble cannot parse it.
                if (kmt.getText().length() == 0 || kmt.getText().toString().equalsIgnoreCase(".") )
	            {
         		   Toast toast= Toast.makeText(getApplicationContext(), "Please enter KM Reading / cost", Toast.LENGTH_SHORT);
		        	  toast.show();
		    	} else
		    	    {
		    		     if ( isKM )
		    		     {
		    		    	 double kms = Double.parseDouble(kmt.getText().toString());
		    		     
		    		    	 // The KM formulas are only applied from 2 km upward.
		    		    	 if ( kms < 2 )
		    		    	 {
			            	    	Toast toast= Toast.makeText(getApplicationContext(),
			            	    		"KM Reading should not be less then 2 KM", Toast.LENGTH_SHORT);
			              	    	toast.show();
			            	    	return;
		    		    	 }
			            	 // Worked example for kms = 5: old = round(25 + 3.1*13) = round(65.3)
			            	 // = 65, new = 30 + 3*15 = 75, night = 1.5*75 = 112.5, which is shown
			            	 // as 113.
			            	 double oldfare = Math.round(25.0 + (kms-1.9)*13.0);
			            	 double newfare = 30.0 + (kms - 2.0)*15.0;
			            	 double nightfare = 1.5 * newfare;
		
						     EditText oft  = findViewById(R.id.OLDFeditText);
						     EditText nft = findViewById(R.id.NEWFeditText);
						     EditText nit = findViewById(R.id.NIGHTFeditText);
			        	 
					         // Math.round returns a long, which is widened back to double, so each
					         // field shows text such as "65.0".
					         oft.setText(Double.toString(Math.round(oldfare)));
					         nft.setText(Double.toString(Math.round(newfare)));
					         nit.setText(Double.toString(Math.round(nightfare)));
			        	 
		    		     } else {
		    		    	 // In cost mode the input is read as a fare on the old scale and
		    		    	 // converted to a distance first.
		    		    	 double ruppes = Double.parseDouble(kmt.getText().toString());
		    		    	 if ( ruppes < 30 )
		    		    	 {
			            	    	Toast toast= Toast.makeText(getApplicationContext(),
			            	    		"Cost should not be less then 30 Rs", Toast.LENGTH_SHORT);
			              	    	toast.show();
			            	    	return;
		    		    	 }
			            	 
						     // Inverts the old fare formula. For example, 64 Rs gives (64-25)/13 +
						     // 1.9 = 4.9 km, so the new fare is 30 + 2.9*15 = 73.5, shown as 74,
						     // and the night fare is 110.25, shown as 110.
						     double oldKM  = (ruppes-25.0)/13.0 + 1.9;
						     double newKM  = oldKM < 2 ? 24 : oldKM; 
			            	 double newfare = 30.0 + (newKM - 2.0)*15.0;
			            	 double nightfare = 1.5 * newfare;
		
						     EditText oft  = findViewById(R.id.OLDFeditText);
						     EditText nft = findViewById(R.id.NEWFeditText);
						     EditText nit = findViewById(R.id.NIGHTFeditText);
			        	 
					         // The old fare field echoes the entered cost, rounded.
					         oft.setText(Double.toString(Math.round(ruppes)));
					         nft.setText(Double.toString(Math.round(newfare)));
					         nit.setText(Double.toString(Math.round(nightfare)));
			        	 
		               }
		    	    }
		    }
	    });

		// Request banner ad
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
}

	@Override
	public void onDestroy()
	{
		// The ad view is released before the activity's own teardown.
		mAdView.destroy();
		super.onDestroy();
	}

}

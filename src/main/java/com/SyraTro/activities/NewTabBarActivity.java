/*
 * Builds a three-tab screen on a FragmentTabHost, where each tab pairs a fragment class with an
 * icon-and-label view inflated by createTabView. Two click handlers both launch
 * SearchMainActivity. A separate public method decodes a hard-coded polyline string into LatLng
 * points.
 */
package com.SyraTro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SyraTro.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class NewTabBarActivity extends FragmentActivity {
    
	private FragmentTabHost mTabHost;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_main);
        
        // setup must run before any addTab call; it binds the host to the support fragment manager
        // and to android.R.id.tabcontent, where the selected tab's fragment is placed.
        mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        
        // Each tab's tag comes from a *_title string while its visible label comes from a separate
        // tab_menu_* string, so the two can differ; no arguments Bundle is passed to the
        // fragments.
        mTabHost.addTab(mTabHost.newTabSpec(this.getResources().getString(R.string.main_search_title)).setIndicator(createTabView(this,this.getResources().getString(R.string.tab_menu_search), R.drawable.icon_search)),
                NewFragmentMainMenu.class, null);
        
        mTabHost.addTab(mTabHost.newTabSpec(this.getResources().getString(R.string.main_history_title)).setIndicator(createTabView(this,this.getResources().getString(R.string.tab_menu_history), R.drawable.icon_history)), 
                NewFragmentHistory.class, null);
        
        mTabHost.addTab(mTabHost.newTabSpec(this.getResources().getString(R.string.main_about_title)).setIndicator(createTabView(this,this.getResources().getString(R.string.tab_menu_about), R.drawable.icon_about)), 
                NewFragmentAbout.class, null);
        
    }
    
    /** Decodes an encoded polyline string into a list of points and logs the count. */
    public void toPointArray(){
    	String pointVia = "o|~gCs{}vTD|@HFdB?I|AGHg@PmCCAqBDaDAuBFmDAiBC[@Sm@qA_@}@s@b@Y@ICKEs@tAUb@Eh@?TGBOB[ICEEWJi@^y@vFsI`@]pDwEjBwCLg@LaBGuIBoEByAGcAKqCKg@Se@kAk@iCq@eAYmAk@uCoBqBqB{AcCs@}AiAiDs@{Eg@mECmCHoATqAd@mBt@uB`@aAfB_Dv@cA~AcBr@g@r@c@vAi@|Ba@vBUbDc@vBs@|BsAlCwBxBgB`CcDdCsDlEoGlEgH`CwDfCiDlHuHrBeBjEuCxDwBpEsB~CaAjFoAlDw@hDa@lLk@~JEfGAzFH|@B`EFvBDfGl@tCd@bC`@~F`@~Cf@vBl@zE`B|H~DdEpBvCnAvDdAt@LtB^lBZrA@rFCj_B{M~v@sGlIqAtDsAvB_AhGgEhDkDdB{BbAyAnBoDbL_StGyLvDuHtAaCzAoBzAqAdAm@f@o@p@W|BaAnEgBhk@kVbPsGrCqAtAs@~CwBnCeBdB}@rFsBdG}AjIaBbDg@jBm@j@YV]fAw@dAsA`A{AtAaDdByDz@gCb@oB`@oCJwDFuGBgCEoQQwQq@aIu@}EeA{D{BuGoFoMwB{FWaAwBmGaBwFqByHkAaDuAkCmAgBaBeCoAsCo@sC_@yCEsD\\iDXqAn@eBf@gAb@g@x@{@bAeAhBcAlD_Ad@AnFArB@`BOxBa@rAe@v@_@jBgAzBiBhCsDt@yAj@{A`AaDh@kAbCoDb@c@~AiAdB}@hJqDpBs@bBq@lCwAhCcBrDeDxBmCV_@dCsE`A_C~@uCtAaFfBiG|Jw]|BoIdCwIf@wAzB_GjDmHnCqExCmEfEiF~AeBpCoCpDuCvHiFpBkAx@e@bB_AlD_BtD{AvE}AlDkApEsAxEoAlBe@rDo@zBS~COpDArDJnCTfFv@nGfB~HpCdHlClC~Av@x@NR\\d@jC~CnCpCzEnExP~Ndf@pc@fCpBvAzAhAhBh@hBLr@D|@WrEW~AyAzCcAfBYdA@x@Hb@`@h@h@ZPDz@A^SZY`@kA@y@IyASmB?sAT{FF_CEwCGgEHqALo@|@uDNe@NQ\\cBJm@pAwGxDmRxCuHlA}CP[l@o@j@Wt@Wd@[pCwBpB_Bd@g@jA{A^u@lAgE^yA|BkMp@mBv@yArEyHl@gBNeABuAGuB[iD@yBv@yHTmDReAHwBAkDsA_UMyAMm@[}AKKKGS@s@RgA\\GDGTJzEVbH`EUz@?b@EpCKhAGtAKf@~GFhA";
    	
    	ArrayList<LatLng> arrayList = new ArrayList<LatLng>();
    	int len = pointVia.length();
	    int index = 0;
	    int lat = 0, lng = 0;
	    
	    // Each pass consumes exactly two encoded values, latitude then longitude; a string that
	    // ends partway through a value, or after a lone latitude, makes charAt throw
	    // StringIndexOutOfBoundsException.
	    while (index < len) {
	    	int b;
	        int shift = 0;
	        int result = 0;
	        do {
	            // Subtracting 63 turns a character into a 6-bit chunk: the low five bits are data,
	            // placed at increasing 5-bit offsets, and bit 0x20 means another chunk follows;
	            // for example '?' (63) gives 0, which ends the value with zero.
	            b = pointVia.charAt(index++) - 63;
	            result |= (b & 0x1f) << shift;
	            shift += 5;
	        } while (b >= 0x20);
	        // The low bit carries the sign: result 4 decodes to 2, and result 3 decodes to ~1 =
	        // -2; the decoded value is a delta added to the running lat.
	        int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
	        lat += dlat;
	        
	        shift = 0;
	        result = 0;
	        do {
	            b = pointVia.charAt(index++) - 63;
	            result |= (b & 0x1f) << shift;
	            shift += 5;
	        } while (b >= 0x20);
	        int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
	        lng += dlng;
	
	        // The running totals are in units of 1e-5 degrees, so a total of 3825000 becomes
	        // 38.25.
	        double tLat = lat / 1E5;
	        double tLng = lng / 1E5;
	        
	        LatLng latLng = new LatLng(tLat, tLng);
	        
	        arrayList.add(latLng);
	    }
	    // The list is local to this method; the log line reports its size.
	    Log.d("TAG", "arrayList count "+arrayList.size());
	    
    }
    
    
    
    private static View createTabView(final Context context,String text, int imageID) {
        // Inflating with a null root and attachToRoot false returns the bare custom_tab view,
        // which the tab host then uses as the indicator.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null ,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView)view.findViewById(R.id.text);
        textView.setText(text);
        imageView.setImageResource(imageID);
        return view;
    }
    
    
    /**
     * Matches the public void (View) signature that an android:onClick layout attribute requires;
     * settingButtonOnClick below opens the same SearchMainActivity.
     */
    public void startButtonOnClick(View v)
    {
    	Intent intent = new Intent(this, SearchMainActivity.class);
    	this.startActivity(intent);
    }
    
    public void settingButtonOnClick(View v)
    {
    	Intent intent = new Intent(this, SearchMainActivity.class);
    	this.startActivity(intent);
    }
}

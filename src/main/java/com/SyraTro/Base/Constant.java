/*
 * Formats fare search results as multi-line, localised text for display. Each makeResultSummary
 * overload takes a different source: a search result, a fresh calculation plus the application's
 * start and end text, or a saved record. Each one writes start, end, time, distance, tunnel and
 * per-taxi fare lines in that order, using string resources from the context. Only the calculation
 * overload builds its tunnel section through makeTunnelText; the other two insert tunnel text
 * already stored on the object. Distances arrive as metre strings and are shown in kilometres.
 */
package com.SyraTro.Base;

import android.content.Context;

import com.SyraTro.Calculate.CalculateResult;
import com.SyraTro.Calculate.FareCalculateResult;
import com.SyraTro.Calculate.TunnelResultObject;
import com.SyraTro.SyraTroApplication;
import com.SyraTro.R;
import com.SyraTro.object.RecordObject;
import com.SyraTro.object.SearchResultObject;

public class Constant {
	/**
	 * Every value here is taken as a stored string, so time and fares appear exactly as the search
	 * result holds them, with no unit or dollar sign added.
	 */
	public static String makeResultSummary(Context context_, SearchResultObject resultObject)
	{
		String result = "";
		
		
		result = result.concat(context_.getString(R.string.result_start_point));
		result = result.concat(resultObject.getStart_str()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_end_point));
		result = result.concat(resultObject.getEnd_str()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_time));
		result = result.concat(resultObject.getTime()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_distance));
		// The distance string is parsed as metres and divided by 1000, so "12500" becomes "12.5
		// km". A non-numeric string throws NumberFormatException, which is not caught.
		result = result.concat(String.valueOf(Double.parseDouble(resultObject.getDistance())/1000).concat(" ").concat(context_.getString(R.string.km))).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_tunnel)).concat("\n");
		result = result.concat(resultObject.getTunnel()).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_charge_title)).concat("\n");
		result = result.concat(context_.getString(R.string.result_red_title));
		result = result.concat(resultObject.getRedTaxi()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_green_title));
		result = result.concat(resultObject.getGreenTaxi()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_blue_title));
		result = result.concat(resultObject.getBlueTaxi()).concat("\n");
		
		return result;
	}
	
	/**
	 * Start and end text come from the application, not from the result, so the application must
	 * still hold the points that produced this calculation.
	 */
	static public String makeResultSummary(Context context_, CalculateResult resultObject, SyraTroApplication application)
	{
		String result = "";
		
		
		
		result = result.concat(context_.getString(R.string.result_start_point));
		result = result.concat(application.getStart_str()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_end_point));
		result = result.concat(application.getEnd_str()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_time));
		// When no time is present, the label and its newline are still written, which leaves an
		// empty time line.
		if(resultObject.getTime() != null)
		{
			result = result.concat(String.valueOf(resultObject.getTime()).concat(" ").concat(context_.getString(R.string.minutes)));
		}
		result = result.concat("\n");
		
		
		
		result = result.concat(context_.getString(R.string.result_distance));
		result = result.concat(String.valueOf(Double.parseDouble(resultObject.getDistance())/1000).concat(" ").concat(context_.getString(R.string.km))).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_tunnel)).concat("\n");
		result = result.concat(makeTunnelText(context_, resultObject.getTunnelResultObject())).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_charge_title)).concat("\n");
		// Unlike the green and blue lines, the red label is followed by a line break before its
		// amount. A second red line then gives the fare that includes the backward cross-harbour
		// tunnel.
		result = result.concat(context_.getString(R.string.result_red_title)).concat("\n");
		result = result.concat(context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getFareCalculateResult().getRedTaxi())).concat("\n");
		result = result.concat(context_.getString(R.string.result_corssHabourTitle)).concat("\n");
		result = result.concat(context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getFareCalculateResult().getRedTaxiWithBackwardTunnel())).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_green_title)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getFareCalculateResult().getGreenTaxi())).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_blue_title)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getFareCalculateResult().getBlueTaxi())).concat("\n");
		
		
		return result;
	}
	
	/**
	 * Checks the eleven tunnel flags in a fixed order and adds one line for each flag that is set.
	 * Each line is the localised tunnel name followed by the matching static fare from
	 * FareCalculateResult, read at call time. Lines are joined by newlines with none trailing:
	 * with only isLion and isTl true, the text is the lion line, a newline, then the Tai Lam line.
	 * With no flag set, the not-through-tunnel message is returned instead.
	 */
	static public String makeTunnelText(Context context_, TunnelResultObject tunnelResultObject_)
	{
		String result = "";
		if(tunnelResultObject_.isHkson())
		{
			// The length check keeps a newline from leading the text. It is repeated in every
			// branch because any flag may be the first one set.
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.hksontunnel)+FareCalculateResult.staticHKSonFare);
			
		}
		if(tunnelResultObject_.isLion())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.liontunnel)+FareCalculateResult.staticLionMountainFare);
			
		}
		if(tunnelResultObject_.isSm())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.smtunnel)+FareCalculateResult.staticShingMunFare);
			
		}
		if(tunnelResultObject_.isTko())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.tkotunnel)+FareCalculateResult.staticTKOFare);
			
		}
		if(tunnelResultObject_.isTsnstl())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.tsnstltunnel)+FareCalculateResult.staticSTLTSDWFare);
			
		}
		if(tunnelResultObject_.isHkcross())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.hkcrosshabourtunnel)+FareCalculateResult.staticRedCrossHarbourFare);
			
		}
		if(tunnelResultObject_.isEastcross())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.eastcrosshabourtunnel)+FareCalculateResult.staticEastCrossHarbourFare);
			
		}
		if(tunnelResultObject_.isWestcross())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.westcrosshabourtunnel)+FareCalculateResult.staticWestCrossHarbourFare);
			
		}
		if(tunnelResultObject_.isDls())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.ttstunnel)+FareCalculateResult.staticDLSFare);
			
		}
		if(tunnelResultObject_.isTl())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.tltunnel)+FareCalculateResult.staticTaiLamFare);
			
			
		}
		if(tunnelResultObject_.isTy())
		{
			if(result.length() != 0)
				result = result.concat("\n");
			result = result.concat(context_.getString(R.string.tybridge)+FareCalculateResult.staticTsingYuFare);
			
		}
		
		// The text is still empty here only when no flag was set.
		if(result.length() == 0)
			result = result.concat(context_.getString(R.string.notpassthroughtunnel));
		
		return result;
	}
	
	/**
	 * Time, distance and fares are read from the saved record. Time gets the minutes unit, and the
	 * red section shows both the plain and the cross-harbour return fare, as in the calculation
	 * overload.
	 */
	public static String makeResultSummary(Context context_, RecordObject resultObject)
	{
		String result = "";
		
		
		result = result.concat(context_.getString(R.string.result_start_point));
		result = result.concat(resultObject.getStart()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_end_point));
		result = result.concat(resultObject.getEnd()).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_time));
		result = result.concat(String.valueOf(resultObject.getTime()).concat(" "+context_.getString(R.string.minutes))).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_distance));
		// getKm is also divided by 1000, so the stored value is in metres: "8000" shows as "8.0
		// km".
		result = result.concat(String.valueOf((Double.parseDouble(resultObject.getKm())/1000))+ " " + context_.getString(R.string.km)).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_tunnel)).concat("\n");
		result = result.concat(resultObject.getTunnels()).concat("\n").concat("\n");
		
		result = result.concat(context_.getString(R.string.result_charge_title)).concat("\n");
		result = result.concat(context_.getString(R.string.result_red_title)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getRedf())).concat("\n");
		result = result.concat(context_.getString(R.string.result_corssHabourTitle)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getRedReturnf())).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_green_title)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getGreenf())).concat("\n");
		
		result = result.concat(context_.getString(R.string.result_blue_title)+context_.getString(R.string.dollar_sign));
		result = result.concat(String.valueOf(resultObject.getBluef())).concat("\n");
		
		return result;
	}
	
	public enum TYPE {
		START,
		END
	}
}

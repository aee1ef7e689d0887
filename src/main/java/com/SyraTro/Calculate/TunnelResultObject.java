/*
 * Flags which of eleven fixed coordinate boxes a decoded route touches. The constructor tests each
 * point against the boxes and sets the matching boolean. The getters then feed
 * FareCalculateResult, which adds one toll per flag.
 */
package com.SyraTro.Calculate;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class TunnelResultObject {
	private boolean notPassViaTunnel;
	private boolean hkson;
	private boolean lion;
	private boolean sm;
	private boolean tko;
	private boolean tsnstl;
	private boolean hkcross;
	private boolean eastcross;
	private boolean westcross;
	private boolean dls;
	private boolean tl;
	private boolean ty;
	
	public TunnelResultObject(ArrayList<LatLng> arrayList){
		for(LatLng latLng : arrayList){
			double flat = latLng.latitude;
			double flon = latLng.longitude;
			// Each test is a square window, with the given half-width in degrees, around a fixed
			// centre. For example, (22.2600, 114.1800) lies 0.0028 and 0.0001 from the first
			// centre, both under 0.005, so hkson is set. Because of the else-if chain, a point
			// sets only the first box it matches, and no flag is cleared once set.
			if(Math.abs(flat-22.257246)<0.005 && Math.abs(flon-114.180136)<0.005)
				hkson = true;
			else if(Math.abs(flat-22.357037)<0.003 && Math.abs(flon-114.172862)<0.003)
				lion = true;
			else if(Math.abs(flat-22.376528)<0.0035 && Math.abs(flon-114.146855)<0.0035)
				sm = true;
			else if(Math.abs(flat-22.321212)<0.002 && Math.abs(flon-114.253489)<0.002)
				tko = true;
			else if(Math.abs(flat-22.350378)<0.0015 && Math.abs(flon-114.157026)<0.0015)
				tsnstl = true;
			else if(Math.abs(flat-22.284470)<0.0002 && Math.abs(flon-114.183188)<0.0002)
				hkcross = true;
			else if(Math.abs(flat-22.299723)<0.0005 && Math.abs(flon-114.231572)<0.0005)
				eastcross = true;
			else if(Math.abs(flat-22.301455)<0.003 && Math.abs(flon-114.156865)<0.003)
				westcross = true;
			else if(Math.abs(flat-22.372341)<0.002 && Math.abs(flon-114.213840)<0.002)
				dls = true;
			else if(Math.abs(flat-22.378016)<0.005 && Math.abs(flon-114.064736)<0.005)
				tl = true;
			else if(Math.abs(flat-22.341185)<0.005 && Math.abs(flon-114.049973)<0.005)
				ty = true;
		}
		// notPassViaTunnel is true only when no flag was set, which includes an empty point list.
		if(hkson || lion ||sm ||tko ||tsnstl ||hkcross ||eastcross||westcross||dls||tl||ty){
			notPassViaTunnel = false;
		}else{
			notPassViaTunnel = true;
		}
	}

	public boolean isHkson() {
		return hkson;
	}

	public boolean isLion() {
		return lion;
	}

	public boolean isSm() {
		return sm;
	}

	public boolean isTko() {
		return tko;
	}

	public boolean isTsnstl() {
		return tsnstl;
	}

	public boolean isHkcross() {
		return hkcross;
	}

	public boolean isEastcross() {
		return eastcross;
	}

	public boolean isWestcross() {
		return westcross;
	}

	public boolean isDls() {
		return dls;
	}

	public boolean isTl() {
		return tl;
	}

	public boolean isTy() {
		return ty;
	}

	public boolean isNotPassViaTunnel() {
		return notPassViaTunnel;
	}
}

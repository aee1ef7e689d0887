/*
 * Constant.makeResultSummary turns one of these into the trip's text summary. The fields hold text
 * as stored, so no number is checked or parsed here.
 */
package com.SyraTro.object;

/**
 * One saved trip as read back from the "Record" preferences; every field is kept as text.
 */
public class RecordObject {
	private String date;
	/**
	 * Trip time in minutes as text; "11" prints as "Time: 11 minutes".
	 */
	private String time;
	private String start;
	private String end;
	/**
	 * Distance in metres as text; "800" prints as 0.8 km in the summary.
	 */
	private String km;
	/**
	 * Red taxi fare. redReturnf holds the red fare with the return toll added, such as 59 and 69.
	 */
	private String redf;
	private String greenf;
	private String bluef;
	private String redReturnf;
	/**
	 * Tunnel lines ready to print, one per tunnel with its toll, in the form makeTunnelText makes.
	 */
	private String tunnels;
	private String start_lat;
	private String start_long;
	private String end_lat;
	private String end_long;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public String getKm() {
		return km;
	}
	public void setKm(String km) {
		this.km = km;
	}
	public String getRedf() {
		return redf;
	}
	public void setRedf(String redf) {
		this.redf = redf;
	}
	public String getGreenf() {
		return greenf;
	}
	public void setGreenf(String greenf) {
		this.greenf = greenf;
	}
	public String getBluef() {
		return bluef;
	}
	public void setBluef(String bluef) {
		this.bluef = bluef;
	}
	public String getRedReturnf() {
		return redReturnf;
	}
	public void setRedReturnf(String redReturnf) {
		this.redReturnf = redReturnf;
	}
	public String getTunnels() {
		return tunnels;
	}
	public void setTunnels(String tunnels) {
		this.tunnels = tunnels;
	}
	public void setStart_lat(String start_lat) {
		this.start_lat = start_lat;
	}
	public void setStart_long(String start_long) {
		this.start_long = start_long;
	}
	public void setEnd_lat(String end_lat) {
		this.end_lat = end_lat;
	}
	public void setEnd_long(String end_long) {
		this.end_long = end_long;
	}
}

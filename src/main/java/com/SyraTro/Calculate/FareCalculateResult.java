/*
 * Prices one trip for three taxi classes, named red, green and blue, from a route distance in
 * metres and the flags of a TunnelResultObject. The constructor converts metres to kilometres and
 * adds the metered fare from fareCalculate to the fixed tolls summed by tunnelFare. A fourth value
 * puts extra charges on top of the red fare for the three cross-harbour flags.
 */
package com.SyraTro.Calculate;

public class FareCalculateResult {
	
	public static final double staticHKSonFare = 5.0;
	public static final double staticLionMountainFare = 8.0;
	public static final double staticShingMunFare = 5.0;
	public static final double staticTKOFare = 3.0;
	public static final double staticSTLTSDWFare = 8.0;	
	public static final double staticRedCrossHarbourFare = 10.0;
	public static final double staticEastCrossHarbourFare = 25.0;
	public static final double staticWestCrossHarbourFare = 55.0;
	public static final double staticDLSFare = 20.0;
	public static final double staticTaiLamFare = 40.0;
	public static final double staticTsingYuFare = 30.0;
	
	/**
	 * Extra charges added only to redTaxiWithBackwardTunnel, one for each cross-harbour flag that
	 * is set.
	 */
	public static final double staticBackwardRedCrossHarbourFare = 10.0;
	public static final double staticBackwardWestCrossHarbourFare = 15.0;
	public static final double staticBackwardEastCrossHarbourFare = 15.0;
	private final double redBasic = 22; //起步价
	private final double redOffset = 78; //车费超过此数后改变收费
	private final double redRate=1.6; //每0.2公里加价
	
	private final double greenBasic = 18.5; //起步价
	private final double greenOffset = 60.5; //车费超过此数后改变收费
	private final double greenRate = 1.4; //每0.2公里加价
	
	private final double blueBasic = 17; //起步价
	private final double blueOffset = 143; //车费超过此数后改变收费
	private final double blueRate = 1.4; //每0.2公里加价
	private final double blueRateAfterOffset = 1.2; //超过后每0.2公里加价
	
	private double redTaxi;
	private double greenTaxi;
	private double blueTaxi;
	private double redTaxiWithBackwardTunnel;
	
	/**
	 * Both arguments are dereferenced, so neither may be null. A distance that fails to parse
	 * becomes 1 metre, or 0.001 km, which yields just the starting fare of each class.
	 */
	public FareCalculateResult(GoogleResultObject googleResultObject,TunnelResultObject tunnelResultObject){
		Double distance;
		try{ 
			distance = Double.parseDouble(googleResultObject.getDistance());
		}catch (Exception e) {
			distance = 1.0;
		}
		distance = distance/1000;
		redTaxi = fareCalculate(0, distance) + tunnelFare(tunnelResultObject);
		greenTaxi = fareCalculate(1, distance) + tunnelFare(tunnelResultObject);
		blueTaxi = fareCalculate(2, distance) + tunnelFare(tunnelResultObject);
		redTaxiWithBackwardTunnel = redTaxi;
		if(tunnelResultObject.isHkcross()){
			redTaxiWithBackwardTunnel+=staticBackwardRedCrossHarbourFare;
		}
		if(tunnelResultObject.isWestcross()){
			redTaxiWithBackwardTunnel+=staticBackwardWestCrossHarbourFare;
		}
		if(tunnelResultObject.isEastcross()){
			redTaxiWithBackwardTunnel+=staticBackwardEastCrossHarbourFare;
		}
	}
	
	public double getRedTaxi() {
		return redTaxi;
	}

	public double getGreenTaxi() {
		return greenTaxi;
	}

	public double getBlueTaxi() {
		return blueTaxi;
	}

	public double getRedTaxiWithBackwardTunnel() {
		return redTaxiWithBackwardTunnel;
	}
	
	/**
	 * Type 0 is red, 1 is green and 2 is blue; any other type returns 0. Under 2 km only the
	 * starting fare is charged. From 2 km on, each started 0.2 km step costs the class rate. For
	 * red at 2.5 km: ceil(0.5/0.2) = 3 steps, 3 * 1.6 = 4.8, plus 22 gives about 26.8.
	 */
	double fareCalculate(int type,double distance){
		double fare = 0;
		if(distance>=2){
		if(type==0){
			fare = Math.ceil((distance-2)/0.2)*redRate;
			// Once the metered part exceeds offset minus basic (56 for red, first reached beyond 9
			// km), the fare keeps that amount and adds the count of further 0.2 km steps past that
			// distance. Only the blue branch multiplies those steps by blueRateAfterOffset.
			if(fare>(redOffset-redBasic)){
				fare = (redOffset-redBasic)+Math.ceil((distance-2-(redOffset-redBasic)/redRate*0.2)/0.2);
			}
		}else if(type==1){
			fare = Math.ceil((distance-2)/0.2)*greenRate;
			if(fare>(greenOffset-greenBasic)){
				fare = (greenOffset-greenBasic)+Math.ceil((distance-2-(greenOffset-greenBasic)/greenRate*0.2)/0.2);
			}
		}else if(type==2){
			fare = Math.ceil((distance-2)/0.2)*blueRate;
			if(fare>(blueOffset-blueBasic)){
				fare = (blueOffset-blueBasic)+Math.ceil((distance-2-(blueOffset-blueBasic)/blueRate*0.2)/0.2)*blueRateAfterOffset;
			}
		}
		}
		if(type==0){
			fare = fare+redBasic;
		}else if(type==1){
			fare = fare+greenBasic;
		}else if(type==2){
			fare = fare+blueBasic;
		}
		return fare;
	}
	
	/**
	 * Adds one fixed toll for each flag set, so a route flagged for both hkcross and lion adds 10
	 * + 8 = 18. A route with no flags adds 0.
	 */
	double tunnelFare(TunnelResultObject tunnelResultObject){
		double result = 0;
		if(tunnelResultObject.isNotPassViaTunnel()){
			
		}else{
		if(tunnelResultObject.isHkson()){
			result += staticHKSonFare;
		}
		if(tunnelResultObject.isLion()){
			result += staticLionMountainFare;
		}
		if(tunnelResultObject.isSm()){
			result += staticShingMunFare;
		}
		if(tunnelResultObject.isTko()){
			result += staticTKOFare;
		}
		if(tunnelResultObject.isTsnstl()){
			result += staticSTLTSDWFare;
		}
		if(tunnelResultObject.isHkcross()){
			result += staticRedCrossHarbourFare;
		}
		if(tunnelResultObject.isEastcross()){
			result += staticEastCrossHarbourFare;
		}
		if(tunnelResultObject.isWestcross()){
			result += staticWestCrossHarbourFare;
		}
		if(tunnelResultObject.isDls()){
			result += staticDLSFare;
		}
		if(tunnelResultObject.isTl()){
			result += staticTaiLamFare;
		}
		if(tunnelResultObject.isTy()){
			result += staticTsingYuFare;
		}
		}
		return result;
		
	}
}

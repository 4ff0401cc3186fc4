/*
 * Bean for a bus route, extending BaseModel, that holds the route id, name, school and supplier
 * ids, a type, a favorite flag and the list of its route points, with a toString that prints every
 * field.
 */
package com.welrozo.android.model.tranix;

import com.welrozo.android.model.BaseModel;

import java.util.ArrayList;

public class BusRoute extends BaseModel {
	private int busRouteId;
	private String routeName = "";
	private int schoolId;
	private int supplierId;
	private String busRouteType;
	/**
	 * Because the accessors are isFavorite() and setFavorite(), JavaBeans naming gives this
	 * property the name favorite, not isFavorite.
	 */
	private boolean isFavorite;
	private ArrayList<RoutePoints> routePointsDetail;

	/**
	 * Sets busRouteId to 0, which an int field already holds by default; busRouteType and
	 * routePointsDetail stay null until set.
	 */
	public BusRoute() {
		busRouteId = 0;
	}

	public int getBusRouteId() {
		return busRouteId;
	}

	public void setBusRouteId(int busRouteId) {
		this.busRouteId = busRouteId;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public ArrayList<RoutePoints> getRoutePointsDetail() {
		return routePointsDetail;
	}

	public void setRoutePointsDetail(ArrayList<RoutePoints> routePointsDetail) {
		this.routePointsDetail = routePointsDetail;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public int getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}

	public String getBusRouteType() {
		return busRouteType;
	}

	public void setBusRouteType(String busRouteType) {
		this.busRouteType = busRouteType;
	}

	/**
	 * A null busRouteType or routePointsDetail prints as null; the list part uses ArrayList's own
	 * toString, which calls toString on each RoutePoints.
	 */
	@Override
	public String toString() {
		return "BusRoute{busRouteId=" + busRouteId + ", routeName='"
				+ routeName + "', schoolId=" + schoolId + ", supplierId="
				+ supplierId + ", busRouteType='" + busRouteType
				+ "', isFavorite=" + isFavorite + ", routePointsDetail="
				+ routePointsDetail + "}";
	}

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.welrozo.android.Facade;

public class StaffInfoFacade {

}

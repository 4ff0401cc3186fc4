/*
 * Passes meal plan and menu requests from callers to MealService and returns the service's result
 * unchanged. Every public method follows one sequence: build a ConnectionManager from the stored
 * Context, open a database with it, wrap that database in a new MealService, and make one
 * delegated call. All methods share the connectionManager and database fields, and each call
 * overwrites them, so they hold only the handles from the latest call. Any exception in that
 * sequence is caught and logged, so callers get null from lookups and false from writes instead of
 * an exception.
 */
package com.welrozo.android.fascade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMenuModel;
import com.welrozo.android.service.MealService;
import com.welrozo.android.util.ConnectionManager;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade class for managing meal plans and menus
 * 
 */

public class ManageMealFacade {
	private static final String TAG = "ManageMealFacade";
	/**
	 * Each public method reassigns this at its start; no method reads a value left by an earlier
	 * call.
	 */
	ConnectionManager connectionManager = null;
	SQLiteDatabase database = null;
	Context context = null;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public ManageMealFacade(Context context) {
		// Only the Context is kept here; a ConnectionManager is built from it on each method call,
		// not in the constructor.
		this.context = context;
	}

	/**
	 * this method will get the meals associated to a student for a day
	 * 
	 * @param studentId
	 * @param day
	 * @return Arraylist of MealPlan Model
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndDay(int studentId, int day)
			throws BusinessException {
		try {
			// This stays null unless the service call returns, so a failure in the
			// ConnectionManager constructor, in openConnection or in the query all give the caller
			// null.
			ArrayList<MealPlan> meals = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				meals = mealService.getAllMealPlanByStudentIdAndDay(studentId,
						day);
			} catch (Exception e) {
				// Catching Exception here covers failures from opening the database as well as
				// from the query; after logging, execution falls through and returns the initial
				// value.
				Log.e("Error", "Error occurred", e);
			}

			return meals;
		} finally {

		}
	}
	
	/**
	 * Returns the boolean from MealService.insertOrUpdateMealPlan, or false if any step throws, so
	 * false alone does not tell a caller whether the service ran and reported failure or never
	 * ran.
	 */
	public boolean insertOrUpdateMealPlan(ArrayList<CompositeMealPlanModel> meals) {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				response = mealService.insertOrUpdateMealPlan(meals);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}
	
	/**
	 * Uses the same open-then-delegate sequence as insertOrUpdateMealPlan, for a List of menus,
	 * and returns false when any step throws.
	 */
	public boolean insertOrUpdateMenus(List<CompositeMenuModel> menus) {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				response = mealService.insertOrUpdateMenus(menus);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}
	
	/**
	 * this method will get the menu
	 * 
	 * @param mealKey
	 * @return List of Meal Menu Model
	 */
	public List<MealMenu> getMenu(String mealKey)
			throws DbException {
		try {
			List<MealMenu> menu = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				// The mealKey is forwarded as given; for example, if openConnection throws, this
				// method returns null rather than an empty list, so callers must check for null
				// before iterating.
				menu = mealService.getMenu(mealKey);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return menu;
		} finally {

		}
	}

	/**
	 * The whole list goes to MealService in one call rather than one call per element; returns
	 * false if that call or opening the database throws.
	 */
	public boolean updateServerMealDetailsByMealIdAndStudentId(
			List<CompositeMealPlanModel> mealPlans) {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				response = mealService
						.updateServerMealDetailsByMealIdAndStudentId(mealPlans);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}

	/**
	 * Uses the same sequence as updateServerMealDetailsByMealIdAndStudentId, delegating the list
	 * to MealService.deleteMealFromServerDetails.
	 */
	public boolean deleteMealFromServerDetails(
			List<CompositeMealPlanModel> mealPlans) {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				response = mealService.deleteMealFromServerDetails(mealPlans);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}

	/**
	 * this method will get all meal plans
	 * 
	 * @return Arraylist of CompositeMealPlanModel
	 */
	public ArrayList<CompositeMealPlanModel> getAllMealPlan()
			throws BusinessException {
		try {
			ArrayList<CompositeMealPlanModel> meals = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				// Returns whatever MealService produces; this method adds a null only when it
				// catches an exception.
				meals = mealService.getAllMealPlan();
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return meals;
		} finally {

		}
	}

	/**
	 * method for getting the meal plans associated to a student
	 * 
	 * @param memberId
	 * @return Arraylist of CompositeMealPlanModel
	 */
	public ArrayList<CompositeMealPlanModel> getAllMealPlanByStudentId(
			int memberId) throws BusinessException {
		try {
			ArrayList<CompositeMealPlanModel> meals = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				// The memberId parameter is passed on as the student id argument of the service
				// call.
				meals = mealService.getAllMealPlanByStudentId(memberId);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return meals;
		} finally {

		}
	}

	/**
	 * method for getting mealplan for studentId & mealId
	 * 
	 * @param studentId
	 * @param mealId
	 * @return MealPlan Model
	 */
	public MealPlan getAllMealPlanByStudentIdAndMealId(int studentId, int mealId)
			throws DbException {
		try {
			MealPlan mealPlan = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				// Returns the single MealPlan from the service, or null after a logged exception.
				mealPlan = mealService.getAllMealPlanByStudentIdAndMealId(
						studentId, mealId);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return mealPlan;
		} finally {

		}
	}

	/**
	 * method for getting mealplan for studentId, mealId & day
	 * 
	 * @param mealplan
	 * @return Arraylist of MealPlan Model
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndMealIdAndDay(
			MealPlan mealplan) throws DbException {
		try {
			ArrayList<MealPlan> mealPlanList = null;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				// The whole MealPlan is passed as the filter; MealService decides which of its
				// fields are used.
				mealPlanList = mealService
						.getAllMealPlanByStudentIdAndMealIdAndDay(mealplan);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return mealPlanList;
		} finally {

		}
	}

	/**
	 * Takes a student id instead of a list and returns the service result, or false on any
	 * exception.
	 */
	public boolean deleteMealFromServerDetailsByStudentId(int studentId) {
		try {
			boolean response = false;

			try {
				connectionManager = new ConnectionManager(context);
				database = connectionManager.openConnection();
				MealService mealService = new MealService(database);
				response = mealService
						.deleteMealFromServerDetailsByStudentId(studentId);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
			}

			return response;
		} finally {

		}
	}
	

}

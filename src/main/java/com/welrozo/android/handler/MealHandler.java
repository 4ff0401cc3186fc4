/*
 * Reads and writes meal plan rows and meal menu rows in a local SQLite database through one
 * SQLiteDatabase handle the caller passes in and owns; no method here opens or closes it. Writers
 * map server composite models field by field into ContentValues, then either insert with
 * replace-on-conflict or update by meal ID; the two deleters remove rows by meal ID or by student
 * ID. Readers query the plan table and map each cursor row into a model. MealPlan readers also
 * turn the row's comma-separated MENU_IDS text into MealMenu objects through getMenu, which
 * queries the menu table once per ID. Every method except the two deleters logs any failure and
 * rethrows it as a DbException that carries only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMenuModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the database handle. The nested classes only hold column-name constants,
 * so callers and the methods below share one spelling of each column.
 */
public class MealHandler {
	/**
	 * Column names of the plan table. Extending Master makes the audit columns reachable as
	 * MealPlanTable.CREATED_BY and so on, which the plan writers rely on.
	 */
	public final class MealPlanTable extends Master {
		public static final String TABLE_NAME = "ex_meal_plan";
		public static final String MEAL_ID = "MEAL_ID";
		public static final String STUDENT_ID = "STUDENT_ID";
		public static final String MEAL_TYPE = "MEAL_TYPE";
		public static final String MENU_IDS = "MENU_IDS";
		public static final String DAY = "DAY";
		public static final String START_TIME = "START_TIME";
		public static final String END_TIME = "END_TIME";
		public static final String MEAL_TYPE_ORDER = "MEAL_TYPE_ORDER";

	}

	/**
	 * Audit column names that both tables share through inheritance.
	 */
	public class Master {
		public static final String CREATED_BY = "CREATED_BY";
		public static final String CREATED_DATE = "CREATED_DATE";
		public static final String UPDATED_BY = "UPDATED_BY";
		public static final String UPDATED_DATE = "UPDATED_DATE";

	}

	/**
	 * Column names of the menu table, plus the audit columns inherited from Master.
	 */
	public final class MenuTable extends Master {
		public static final String TABLE_NAME = "ex_meal_menu";
		public static final String MENU_ID = "MENU_ID";
		public static final String ABSOLUTE_FLAG = "ABSOLUTE_FLAG";
		public static final String MENU_NAME = "MENU_NAME";
		public static final String CALORIES = "CALORIES";
		public static final String RECIPE = "RECIPE";
		public static final String IMAGE_URL = "IMAGE_URL";
		public static final String DESCRIPTION = "DESCRIPTION";

	}

	private static final String TAG = "MealHandler";

	/**
	 * Assigned once by the constructor and used directly by every method without a null check.
	 * With a null handle, the wrapped methods throw DbException, while the two deleters throw the
	 * NullPointerException unwrapped.
	 */
	SQLiteDatabase database = null;

	public MealHandler(SQLiteDatabase db) {
		this.database = db;

	}

	/**
	 * Returns every plan of one student on one day, each with its menus resolved. A student or day
	 * with no rows gives an empty list.
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndDay(int studentId,
			int day) throws DbException {
		ArrayList<MealPlan> mealList = new ArrayList<MealPlan>();
		Cursor cursor = null;
		try {
			String query = "";
			query = "STUDENT_ID=? AND DAY=?";

			// The int arguments become string bind arguments. Rows are sorted ascending by
			// MEAL_TYPE_ORDER, and rows with equal order fall back to the text order of MEAL_TYPE.
			cursor = database.query(MealPlanTable.TABLE_NAME, null, query,
					new String[] { studentId + "", day + "" }, null, null,
					MealPlanTable.MEAL_TYPE_ORDER + ","
							+ MealPlanTable.MEAL_TYPE);
			// On an empty cursor, moveToFirst fails and isAfterLast is already true, so the body
			// never runs and the list stays empty.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				MealPlan meal = new MealPlan();
				meal.setMealId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_ID)));
				meal.setStudentId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.STUDENT_ID)));
				meal.setDay(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.DAY)));
				meal.setMealType(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				meal.setMenuIds(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MENU_IDS)));
				meal.setStartTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.START_TIME)));
				meal.setEndTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.END_TIME)));
				meal.setMealTypeOrder(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE_ORDER)));
				// getMenu opens its own cursor while this one is still open. If it throws a
				// DbException, the catch below logs the error a second time and wraps the same
				// message in a new DbException. A null or unparsable MENU_IDS value therefore
				// fails the whole read.
				meal.setMenu(getMenu(meal.getMenuIds()));
				mealList.add(meal);

			} // end for loop
			return mealList;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Turns a MENU_IDS string into menu objects, in the order of the IDs. For example, "3,7" is
	 * split into "3" and "7", each ID is queried on its own, and 3's rows come before 7's. A
	 * repeated ID such as "3,3" yields two separate objects. Text such as "3, 7" or "3,,7" makes
	 * parseInt throw, and that surfaces as a DbException. A null argument fails at contains and is
	 * also rethrown as a DbException.
	 */
	public List<MealMenu> getMenu(String menuids) throws DbException {
		MealMenu menu = null;
		List<MealMenu> menuList = new ArrayList<MealMenu>();
		Cursor cursor = null;
		try {

			// Only the comma test picks the branch, and both branches map the same columns. A
			// single ID such as "5" goes to the else branch.
			if (menuids.contains(",")) {
				// String.split drops trailing empty pieces, so "3,7," still gives only "3" and
				// "7".
				String[] menusIdArr = menuids.split(",");
				for (int i = 0; i < menusIdArr.length; i++) {
					// The ID is parsed and then turned back into text, so "007" is looked up as
					// "7".
					int menuId = Integer.parseInt(menusIdArr[i]);
					String query = "MENU_ID=?";
					// Closes the previous ID's cursor before the variable is reused. The finally
					// block closes only the last one.
					if (cursor != null)
						cursor.close();
					cursor = database.query(MenuTable.TABLE_NAME, null, query,
							new String[] { menuId + "" }, null, null, null);
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						menu = new MealMenu();
						menu.setMenuId(cursor.getInt(cursor
								.getColumnIndex(MenuTable.MENU_ID)));
						menu.setMealMenuName(cursor.getString(cursor
								.getColumnIndex(MenuTable.MENU_NAME)));
						menu.setCalories(cursor.getString(cursor
								.getColumnIndex(MenuTable.CALORIES)));
						menu.setRecipe(cursor.getString(cursor
								.getColumnIndex(MenuTable.RECIPE)));
						menu.setMenuPicUrl(cursor.getString(cursor
								.getColumnIndex(MenuTable.IMAGE_URL)));
						menu.setDescription(cursor.getString(cursor
								.getColumnIndex(MenuTable.DESCRIPTION)));
						menu.setAbsoluteFlag(cursor.getString(cursor
								.getColumnIndex(MenuTable.ABSOLUTE_FLAG)));
						// As on the single-ID path, every matching row is added, so an ID with no
						// rows adds nothing.
						menuList.add(menu);
					} // end for loop
				}

			} else {
				String query = "MENU_ID=?";
				int menuId = Integer.parseInt(menuids);
				cursor = database.query(MenuTable.TABLE_NAME, null, query,
						new String[] { menuId + "" }, null, null, null);
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					menu = new MealMenu();
					menu.setMenuId(cursor.getInt(cursor
							.getColumnIndex(MenuTable.MENU_ID)));
					menu.setMealMenuName(cursor.getString(cursor
							.getColumnIndex(MenuTable.MENU_NAME)));
					menu.setCalories(cursor.getString(cursor
							.getColumnIndex(MenuTable.CALORIES)));
					menu.setRecipe(cursor.getString(cursor
							.getColumnIndex(MenuTable.RECIPE)));
					menu.setMenuPicUrl(cursor.getString(cursor
							.getColumnIndex(MenuTable.IMAGE_URL)));
					menu.setDescription(cursor.getString(cursor
							.getColumnIndex(MenuTable.DESCRIPTION)));
					menu.setAbsoluteFlag(cursor.getString(cursor
							.getColumnIndex(MenuTable.ABSOLUTE_FLAG)));
					// This adds every matching row, so an ID with no rows adds nothing and the
					// list stays empty.
					menuList.add(menu);
				} // end for loop

			}
			return menuList;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Inserts or replaces the server composite meal plan models.
	 */

	public boolean insertOrUpdateMealPlan(
			ArrayList<CompositeMealPlanModel> meal) throws DbException {
		// The loop stops at the first row whose insert fails and returns false. No transaction is
		// used here, so rows written before that one stay written. An empty list returns true, and
		// a null list fails in the loop and is rethrown as a DbException.
		try {

			for (CompositeMealPlanModel compositeMealDetails : meal) {
				ContentValues values = new ContentValues();
				values.put(MealPlanTable.MEAL_ID,
						compositeMealDetails.getMealPlanId());
				values.put(MealPlanTable.STUDENT_ID,
						compositeMealDetails.getStudentId());
				values.put(MealPlanTable.MEAL_TYPE,
						CommonUtilities.checkNull(compositeMealDetails
								.getMealTypeName()));
				values.put(MealPlanTable.MENU_IDS,
						CommonUtilities.checkNull(compositeMealDetails
								.getMenuIds()));
				values.put(MealPlanTable.DAY, compositeMealDetails.getDayId());
				values.put(MealPlanTable.START_TIME,
						CommonUtilities.checkNull(compositeMealDetails
								.getStartTime()));
				values.put(MealPlanTable.END_TIME,
						CommonUtilities.checkNull(compositeMealDetails
								.getEndTime()));
				values.put(MealPlanTable.MEAL_TYPE,
						CommonUtilities.checkNull(compositeMealDetails
								.getMealTypeName()));
				values.put(MealPlanTable.MEAL_TYPE_ORDER,
						compositeMealDetails.getMealTypeOrder());

				values.put(MealPlanTable.CREATED_BY,
						compositeMealDetails.getCreatedBy());
				values.put(MealPlanTable.CREATED_DATE,
						CommonUtilities.checkNull(compositeMealDetails
								.getCreatedDate()));
				values.put(MealPlanTable.UPDATED_BY,
						compositeMealDetails.getUpdatedBy());
				values.put(MealPlanTable.UPDATED_DATE,
						CommonUtilities.checkNull(compositeMealDetails
								.getUpdatedDate()));

				// insertWithOnConflict returns -1 when the insert fails. With CONFLICT_REPLACE, a
				// row that breaks a table constraint is deleted and the new row takes its place.
				if ((database.insertWithOnConflict(MealPlanTable.TABLE_NAME,
						null, values, SQLiteDatabase.CONFLICT_REPLACE)) == -1)
					return false;

			}
			return true;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		}
	}

	/**
	 * A null list returns false without touching the database. Otherwise it follows the plan
	 * writer: it stops with false at the first failed insert, and earlier rows stay written.
	 */
	public boolean insertOrUpdateMenus(List<CompositeMenuModel> Menu)
			throws DbException {
		if (Menu == null)
			return false;
		try {
			for (CompositeMenuModel menu : Menu) {
				ContentValues cv = new ContentValues();
				cv.put(MealHandler.MenuTable.MENU_ID, menu.getMenuId());
				cv.put(MealHandler.MenuTable.MENU_NAME,
						CommonUtilities.checkNull(menu.getMenuName()));
				cv.put(MealHandler.MenuTable.CALORIES,
						CommonUtilities.checkNull(menu.getCalories()));
				cv.put(MealHandler.MenuTable.RECIPE,
						CommonUtilities.checkNull(menu.getRecipes()));
				cv.put(MealHandler.MenuTable.DESCRIPTION,
						CommonUtilities.checkNull(menu.getDescription()));
				cv.put(MealHandler.MenuTable.IMAGE_URL, CommonUtilities
						.checkNull(menu.getImage_relative_path()));

				cv.put(MealHandler.MenuTable.CREATED_BY, menu.getCreatedBy());
				cv.put(MealHandler.MenuTable.CREATED_DATE,
						CommonUtilities.checkNull(menu.getCreatedDate()));
				cv.put(MealHandler.MenuTable.UPDATED_BY, menu.getUpdatedBy());
				cv.put(MealHandler.MenuTable.UPDATED_DATE,
						CommonUtilities.checkNull(menu.getUpdatedDate()));
				// ABSOLUTE_FLAG is stored as given, without going through checkNull like the text
				// fields above.
				cv.put(MealHandler.MenuTable.ABSOLUTE_FLAG, menu.getAbsoluteFlag());
				long bol = (database.insertWithOnConflict(
						MealHandler.MenuTable.TABLE_NAME, null, cv,
						SQLiteDatabase.CONFLICT_REPLACE));
				if (bol == -1)
					return false;
			}

			return true;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());

		}

	}

	/**
	 * Updates one plan, chosen by MEAL_ID alone. STUDENT_ID is neither matched nor written. It
	 * returns true when at least one row changed, so a meal ID not yet stored gives false and no
	 * insert.
	 */
	public boolean updateServerMealDetailsByMealIdAndStudentId(
			CompositeMealPlanModel compositeMealDetails) throws Exception {
		long rowEffected = 0;
		try {

			ContentValues values = new ContentValues();

			values.put(MealPlanTable.MEAL_TYPE,
					CommonUtilities.checkNull(compositeMealDetails
							.getMealTypeName()));
			values.put(MealPlanTable.MENU_IDS,
					CommonUtilities.checkNull(compositeMealDetails.getMenuIds()));
			values.put(MealPlanTable.DAY, compositeMealDetails.getDayId());
			values.put(MealPlanTable.START_TIME,
					CommonUtilities.checkNull(compositeMealDetails
							.getStartTime()));
			values.put(MealPlanTable.END_TIME,
					CommonUtilities.checkNull(compositeMealDetails.getEndTime()));
			values.put(MealPlanTable.MEAL_TYPE,
					CommonUtilities.checkNull(compositeMealDetails
							.getMealTypeName()));
			values.put(MealPlanTable.MEAL_TYPE_ORDER,
					compositeMealDetails.getMealTypeOrder());

			values.put(MealPlanTable.CREATED_BY,
					compositeMealDetails.getCreatedBy());
			values.put(MealPlanTable.CREATED_DATE,
					CommonUtilities.checkNull(compositeMealDetails
							.getCreatedDate()));
			values.put(MealPlanTable.UPDATED_BY,
					compositeMealDetails.getUpdatedBy());
			values.put(MealPlanTable.UPDATED_DATE,
					CommonUtilities.checkNull(compositeMealDetails
							.getUpdatedDate()));

			// The meal ID is joined into the where clause instead of being bound. For ID 12 the
			// clause reads "MEAL_ID=12".
			rowEffected = database.update(MealPlanTable.TABLE_NAME, values,
					MealPlanTable.MEAL_ID + "="
							+ compositeMealDetails.getMealPlanId(), null);
			return rowEffected > 0;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		}
	}

	/**
	 * Returns true when at least one row with this meal ID was removed. There is no try block, so
	 * SQLite errors reach the caller unwrapped.
	 */
	public boolean deleteMealFromServerDetails(int MealId) {
		String where = MealPlanTable.MEAL_ID + "=?";
		return database.delete(MealPlanTable.TABLE_NAME, where, new String[] {
				"" + MealId }) > 0;
	}

	/**
	 * Removes every plan row of the student and returns true when at least one was removed. Errors
	 * are not wrapped here either.
	 */
	public boolean deleteMealFromServerDetailsByStudentId(int studentId) {
		String where = MealPlanTable.STUDENT_ID + "=?";
		return database.delete(MealPlanTable.TABLE_NAME, where, new String[] {
				"" + studentId }) > 0;
	}

	/**
	 * Returns every plan row as a CompositeMealPlanModel, in no set order. MENU_IDS is copied as
	 * text only.
	 */
	public ArrayList<CompositeMealPlanModel> getAllMealPlan() throws DbException {
		CompositeMealPlanModel meal = null;
		ArrayList<CompositeMealPlanModel> mealList = new ArrayList<CompositeMealPlanModel>();
		Cursor cursor = null;
		try {

			cursor = database.query(MealPlanTable.TABLE_NAME, null, null, null,
					null, null, null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				meal = new CompositeMealPlanModel();
				meal.setMealPlanId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_ID)));
				meal.setStudentId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.STUDENT_ID)));
				meal.setDayId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.DAY)));
				meal.setMealTypeName(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				meal.setMealTypeOrder(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE_ORDER)));
				meal.setMenuIds(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MENU_IDS)));

				meal.setStartTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.START_TIME)));
				meal.setEndTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.END_TIME)));
				meal.setMealTypeName(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				// The menu lookup still runs for each row, so a MENU_IDS value that getMenu cannot
				// parse makes the whole read throw DbException.
				getMenu(meal.getMenuIds());

				mealList.add(meal);
			}
			return mealList;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Works like getAllMealPlan, but only for one student's rows. The same getMenu call runs for
	 * each row and can fail the read in the same way.
	 */
	public ArrayList<CompositeMealPlanModel> getAllMealPlanByStudentId(
			int studentId) throws DbException {
		CompositeMealPlanModel meal = null;
		ArrayList<CompositeMealPlanModel> mealList = new ArrayList<CompositeMealPlanModel>();
		Cursor cursor = null;
		try {

			String query = MealPlanTable.STUDENT_ID + " =? ";
			cursor = database.query(MealPlanTable.TABLE_NAME, null, query,
					new String[] { studentId + "" }, null, null, null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				meal = new CompositeMealPlanModel();
				meal.setMealPlanId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_ID)));
				meal.setStudentId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.STUDENT_ID)));
				meal.setDayId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.DAY)));
				meal.setMealTypeName(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				meal.setMealTypeOrder(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE_ORDER)));
				meal.setMenuIds(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MENU_IDS)));
				meal.setStartTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.START_TIME)));
				meal.setEndTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.END_TIME)));
				meal.setMealTypeName(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				getMenu(meal.getMenuIds());

				mealList.add(meal);
			}
			return mealList;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Filters by student, day and meal type, all taken from the given object. The local variable
	 * is pointed at a new MealPlan for each row, so the argument itself is never changed.
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndMealIdAndDay(
			MealPlan mealPlan) throws DbException {

		ArrayList<MealPlan> mealList = new ArrayList<MealPlan>();
		Cursor cursor = null;
		try {
			String query = "";
			MealPlan meal = mealPlan;
			query = "STUDENT_ID=? AND DAY=? AND  MEAL_TYPE=?";

			// Each value is turned into a string bind argument, so a null meal type is bound as
			// the text "null". The query has no ORDER BY, so the result order is not defined.
			cursor = database.query(MealPlanTable.TABLE_NAME, null, query,
					new String[] { meal.getStudentId() + "", meal.getDay() + "",
							meal.getMealType() + "" }, null, null, null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				meal = new MealPlan();
				meal.setMealId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_ID)));
				meal.setStudentId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.STUDENT_ID)));
				meal.setDay(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.DAY)));
				meal.setMealType(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				meal.setMealTypeOrder(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE_ORDER)));
				meal.setMenuIds(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MENU_IDS)));
				meal.setStartTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.START_TIME)));
				meal.setEndTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.END_TIME)));
				meal.setMenu(getMenu(meal.getMenuIds()));

				mealList.add(meal);
			} // end for loop
			return mealList;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Returns the plan matching both the student and the meal ID, or null when no row matches.
	 * Each row replaces the previous object, so if several rows match, only the last one is
	 * returned, with its menus resolved.
	 */
	public MealPlan getAllMealPlanByStudentIdAndMealId(int studentId,
			int mealId) throws DbException {

		MealPlan meal = null;
		Cursor cursor = null;
		try {

			String query = MealPlanTable.STUDENT_ID + "=?" + " AND "
					+ MealPlanTable.MEAL_ID + "=?";
			cursor = database.query(MealPlanTable.TABLE_NAME, null, query,
					new String[] { studentId + "", mealId + "" }, null, null,
					null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				meal = new MealPlan();
				meal.setMealId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_ID)));
				meal.setStudentId(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.STUDENT_ID)));
				meal.setDay(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.DAY)));
				meal.setMealType(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE)));
				meal.setMealTypeOrder(cursor.getInt(cursor
						.getColumnIndex(MealPlanTable.MEAL_TYPE_ORDER)));
				meal.setMenuIds(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.MENU_IDS)));
				meal.setStartTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.START_TIME)));
				meal.setEndTime(cursor.getString(cursor
						.getColumnIndex(MealPlanTable.END_TIME)));

				meal.setMenu(getMenu(meal.getMenuIds()));

			} // end for loop
			return meal;
		} catch (Exception exception) {
			Log.e(TAG, "Error occurred", exception);
			throw new DbException(exception.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

}

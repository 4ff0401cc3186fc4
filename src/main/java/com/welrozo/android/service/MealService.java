package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.MealHandler;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * MealService class used to perform business operation on MealPlan
 */
public class MealService
{
	/**
	 * Unlike the other services, most methods here let DbException reach the caller instead of
	 * catching it.
	 */
	SQLiteDatabase database = null;

	public MealService(SQLiteDatabase db)
	{
		this.database = db;
	}

	/**
	 * Used to get list of MealPlan entities based on student id and week day
	 * 
	 * @param studentId
	 *            - StudentId
	 * @param day
	 *            - Day
	 * @return List<MealPlan>- List of object
	 * @throws DbException 
	 */
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndDay(int studentId, int day) throws DbException
	{
		MealHandler handler = new MealHandler(database);
		return handler.getAllMealPlanByStudentIdAndDay(studentId, day);
	}

	/**
	 * Used to insert meal plan details based on meal plan list
	 * 
	 * @param mealPlans
	 *            - MealPlan object list
	 * @return boolean
	 * @throws DbException 
	 */
	public boolean insertOrUpdateMealPlan(ArrayList<CompositeMealPlanModel> mealPlans) throws DbException
	{
		MealHandler handler = new MealHandler(database);
		return handler.insertOrUpdateMealPlan(mealPlans);
	}

	/**
	 * Used to get list of meal menu
	 * 
	 * @param input
	 *            - Menu name
	 * @return List<MealMenu> - List of object
	 * @throws DbException 
	 */
	public List<MealMenu> getMenu(String input) throws DbException
	{
		MealHandler handler = new MealHandler(database);
		return handler.getMenu(input);
	}

	/**
	 * Used to insert list of meal menu
	 * 
	 * @param menus
	 *            - MealMenu object list
	 * @return boolean
	 * @throws DbException 
	 */
	public boolean insertOrUpdateMenus(List<CompositeMenuModel> menus) throws DbException
	{
		MealHandler handler = new MealHandler(database);
		return handler.insertOrUpdateMenus(menus);
	}

	/**
	 * Used to update server meal plan details based on meal plan list
	 * 
	 * @param mealPlans
	 *            - MealPlan object list
	 * @return boolean
	 * @throws DbException 
	 */
	public boolean updateServerMealDetailsByMealIdAndStudentId(List<CompositeMealPlanModel> mealPlans) throws DbException 
	{
		// Catches everything, although the method declares DbException. The result is that of the
		// last model only; an empty list gives false.
		MealHandler handler = new MealHandler(database);
		boolean status = false;
		try
		{
			// Models are updated one at a time in list order. An exception ends the loop with the
			// earlier updates already applied.
			for(int i = 0 ; i < mealPlans.size() ; i++)
			{
				CompositeMealPlanModel model = mealPlans.get(i);
				status = handler.updateServerMealDetailsByMealIdAndStudentId(model);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
	public boolean deleteMealFromServerDetails(List<CompositeMealPlanModel> mealPlan) 
	{
		MealHandler handler = new MealHandler(database);
		boolean status = false;
		try 
		{
			// The id sign is dropped with Math.abs, so negative server ids match stored positive
			// ids.
			for(int i=0 ; i<mealPlan.size() ; i++)
			{
				int id = Math.abs(mealPlan.get(i).getMealPlanId());
				status = handler.deleteMealFromServerDetails(id);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
	}
	public boolean deleteMealFromServerDetailsByStudentId(int studentId) 
	{
		MealHandler handler = new MealHandler(database);
		boolean status = false;
		try 
		{
			status = handler.deleteMealFromServerDetailsByStudentId(studentId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return status;
	}
	
	public ArrayList<CompositeMealPlanModel> getAllMealPlan() throws DbException 
	{
		MealHandler handler = new MealHandler(database);
		ArrayList<CompositeMealPlanModel> list = null;
			// No try block: a DbException from the handler propagates to the caller.
			list = handler.getAllMealPlan();
			return list;	
	}
	public ArrayList<CompositeMealPlanModel> getAllMealPlanByStudentId(int studentId) throws DbException 
	{
		MealHandler handler = new MealHandler(database);
		ArrayList<CompositeMealPlanModel> list = null;
		list = handler.getAllMealPlanByStudentId(studentId);
		return list;
	}

	public MealPlan getAllMealPlanByStudentIdAndMealId(int studentId, int mealId)throws DbException 
	{
		MealHandler handler = new MealHandler(database);
		return handler.getAllMealPlanByStudentIdAndMealId(studentId,mealId);
	}
	public ArrayList<MealPlan> getAllMealPlanByStudentIdAndMealIdAndDay(MealPlan mealPlanmodel)throws DbException
	{
		MealHandler handler = new MealHandler(database);
		return handler.getAllMealPlanByStudentIdAndMealIdAndDay(mealPlanmodel);
	}
}

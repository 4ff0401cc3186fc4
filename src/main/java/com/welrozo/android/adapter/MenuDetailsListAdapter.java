/*
 * Shows menu details for a list of meal plans, one row per plan. Each row looks up the menus for
 * the plan's menu ids and shows the first menu's name, its calories followed by its description,
 * and its recipe. The row's image is read from external storage as "<menuId>.png" through Picasso,
 * with a breakfast drawable as the fallback. Rows alternate between two shades of gray. Any
 * failure in the lookup or display shows the fallback image.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuDetailsListAdapter extends BaseAdapter {

	ArrayList<MealPlan> plans ;
	private LayoutInflater inflater;
	Activity activity = null;
	CentralDelegate centralDelegate = null;
	Resources res = null;
	String fileName = "";
	String url = "";
	/**
	 * Same activity as above, used here to resolve the calories label.
	 */
	Context appContext = null;
	
	public MenuDetailsListAdapter(Activity activity, ArrayList<MealPlan> plans) {
		super();
		this.activity = activity;
		this.plans = plans;
		centralDelegate = new CentralDelegate(activity);
		res = activity.getResources();
		appContext = activity;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		List<MealMenu> menus = null;
		// Recycled rows are reused, but their child views are looked up again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_show_menu_details, null);
		}

		// Assign alternatives background color
		if (position % 2 == 1) {
			// Odd positions get the lighter gray and even ones the darker, e.g. position 0 gets
			// 211 and position 1 gets 225. Both branches set a color, so a recycled row never
			// keeps the other shade.
			convertView.setBackgroundColor(Color.rgb(225, 225, 225));
		}
		else {
			convertView.setBackgroundColor(Color.rgb(211, 211, 211));
		}
		
		MealPlan plan = plans.get(position);
		TextView menuName = (TextView) convertView.findViewById(R.id.menuTextview);
		TextView calorie  = (TextView) convertView.findViewById(R.id.calarieDetailTxt);
		TextView recipes = (TextView) convertView.findViewById(R.id.recipesText);
		final ImageView menuImage = (ImageView) convertView.findViewById(R.id.menuImage);

		try{
			try {
				// On DbException the trace is printed and menus stays null, so the next get(0)
				// throws and the outer catch shows the fallback image.
				menus = centralDelegate.getMenu(plan.getMenuIds());
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Only the first menu of the plan is displayed; an empty list also lands in the outer
			// catch.
			String picFileName = menus.get(0).getMenuId() +".png";
			File imageFolder = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
			File menuImageUrl = new File(imageFolder, picFileName);
			Picasso.get().load(menuImageUrl).resize(500, 200).onlyScaleDown().error(R.drawable.breakfast).into(menuImage);
			menuName.setText(menus.get(0).getMealMenuName());
			// The calories line is followed by a blank line and then the description in the same
			// text view.
			calorie.setText(appContext.getString(R.string.calories)+": " +menus.get(0).getCalories() + "\n\n" + menus.get(0).getDescription());
			recipes.setText(menus.get(0).getRecipe());
		}catch (Exception e){
		    // Only the image is replaced here; the three text views keep whatever they already
		    // held.
		    Picasso.get().load(R.drawable.breakfast).resize(500, 200).onlyScaleDown().into(menuImage);
		}
		return convertView;
	}
}

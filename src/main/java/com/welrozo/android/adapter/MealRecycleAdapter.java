/*
 * Shows the meal plans of one day as cards in a RecyclerView. Binding an item asks CentralDelegate
 * for every plan that matches its meal id, day, meal type and student id. The first menu name of
 * each plan is joined into a comma list, and one menu id is kept to pick a picture file from
 * external storage, which Picasso loads. A breakfast drawable is shown if that file can't be
 * loaded. Tapping the picture opens ShowMenuDetailsActivity for that meal. Any exception during
 * binding shows the breakfast drawable and is logged.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.activity.ShowMenuDetailsActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MealRecycleAdapter extends RecyclerView.Adapter<MealRecycleAdapter.MealViewHolder>{
    Context context = null;
    private final List<MealPlan> mealPlans;
    /**
     * The day passed in is sent unchanged as the "DAY" extra when a card's picture is tapped.
     */
    int mdayId = 0;

    public MealRecycleAdapter(Context context, List<MealPlan> mealList, int dayId){
        mealPlans = mealList;
        this.context = context;
        this.mdayId = dayId;
    }

    public static class MealViewHolder extends RecyclerView.ViewHolder {

        CardView cv;
        ImageView mealPhoto;
        TextView mealTypeTxtView;
        TextView menuTxtView;
        TextView mealStartTimeTxtView;
        TextView mealEndTimeTxtView;

        MealViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.card_view);
            mealPhoto = (ImageView)itemView.findViewById(R.id.meal_pic);
            mealTypeTxtView = (TextView)itemView.findViewById(R.id.subjectNameTextView);
            menuTxtView = (TextView)itemView.findViewById(R.id.classNameTxtView);
            mealStartTimeTxtView = (TextView)itemView.findViewById(R.id.periodStartTimeTxtView);
            mealEndTimeTxtView = (TextView)itemView.findViewById(R.id.periodEndTimeTxtView);
        }
    }



    @Override
    public MealRecycleAdapter.MealViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.meal_cards, viewGroup, false);
        // Replaces the inflated params so every card fills the width and wraps its content height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new MealRecycleAdapter.MealViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MealRecycleAdapter.MealViewHolder mealViewHolder, int i) {

        try {
            final MealPlan mp = mealPlans.get(i);
            // A new delegate is built on each bind, and its lookups run synchronously inside
            // onBindViewHolder.
            CentralDelegate centralDelegate = new CentralDelegate(context);
            // The query object carries only the four keys copied from the bound item; the other
            // fields keep their defaults.
            MealPlan mealPlanData = new MealPlan();
            mealPlanData.setMealId(mp.getMealId());
            mealPlanData.setDay(mp.getDay());
            mealPlanData.setMealType(mp.getMealType());
            mealPlanData.setStudentId(mp.getStudentId());

            ArrayList<MealPlan> plans = centralDelegate.getAllMealPlanByStudentIdAndMealIdAndDay(mealPlanData);

            String mealmenuNames ="";
            int menuId = 0;
            String picFileName = "";
            // With no matching plans the card's texts, picture and listener are left as they were.
            if(plans!= null && plans.size()>0){

                if(plans!= null && plans.size()>0){
                    for (int m= 0; m < plans.size(); m++){
                        // Only the first menu returned for each plan is used. An empty result
                        // makes get(0) throw, which ends in the catch below.
                        List<MealMenu> menus = centralDelegate.getMenu(plans.get(m).getMenuIds());
                        // The last plan adds no trailing comma, so plans whose first menus are A,
                        // B and C give "A,B,C".
                        if(m == (plans.size()-1)){
                            mealmenuNames += menus.get(0).getMealMenuName();
                            // Each later menu with a non-empty picture URL overwrites menuId, so
                            // the last one wins. If none has a URL, menuId stays 0 and the file
                            // "0.png" is requested.
                            if(menus.get(0).getMenuPicUrl()!= null && !menus.get(0).getMenuPicUrl().equals("")){
                                menuId = menus.get(0).getMenuId();
                            }


                        }else{
                            mealmenuNames += menus.get(0).getMealMenuName() + ",";

                            if(menus.get(0).getMenuPicUrl()!= null && !menus.get(0).getMenuPicUrl().equals("")){
                                menuId = menus.get(0).getMenuId();
                            }


                        }
                    }
                }
                mealViewHolder.mealTypeTxtView.setText(mp.getMealType());
                mealViewHolder.menuTxtView.setText(mealmenuNames);
                mealViewHolder.mealStartTimeTxtView.setText(mp.getStartTime());
                mealViewHolder.mealEndTimeTxtView.setText(mp.getEndTime());

                // The listener captures this item's plan and the adapter's day, so it always opens
                // the details of the meal shown on this card.
                mealViewHolder.mealPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(context, ShowMenuDetailsActivity.class);
                        mIntent.putExtra("MEAL_PLAN_ID", mp.getMealId());
                        mIntent.putExtra("DAY", mdayId);
                        mIntent.putExtra("MEAL_TYPE", mp.getMealType());
                        context.startActivity(mIntent);
                    }
                });
                picFileName = menuId +".png";
                // Pictures are expected in a hidden folder under the external storage root, named
                // after the menu id.
                File imageFolder = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                File menuImageUrl = new File(imageFolder, picFileName);
                // onlyScaleDown shrinks large images to fit 500x200 but never enlarges smaller
                // ones. A missing or unreadable file falls back to the breakfast drawable.
                Picasso.get().load(menuImageUrl).resize(500, 200).onlyScaleDown().error(R.drawable.breakfast).into(mealViewHolder.mealPhoto);


            }

        }catch (Exception e){
            // Covers lookup failures and empty menu results, so the card still gets a picture.
            Picasso.get().load(R.drawable.breakfast).resize(500, 200).onlyScaleDown().into(mealViewHolder.mealPhoto);
            Log.i("",""+e);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mealPlans.size();
    }
}

/*
 * Shows a poll question in a dialog whose options appear as checkboxes (multi-choice) or as a
 * radio group, and records the chosen options through CentralDelegate when OK is pressed. onCreate
 * loads the poll's options and builds one view per option. Radio clicks set selectedRadioBtnId,
 * while checkbox clicks update userSelection and rebuild arr from it. On OK the radio choice is
 * saved if set, otherwise the checked ids in arr; the poll is marked updated and the dialog
 * dismissed.
 */
package com.welrozo.android.util;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.R;

import com.welrozo.android.activity.PollingActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.model.PollingOptionModel;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener{
	Context classContext=null;
	Button okBtn,remindMeLatterBtn;
	/**
	 * userSelection holds one flag per option, indexed by the option's position in the list;
	 * userSelectionIds holds that option's id at the same position.
	 */
	boolean userSelection[] = null ;
	int userSelectionIds[]=null;
	PollingModel polling=null;
	/**
	 * 0 means no radio choice was made; OK treats only values above 0 as a choice, so option ids
	 * are expected to be positive.
	 */
	int selectedRadioBtnId=0;
	CentralDelegate centralDelegate=null;
	/**
	 * arr holds the checked option ids packed at the front, with the trailing entries left 0; it
	 * stays null until the first checkbox click.
	 */
	int arr[]=null;
	private LinearLayout linearLayout=null;
	private boolean isOptionMultiChoice = false;
	private LinearLayout linearLayoutForDialogChild=null;
	
	/**
	 * Constructor
	 * @param context
	 * @param isOptionMultiChoice
	 * @param polling
	 */
	public CustomDialog(Context context,boolean isOptionMultiChoice,PollingModel polling) {
		super(context);
		this.classContext=context;
		this.isOptionMultiChoice = isOptionMultiChoice;
		this.polling=polling;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception while building the content is logged and swallowed, which can leave the
		// dialog only partly built.
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(com.akshardham.R.layout.custom_dialog);
			// This must run after setContentView so the buttons and container exist to be found.
			findById();
			centralDelegate=new CentralDelegate(classContext);
			ArrayList<PollingOptionModel>  pollingOptionModelList=centralDelegate.getAllPollingOptionDetailsByPollingId(polling.getPollingId());
			// size() is called here before the null check below, so a null list throws at this
			// line and ends in the catch.
			userSelectionIds = new int[pollingOptionModelList.size()];
			userSelection = new boolean[pollingOptionModelList.size()];
			// Boolean.FALSE unboxes to false, the value new boolean arrays already hold.
			Arrays.fill(userSelection, Boolean.FALSE);
			linearLayoutForDialogChild = new LinearLayout(classContext);
			linearLayoutForDialogChild.setOrientation(LinearLayout.VERTICAL);
			TextView text = (TextView) findViewById(com.akshardham.R.id.textDialog);
			text.setText(polling.getQuestionText());
			LinearLayout  linearLayoutChild = new LinearLayout(classContext);
			linearLayoutChild.setOrientation(LinearLayout.VERTICAL);
			linearLayoutChild.setPadding(5, 5, 5, 5);
			final RadioGroup optionRadioGroup = new RadioGroup(classContext);
			PollingOptionModel pollingOptionModel=null;
			CheckBox chkBox=null;
			
			if(pollingOptionModelList!=null && pollingOptionModelList.size()>0){
				
				
				
				if (isOptionMultiChoice) {
					int actualId[]=new int[pollingOptionModelList.size()];
					for(int i=0;i<pollingOptionModelList.size();i++){
						pollingOptionModel=pollingOptionModelList.get(i);
						chkBox=new CheckBox(classContext);
						chkBox.setText(pollingOptionModel.getOptionText());
						// The tag stores the list position so the listener can index
						// userSelection; the view id stores the option id.
						chkBox.setTag(i);
						chkBox.setId(pollingOptionModel.getOptionId());
						chkBox.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CheckBox cb = (CheckBox)v;
								int id = (Integer)v.getTag();
								userSelection[id] = cb.isChecked();
								// Each click rebuilds the whole selection rather than applying
								// just the one change.
								getSelectedIds(userSelection);
							}
						});
						linearLayoutForDialogChild.addView(chkBox);
					}
				}else{
					for(int i=0;i<pollingOptionModelList.size();i++){
						pollingOptionModel=pollingOptionModelList.get(i);
						RadioButton optionRadioBtn=new RadioButton(classContext);
						optionRadioBtn.setText(pollingOptionModel.getOptionText());
						optionRadioBtn.setTag(pollingOptionModel.getOptionId());
						optionRadioBtn.setId(pollingOptionModel.getOptionId());
						optionRadioBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The group reports the checked button's view id, which is the
								// option id set on each button below.
								int radioButtonID = optionRadioGroup.getCheckedRadioButtonId();
						        selectedRadioBtnId = radioButtonID;
								Toast.makeText(classContext, classContext.getString(com.akshardham.R.string.selected_id)+radioButtonID, Toast.LENGTH_SHORT).show();
							}
						});
						optionRadioGroup.addView(optionRadioBtn);
						
					}
					// The radio buttons must share this one group to be mutually exclusive.
					linearLayoutForDialogChild.addView(optionRadioGroup);
					
				}
				
			}
			// The container is added in both modes; with no options it stays empty.
			linearLayout.addView(linearLayoutForDialogChild);
		}
		catch(Exception e){
			Log.i(CustomDialog.class.getName(), e.getMessage());
			
		}
	
		
	}
	/**
	 * This method is responsible for findById
	 */
	private void findById() {
		linearLayout = (LinearLayout) findViewById(com.akshardham.R.id.linearLayoutForCustomDialog);
		okBtn=(Button)findViewById(com.akshardham.R.id.okBtn);
		okBtn.setOnClickListener(this);
		remindMeLatterBtn=(Button)findViewById(com.akshardham.R.id.remindLatterBtn);
		remindMeLatterBtn.setOnClickListener(this);
	}
	/**
	 * This method is responsible for get Selected ids
	 */
	private void getSelectedIds(boolean selectedItems[]){
		// Refreshes userSelectionIds from a fresh query, then copies the id at each checked
		// position into the front of arr. Example: ids 11, 12, 13 with flags false, true, true
		// give arr {12, 13, 0}, and the toast lists positions "1,2,". The refresh assumes the
		// query returns the same order and length as in onCreate.
		String ids="";
		try{
			ArrayList<PollingOptionModel>  pollingOptionModelList=centralDelegate.getAllPollingOptionDetailsByPollingId(polling.getPollingId());
			for(int i=0 ; i<pollingOptionModelList.size(); i++){
				userSelectionIds[i] = pollingOptionModelList.get(i).getOptionId();
				
			}
			arr = new int[selectedItems.length];
			int j =0;
			for(int i = 0; i<selectedItems.length; i++){
				if(selectedItems[i]){
					arr[j] = userSelectionIds[i];
					ids += i+",";
					j++;
				}
			}
			Toast.makeText(classContext, classContext.getString(com.akshardham.R.string.selected_id)+ids, Toast.LENGTH_SHORT).show();
			
			
		}catch(Exception e){
			Log.i(CustomDialog.class.getName(), e.getMessage());
		}
	}
	/**
	 * Only OK is acted on; the remind-later button also routes here but matches nothing, so the
	 * dialog stays open. The radio path comes first, and selectedRadioBtnId is only set in
	 * single-choice mode.
	 */
	@Override
	public void onClick(View view) {
		if(view.getId()==com.akshardham.R.id.okBtn){
			
			// update user response
			if(selectedRadioBtnId>0){
				try{
					PollingOptionModel pollingOptionModel=new PollingOptionModel();
					pollingOptionModel.setPollingId(polling.getPollingId());
					pollingOptionModel.setOptionId(selectedRadioBtnId);
					//mark here user repond for this radiobtn
					pollingOptionModel.setUserResponse("True");
					centralDelegate.updateUserResponseForRadioBtn(pollingOptionModel);
					centralDelegate.updatePollingDetailsByPollingId(pollingOptionModel.getPollingId());
				}catch(Exception e){
					Log.i(CustomDialog.class.getName(), e.getMessage());
				}
				
			}else{
				// for multiple check box
				try{
					// If no checkbox was clicked, arr is null; the exception is caught and logged,
					// and the dialog still dismisses below.
					if(arr.length>0){
						for(int i=0 ;i<arr.length;i++){
							// This skips the zero padding after the packed ids.
							if(arr[i]>0){
								PollingOptionModel pollingOptionModel=new PollingOptionModel();
								pollingOptionModel.setPollingId(polling.getPollingId());
								pollingOptionModel.setOptionId(arr[i]);
								pollingOptionModel.setUserResponse("True");
								centralDelegate.updateUserResponseForRadioBtn(pollingOptionModel);
							}
						}
						// The poll record is updated once, after all its chosen options are saved.
						centralDelegate.updatePollingDetailsByPollingId(polling.getPollingId());
					}
				}catch(Exception e){
					Log.i(CustomDialog.class.getName(), e.getMessage());
				}
			}
			
			
			
			// The dialog is dismissed whether or not saving succeeded.
			dismiss();
			
			
		}
		
		
	}
	/**
	 * This method is responsible for show notification
	 */
	public void showNotification() {
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intent = new Intent(classContext,PollingActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras on each call.
		PendingIntent pIntent = PendingIntent.getActivity(classContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification noti = new Notification.Builder(classContext)
				.setContentTitle(classContext.getString(com.akshardham.R.string.new_post))
				.setContentText(classContext.getString(com.akshardham.R.string.here_is_an_awesome_update_for_you)).setContentIntent(pIntent)
				.setSound(alarmSound)
				.build();
				NotificationManager notificationManager = (NotificationManager) classContext.getSystemService(Context.NOTIFICATION_SERVICE);

				// Notification id 0 makes each call replace the notification posted before.
				notificationManager.notify(0, noti);
				}
	
	}

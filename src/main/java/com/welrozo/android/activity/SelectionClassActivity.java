/*
 * Lets the user pick a school board, then a class and division, and stores that pick in the
 * session. onCreate reads the organisation id and calls getClassSelection, which loads the boards
 * off the main thread and delivers them on the main thread. When the load completes, onRadioButton
 * builds one radio button per board and shows the first board's grid through onDivSelection.
 * schoolBoardList is the shared state all of these steps read. Tapping a grid cell calls
 * onClassDivSelection, which writes the ids and the label to RTSessionManager and finishes with
 * RESULT_OK.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.adapter.ClassDivisionAdapter;
import com.welrozo.android.model.ClassNameComparator;
import com.welrozo.android.model.OnlineClass;
import com.welrozo.android.model.OnlineDivision;
import com.welrozo.android.model.OnlineSchoolBoard;
import com.welrozo.android.model.SelectionClass;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectionClassActivity extends AppCompatActivity {
	 public RTSessionManager mSessionManager = null;
	 private int schoolId = 0;
	 private String TAG = "SelectionClassActivity";
	 /**
	  * Boards from the server; onNext fills it, and onRadioButton and onDivSelection read it, so
	  * it must be loaded before either of them runs.
	  */
	 private List<OnlineSchoolBoard> schoolBoardList = new ArrayList<>();
	 /**
	  * Scratch references that onDivSelection reassigns for each board and each class; they end up
	  * holding the last ones it visited.
	  */
	 private java.util.Set<OnlineClass> smClasses = new HashSet<>(0);
	 private java.util.Set<OnlineDivision> smDivisionses = new HashSet<>(0);
	 /**
	  * Grid cells for the board shown; onDivSelection rebuilds it in place, and item clicks index
	  * into it by position, so it must stay in the order the adapter was given.
	  */
	 private List<SelectionClass> selectionClassList=new ArrayList<>();
	 private ClassDivisionAdapter classDivisionAdapter;
	 private GridView mGridView;
	 TextView mClassTxt;
	 private View lineView;
	 TextView mLoadingTxt;
	 AlertDialog alert;
	 private AlertDialog mNetworkErrorAlert;
	 private Context mContext;
	 /**
	  * Id of the board last handled; after onRadioButton's loop it holds the last map entry's key,
	  * and a button click overwrites it with the chosen board.
	  */
	 private int radioBoardId=0;
	 /**
	  * Maps board id to display name; because the key is the id, boards that repeat an id collapse
	  * into a single radio button.
	  */
	 private Map<Integer,String> schoolBoardMap=new HashMap<>();
	 private Map<String,Map<String,String>> classSelectionMap=new HashMap<>();
	 RadioGroup radioGroup;
	 private String radioStr=null;
	 RelativeLayout relativeLayout;
    TextView mBoardTxt;
	 LinearLayout linearLayout;
	 LinearLayout radioGroupLayout;
	 LinearLayout gridviewLayout;
	 Button submitButton;
	 /**
	  * Subscription to the board request, kept so onDestroy can cancel it.
	  */
	 private Disposable mDisposable;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection_class);
	 	mContext = this.getApplicationContext();
	 	mSessionManager=new RTSessionManager(mContext);
	 	linearLayout=(LinearLayout)findViewById(R.id.linear_Layout);
		radioGroupLayout=(LinearLayout)findViewById(R.id.radioGroupLayout);
		gridviewLayout=(LinearLayout)findViewById(R.id.gridviewLayout);
	 	mGridView=(GridView)findViewById(R.id.gridview);
	 	lineView=(View)findViewById(R.id.line_view);
		mClassTxt=(TextView)findViewById(R.id.txtClass);
		mLoadingTxt = (TextView) findViewById(R.id.loading_message);
		mBoardTxt=(TextView)findViewById(R.id.txtTitle_board);
		Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		actionBar.setTitle("Select" +
				"  Class ");
	 	// The organisation id is used as the school id in the request.
	 	schoolId = mSessionManager.getOrgnizationId();//OrgId.
		try {
			mLoadingTxt.setVisibility(View.VISIBLE);
			// This call only starts the load; the grid and board buttons appear later, from the
			// subscriber's callbacks.
			getClassSelection(schoolId);//method call for class selection information
		} catch (IOException e) {
			e.printStackTrace();
		}
	 }
	public void getClassSelection(int schoolId) throws IOException {
		// Cleared first so that a repeated call does not append to the previous result, since
		// onNext only ever adds.
		schoolBoardList.clear();
		RTRestClient rtRestClient=new RTRestClient(getString(R.string.url), true);
		io.reactivex.Observable<List<OnlineSchoolBoard>> observable=rtRestClient.getInfoClassSelection(schoolId);
		// The request runs on the io scheduler, and every callback runs on the main thread, which
		// lets the callbacks touch views directly.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<OnlineSchoolBoard>>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}
					@Override
					public void onNext(List<OnlineSchoolBoard> onlineSchoolBoardList) {
						// Each batch is appended, and the UI is built only in onComplete, after
						// all batches have arrived.
						schoolBoardList.addAll(onlineSchoolBoardList);
						Log.d(TAG,"schoolBoardList "+schoolBoardList.size());
						for(int i=0;i<schoolBoardList.size();i++){
							Log.d(TAG,"Board "+schoolBoardList.get(i).getOnlineBoard());
							Log.d(TAG,"SmClasses() "+schoolBoardList.get(i).getSmClasses());
						}
					}

					@Override
					public void onError(Throwable e) {
						// On failure a dialog is shown, and its OK button leaves the screen
						// through onBackPressed; onComplete does not follow onError, so the board
						// buttons are never built.
						AlertDialog.Builder builder = new AlertDialog.Builder(SelectionClassActivity
								.this);
						builder.setTitle(getString(R.string.error_title));
						builder.setMessage(getString(R.string.error_msg));
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								SelectionClassActivity.this.onBackPressed();
							}
						});
						alert = builder.create();
						alert.show();

					}

					@Override
					public void onComplete() {
						linearLayout.setVisibility(View.VISIBLE);
						// With boards, onRadioButton hides the loading text itself; with none, the
						// loading text is swapped for mBoardTxt.
						if (schoolBoardList.size() > 0){
							onRadioButton();
						}else{
                            mLoadingTxt.setVisibility(View.GONE);
                            mBoardTxt.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	@Override
	protected void onDestroy() {
		// Disposing first stops a pending request from calling back into this destroyed activity
		// and its views.
		if (mDisposable != null && !mDisposable.isDisposed())
			mDisposable.dispose();
		super.onDestroy();
		// A still-showing error dialog is dismissed so it does not outlive its activity window.
		if (alert!=null){
			if (alert.isShowing())
				alert.dismiss();
		}
	}

	/**
	 * Stores the chosen board, class, division and label in the session, then returns RESULT_OK
	 * with no data intent, so the caller must read the choice from RTSessionManager.
	 */
	private void onClassDivSelection(int boardId,int classId,int divisionId,String classDivName){
			Log.d(TAG,"boardId"+boardId);
			Log.d(TAG," classId "+classId);
			Log.d(TAG,"divisionId "+divisionId);
			mSessionManager.addBoardId(boardId);
			mSessionManager.addClassId(classId);
			mSessionManager.addDivisionId(divisionId);
			mSessionManager.addClassDivName(classDivName);
			setResult(RESULT_OK,null);
			finish();
	}
	/**
	 * Rebuilds the grid for one board. Every board with that id is searched, and inside it only
	 * classes whose own board id also matches count; each division of such a class becomes one
	 * cell. For example, class "5" with divisions "A" and "B" gives the cells "5 ( A ) " and "5 (
	 * B ) ". Null class or division sets are skipped.
	 */
	private void onDivSelection(int boardId){
		selectionClassList.clear();
		gridviewLayout.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
		for (int i = 0; i <schoolBoardList.size() ; i++) {
			if (boardId==schoolBoardList.get(i).getSchoolBoardId()){
				Log.d(TAG,"schoolBoardList onView "+schoolBoardList.size());
				smClasses=schoolBoardList.get(i).getSmClasses();
				if (smClasses!=null) {
					for (OnlineClass smClass :smClasses) {
							int schoolBoardId=smClass.getSchoolBoardId();
							if (boardId==schoolBoardId){
								smDivisionses = smClass.getSmDivisionses();
								if (smDivisionses!=null){
									for (OnlineDivision onlineDivision :smDivisionses) {
									String className=smClass.getClassName();
									SelectionClass selectionClass=new SelectionClass();
									selectionClass.setName(className+" ( "+onlineDivision.getDivisionName()+" ) ");
									selectionClass.setSchoolBoardId(smClass.getSchoolBoardId());
									selectionClass.setClassId(onlineDivision.getClassId());
									selectionClass.setDivisionId(onlineDivision.getDivisionId());
									selectionClass.setImageResourceId(getResources().getDrawable(R.drawable.ic_launcher));
									selectionClassList.add(selectionClass);
									}
								}

							}
					}
				}
			}
		}

		if (selectionClassList!=null && selectionClassList.size()>0) {
			mClassTxt.setVisibility(View.GONE);
			// Sorting happens before the adapter gets the list, so a click's position maps to the
			// same sorted element.
			Collections.sort(selectionClassList, new ClassNameComparator());
			mGridView.setVisibility(View.VISIBLE);
			// A new adapter is created on every call, bound to the same list object.
			classDivisionAdapter = new ClassDivisionAdapter(SelectionClassActivity.this, selectionClassList);
			mGridView.setAdapter(classDivisionAdapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
										long l) {
					SelectionClass selectionClass = selectionClassList.get(position);
					int boardId = selectionClass.getSchoolBoardId();
					int classId = selectionClass.getClassId();
					int divisionId = selectionClass.getDivisionId();
					String classDivName=selectionClass.getName();
					// A cell with any id of zero or below is ignored, so tapping it leaves the
					// screen open.
					if (boardId > 0 && classId > 0 && divisionId > 0)
						onClassDivSelection(boardId, classId, divisionId,classDivName);
				}
			});
		}else{
			// With no divisions for this board, the grid is hidden and a no-class message is shown
			// instead.
			mGridView.setVisibility(View.GONE);
			mClassTxt.setVisibility(View.VISIBLE);
			mClassTxt.setText(getString(R.string.msg_No_class));
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		// The toolbar's up arrow behaves like the back key.
		if (id==android.R.id.home){
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Builds the board radio buttons once the boards are loaded. Buttons follow the HashMap's
	 * iteration order, not the server's list order, and the first button in that order is checked
	 * and its grid shown.
	 */
	private void onRadioButton(){
		radioGroupLayout.setVisibility(View.VISIBLE);
		relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout);
		// Loading is over here, so the loading text gives way to the board buttons.
		mLoadingTxt.setVisibility(View.GONE);
		relativeLayout.setVisibility(View.VISIBLE);
		ArrayList<String> arrayList=new ArrayList<>();
		// Cleared before refilling so that names from an earlier call do not remain.
		schoolBoardMap.clear();
		if (schoolBoardList.size()>0){
			for (int i = 0; i <schoolBoardList.size() ; i++) {
				int boardId=schoolBoardList.get(i).getSchoolBoardId();
				String boardName=schoolBoardList.get(i).getOnlineBoard().getBoardName();
				arrayList.add(boardName);
				schoolBoardMap.put(boardId,boardName);
			}
			radioGroup = new RadioGroup(SelectionClassActivity.this); //create the RadioGroup
			RelativeLayout.LayoutParams radioGroupParams=new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			radioGroup.setLayoutParams(radioGroupParams);
			radioGroup.setOrientation(RadioGroup.HORIZONTAL);
			int z=0;
			for (Map.Entry<Integer,String>entry:schoolBoardMap.entrySet()){
				RadioButton button = new RadioButton(SelectionClassActivity.this);
				String radioboardStr = entry.getValue();
				Log.d(TAG,"radioboardStr "+radioboardStr);
				button.setText(radioboardStr);
				button.setTextSize(25f);
				// radioBoardId takes each key in turn; the z==0 check below acts on it only for
				// the first entry.
				radioBoardId = entry.getKey();
				radioGroup.addView(button);
					// the first board is selected by default
					if (z==0) {
						onDivSelection(radioBoardId);
						// The button is checked after it joins radioGroup, so the group records it
						// as its checked button.
						button.setChecked(true);
						Log.d(TAG,"position == 0"+radioBoardId);
					}
				// A click resolves the board from the checked button's text, not from the button
				// itself: every map entry with that name gets onDivSelection, so if two boards
				// share a name, the last one visited fills the grid.
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// By the time onClick runs, the tapped button is already checked, so this
						// returns its id.
						int radioButtonId=radioGroup.getCheckedRadioButtonId();
						RadioButton radioButton=(RadioButton)radioGroup.findViewById(radioButtonId);
						radioStr=radioButton.getText().toString();
						if (radioStr!=null){
							for (Map.Entry<Integer,String>entry1:schoolBoardMap.entrySet()){
								String value=entry1.getValue();
								if (radioStr.equals(value)) {
									radioBoardId = entry1.getKey();
									onDivSelection(radioBoardId);
									// Refreshes the adapter that onDivSelection has just set on
									// the grid.
									if (classDivisionAdapter != null)
										classDivisionAdapter.notifyDataSetChanged();
								}
								Log.d(TAG,"BoardId "+radioBoardId);
							}
						}
					}
				});
					z++;
			}

			// The finished group is attached to relativeLayout each time this method runs.
			relativeLayout.addView(radioGroup);
		}
	}
}

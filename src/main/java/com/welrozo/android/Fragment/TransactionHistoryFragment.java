/*
 * Lists a student's payment transactions newest first and opens a detail screen for a tapped one.
 * initViews does the work: it reads the student id from the session, loads the transactions
 * through CentralDelegate, sorts them by updated date, then either wires a RecyclerView adapter or
 * shows a not-available message. The sorted historyModels list is shared by the adapter and
 * onItemClick, so a row position is a list index. refreshFragment re-runs initViews and works only
 * after onCreateView has set parentView.
 */
package com.welrozo.android.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.TransactionHistoryActivity;
import com.welrozo.android.adapter.TransactionHistoryRecyclerAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TransactionHistoryFragment extends Fragment implements TransactionHistoryRecyclerAdapter.ItemClickListener
{
    private final String TAG = "TransactionHistoryFragment";

    private Context mContext;

    private View parentView;

    private TextView mTxtTransactionErrorMsg;

    private RecyclerView mRecyclerView;

    private CentralDelegate mCentralDelegate;

    private TransactionHistoryRecyclerAdapter adapter;

    /**
     * Sorted list handed to the adapter; onItemClick reads it by row position, so it must stay in
     * the order the adapter shows.
     */
    private ArrayList<TransactionHistoryModel> historyModels;

    public TransactionHistoryFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        parentView = inflater.inflate(R.layout.fragment_transaction_history, null);

        // Must follow the inflate, since initViews looks up its views inside parentView.
        initViews();

        return parentView;
    }

    private void initViews()
    {
        mContext = getActivity();

        mCentralDelegate = new CentralDelegate((FragmentActivity) mContext);

        mTxtTransactionErrorMsg = (TextView) parentView.findViewById(R.id.txtTransactionErrorMsg);

        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerview_transaction_history);

        try
        {
            SessionManager sessionManager = new SessionManager(mContext);
            int studentId = sessionManager.getStudentId();
            // If this throws DbException, historyModels keeps its prior value: null on first load,
            // so the empty message shows; on refresh, the previous list.
            historyModels = mCentralDelegate.getPaymentTransactions(studentId);
            // Newest transactions first
            Collections.sort(historyModels, new Comparator<TransactionHistoryModel>() {
                @Override
                public int compare(TransactionHistoryModel lhs, TransactionHistoryModel rhs) {
                    // A date that fails to parse leaves 1 here, so that entry counts as the oldest
                    // and sorts to the end; e.g. lhs unparsable (1) and rhs at 5000 give
                    // Long.compare(5000, 1) = 1, placing lhs after rhs.
                    long firstDate = 1;
                    long secondeDate = 1;
                    try {
                        firstDate = DateUtility.getTimeStampFromDateyymmdd(lhs.getUpdatedDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        secondeDate = DateUtility.getTimeStampFromDateyymmdd(rhs.getUpdatedDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Later timestamps sort before earlier ones; equal timestamps give 0.
                    return Long.compare(secondeDate, firstDate);
                }
            });
        }
        catch(DbException dbe)
        {
            Log.e(TAG, dbe.getMessage());
        }

        // Both null and an empty list take the else branch and show the not-available text instead
        // of the list.
        if (null != historyModels && historyModels.size() > 0)
        {
            mRecyclerView.setVisibility(View.VISIBLE);

            mTxtTransactionErrorMsg.setVisibility(View.INVISIBLE);

            adapter = new TransactionHistoryRecyclerAdapter(mContext, historyModels);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);

            mRecyclerView.setLayoutManager(mLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            mRecyclerView.setAdapter(adapter);

            // Registering this fragment routes row taps to onItemClick.
            adapter.setClickListener(this);
        }
        else
        {
            mRecyclerView.setVisibility(View.INVISIBLE);

            mTxtTransactionErrorMsg.setVisibility(View.VISIBLE);

            mTxtTransactionErrorMsg.setText(R.string.transaction_history_not_available);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        Bundle bundle = new Bundle();
        // The detail fragment receives only the transaction id under the TRANSACTION_ID key;
        // position indexes the same sorted list the adapter displays.
        bundle.putString("TRANSACTION_ID", historyModels.get(position).getTransactionId());

        // The header changes only when the host is TransactionHistoryActivity; other hosts still
        // get the detail fragment.
        if(getActivity() instanceof TransactionHistoryActivity)
            ((TransactionHistoryActivity)getActivity()).setHeaderText(getString(R.string.transaction_details));
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        TransactionDetailFragment detailFragment = new TransactionDetailFragment();
        detailFragment.setArguments(bundle);
        ft.replace(R.id.framelayout_activity_transaction_history_container, detailFragment, "TransactionDetailFragment");
        // Adding to the back stack lets Back pop the detail and bring this list back.
        ft.addToBackStack(detailFragment.getClass().getName());
        ft.commit();
    }

    public void refreshFragment()
    {
        try
        {
            // Re-running initViews builds a new delegate, reloads and re-sorts the list and sets a
            // new adapter; exceptions are printed, not rethrown.
            this.initViews();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

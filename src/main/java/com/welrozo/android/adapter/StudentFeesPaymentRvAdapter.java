/*
 * Shows a student's fee instalments as RecyclerView rows and sends row taps and pay-now taps back
 * to the hosting Context, which must implement PaymentTaskListener. Each bind reads one
 * CompositeDuesDetails and asks CentralDelegate how many unpaid or late dues exist for that
 * student, due date and instalment. That count and the row's payment status together pick the paid
 * or pay-now icon and the status string. The pay-now area's visibility is then settled by the
 * past-dues flag, the organization's OnlinePayment setting and the session's merchant id. Display
 * strings are cached on the holder so the click listeners can pass them to loadNextFragment
 * without recomputing them.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.SessionManager;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class StudentFeesPaymentRvAdapter extends RecyclerView.Adapter<StudentFeesPaymentRvAdapter.DataObjectHolder> {

	private static String LOG_TAG = "StudentPaymentRvAdapter";
	private final PaymentTaskListener mCallback;
	private final CentralDelegate mCentralDelegate;
	private final Context mContext;
	private ArrayList<CompositeDuesDetails> mDataset;
	private SessionManager mSessionManager;
	private boolean mbIsPastDuesAvailable;
	/**
	 * Shared by every bind to format the fee amount with the en-IN locale's digit grouping.
	 */
	Format format = NumberFormat.getNumberInstance(new Locale("en", "IN"));

	// Provide a suitable constructor (depends on the kind of dataset)
	public StudentFeesPaymentRvAdapter(Context context,
			ArrayList<CompositeDuesDetails> myDataset,
			boolean bIsPastDuesAvailable) {
		mContext = context;
		mDataset = myDataset;
		mCentralDelegate = new CentralDelegate(mContext);
		mSessionManager = new SessionManager(mContext);
		mbIsPastDuesAvailable = bIsPastDuesAvailable;

		try {
			// The host Context doubles as the listener, so a Context that does not implement
			// PaymentTaskListener stops construction here with a ClassCastException that names it.
			mCallback = (PaymentTaskListener) mContext;
		} catch (ClassCastException e) {
			throw new ClassCastException(mContext.toString()
					+ " must implement PaymentTaskListener");
		}

	}

	// Create new views (invoked by the layout manager)
	@Override
	public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Stays null if inflating or building the holder throws, because the exception is only
		// printed.
		DataObjectHolder dataObjectHolder = null;
		View view;
		try {
			// create a new view
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.payment_details, parent, false);

			dataObjectHolder = new DataObjectHolder(view);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataObjectHolder;
	}

	@Override
	public void onBindViewHolder(final DataObjectHolder holder,
			int listPosition) {

		try {
			final CompositeDuesDetails compositeDuesDetails = mDataset
					.get(listPosition);
			if (compositeDuesDetails != null) {
				
				// The holder fields set in this method are snapshots for this position; the click
				// listeners read them when tapped, so every bind of a recycled holder must refresh
				// them.
				holder.installmentNo =  compositeDuesDetails.getInstalmentNo();
				// PAID counts as settled only when the delegate reports zero unpaid or late dues
				// for this student, due date and instalment; a PAID row with such dues falls to
				// the next branch and shows pay-now. The same count query is repeated in each
				// condition below.
				if (compositeDuesDetails.getPaymentStatus().equalsIgnoreCase(
						"PAID")&& mCentralDelegate.getUnpaidOrLateDuesCount(compositeDuesDetails.getStudentId(),
								compositeDuesDetails.getDueDate(),compositeDuesDetails.getInstalmentNo()) == 0) {
					holder.txtPayNow.setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.ic_paid, 0);
					holder.installmentStatus = "PAID";
				} else if (compositeDuesDetails.getPaymentStatus()
						.equalsIgnoreCase("LATE")
						|| mCentralDelegate.getUnpaidOrLateDuesCount(compositeDuesDetails.getStudentId(),
								compositeDuesDetails.getDueDate(),compositeDuesDetails.getInstalmentNo()) > 0) {
					holder.txtPayNow.setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.ic_pay_now, 0);
					// If the status is neither PAID nor LATE and the count is zero, the branch
					// below sets the same pay-now icon and status.
					holder.installmentStatus = "UNPAID";
				} else {
					holder.txtPayNow.setCompoundDrawablesWithIntrinsicBounds(0,
							0, R.drawable.ic_pay_now, 0);
					holder.installmentStatus = "UNPAID";
				}

				holder.installmentDateText = DateUtility
						.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(compositeDuesDetails
								.getDueDate());
				holder.installmentDate.setText(holder.installmentDateText);

				// The payable amount is the remaining balance from getTotalFeesTobePaid, already
				// truncated to an int.
				holder.installmentPayableAmount = mContext.getString(R.string.Rs) + " " + getTotalFeesTobePaid(compositeDuesDetails);
				holder.installmentAmountToBePaid.setText(holder.installmentPayableAmount);

				holder.installmentAmountText = mContext.getString(R.string.Rs) + " " + format.format(compositeDuesDetails.getFeeAmount());
				holder.installmentAmount.setText(holder.installmentAmountText);

				// Not shown in the row; it is only kept so it can be passed to loadNextFragment.
				holder.installmentPaidAmount =  mContext.getString(R.string.Rs) + " " + getTotalFeesPaid(compositeDuesDetails);

				if (mbIsPastDuesAvailable) {
					holder.llPayNow.setVisibility(View.INVISIBLE);
				} else {
					holder.llPayNow.setVisibility(View.VISIBLE);
				}

				if (compositeDuesDetails.getPaymentStatus()
						.equalsIgnoreCase("PAID") && mCentralDelegate.getUnpaidOrLateDuesCount(compositeDuesDetails.getStudentId(),
								compositeDuesDetails.getDueDate(),compositeDuesDetails.getInstalmentNo()) == 0) {
					holder.llPayNow.setVisibility(View.VISIBLE);
				}
				if (compositeDuesDetails.getPaymentStatus().equalsIgnoreCase(
						"LATE")  && mCentralDelegate.getUnpaidOrLateDuesCount(compositeDuesDetails.getStudentId(),
								compositeDuesDetails.getDueDate(),compositeDuesDetails.getInstalmentNo()) ==0) {
					holder.llPayNow.setVisibility(View.INVISIBLE);
				}
				// This block overwrites every visibility set above: with past dues the area is
				// hidden, otherwise it follows the OnlinePayment setting alone.
				if (mbIsPastDuesAvailable) {
					holder.llPayNow.setVisibility(View.INVISIBLE);
				} else {

					if(getPaymentFeatureActiveStatus()){
					    holder.llPayNow.setVisibility(View.VISIBLE);
					}else{
						  holder.llPayNow.setVisibility(View.INVISIBLE);
					}
				}

				// A tap anywhere on the row hands the cached values to the host; the listener is
				// replaced on every bind so it always reads this bind's holder values.
				holder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						 

						if (mCallback != null) {
							mCallback.loadNextFragment(holder.installmentNo,
									holder.installmentDateText,holder.installmentAmountText,
									holder.installmentPayableAmount,  holder.installmentPaidAmount,  holder.installmentStatus);
						}
					}
				});
				
				
				
				holder.txtPayNow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						try {
							// Repeats the PAID test at tap time, so a status or dues count that
							// changed since binding is used; a settled instalment only gets a
							// toast, and a BusinessException from the delegate is printed and the
							// tap does nothing.
							if (compositeDuesDetails.getPaymentStatus()
									.equalsIgnoreCase("PAID") && mCentralDelegate.getUnpaidOrLateDuesCount(compositeDuesDetails.getStudentId(),
											compositeDuesDetails.getDueDate(),compositeDuesDetails.getInstalmentNo()) == 0) {
								Toast.makeText(
										mContext,
										R.string.the_installment_has_been_already_paid,
										Toast.LENGTH_LONG).show();
							} else if (mCallback != null) {
								mCallback.payNowActionListener(holder.installmentNo);
							} 
						} catch (BusinessException e) {
							e.printStackTrace();
						}

					}
				});
				
				if (mSessionManager != null) {
					// Runs last, so an empty merchant id hides the pay-now area whatever the rules
					// above decided.
					if (mSessionManager.getMerchantId().equalsIgnoreCase("")
							|| mSessionManager.getMerchantId().isEmpty()) {
						holder.llPayNow.setVisibility(View.INVISIBLE);
					}
				}
			
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	public void addItem(CompositeDuesDetails dataObj, int index) {
		mDataset.add(dataObj);
		notifyItemInserted(index);
	}

	public void deleteItem(int index) {
		mDataset.remove(index);
		notifyItemRemoved(index);
	}

	public static class DataObjectHolder extends RecyclerView.ViewHolder {

		TextView installmentAmount;
		public String installmentAmountText;
		TextView installmentAmountToBePaid;
		TextView installmentDate;
		String installmentDateText;
		LinearLayout llPayNow;
		TextView txtPayNow;
		int installmentNo;
		public String installmentPayableAmount;
		public String installmentPaidAmount;
		public String installmentStatus;

		public DataObjectHolder(View itemView) {
			super(itemView);
			installmentDate = (TextView) itemView
					.findViewById(R.id.paymentDetailsText);
			installmentAmount = (TextView) itemView
					.findViewById(R.id.paymentDetailsTextValue);
			installmentAmountToBePaid = (TextView) itemView
					.findViewById(R.id.paymentTobePaidValue);
			llPayNow = (LinearLayout) itemView.findViewById(R.id.ll_pay_now);
			txtPayNow = (TextView) itemView.findViewById(R.id.txtPayNow);
			Log.d(LOG_TAG, "Adding Listener");
		}

	}

	public interface PaymentTaskListener {

		public void loadNextFragment(int installmentNo, String installmentDate,
				String installmentAmount, String installmentPayableAmount,String installmentPaidAmount,
				String installmentStatus);

		public void payNowActionListener(int installmentNo);

	}

	
	/**
	 * Remaining balance: fee plus late fee, minus paid, discount, late fee paid, late fee
	 * discount, scheme discount and refund. For example fee 1000, late fee 50, paid 400, discount
	 * 100 and the rest 0 gives 550. intValue drops any fraction toward zero, so 549.75 becomes
	 * 549, and a negative result stays negative; any exception leaves 0.
	 */
	private int getTotalFeesTobePaid(CompositeDuesDetails compositeDuesDetails) {
		int totalAmonut = 0;

		try {

			double paidamount = compositeDuesDetails.getFeeAmount()
					+ compositeDuesDetails.getLateFeesAmount()
					- compositeDuesDetails.getPaidAmount()
					- compositeDuesDetails.getDiscountAmount()
					- compositeDuesDetails.getLateFeesPaid()
					- compositeDuesDetails.getLateFeesDiscount()
					- compositeDuesDetails.getSchemeDiscountAmount()
					 - compositeDuesDetails.getRefundFeesAmount();

			Double pAmount = new Double(paidamount);
			totalAmonut = pAmount.intValue();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalAmonut;
	}
	
	/**
	 * Same sum as getTotalFeesTobePaid except that the paid amount and late fees paid are not
	 * subtracted, so fee 1000, late fee 50 and discount 100 give 950; any exception leaves 0.
	 */
	private int getTotalFeesPaid(CompositeDuesDetails compositeDuesDetails) {
		int totalAmonut = 0;

		try {

			double paidamount = compositeDuesDetails.getFeeAmount()
					+ compositeDuesDetails.getLateFeesAmount()
					- compositeDuesDetails.getDiscountAmount()
					 - compositeDuesDetails.getLateFeesDiscount()
					- compositeDuesDetails.getSchemeDiscountAmount()
						 - compositeDuesDetails.getRefundFeesAmount();

			Double pAmount = new Double(paidamount);
			totalAmonut = pAmount.intValue();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalAmonut;
	}
	
	/**
	 * Scans every org setting for the session's student and returns true if any entry has the
	 * exact key OnlinePayment with the value Yes in any letter case; no match, a null list or a
	 * BusinessException gives false.
	 */
	public boolean getPaymentFeatureActiveStatus() {
		boolean isOnlinePaymentSettingActive = false;
		try {
			ArrayList<OrgSetting> orgSettings = mCentralDelegate
					.getOrganizationSettingDetailsByStudentId(mSessionManager
							.getStudentId());
			if (orgSettings != null) {
				for (int index = 0; index < orgSettings.size(); index++) {
					OrgSetting orgSetting = orgSettings.get(index);
					String settingKey = orgSetting.getSettingKey();
					String settingValue = orgSetting.getSettingValue();
					if (settingKey != null
							&& settingKey
									.equals("OnlinePayment")) {
						if ((settingValue != null && settingValue
								.equalsIgnoreCase("Yes"))) {
							isOnlinePaymentSettingActive = true;
						}
					}
				}
			}
		} catch (BusinessException e) {

		}
		return isOnlinePaymentSettingActive;
	}

}

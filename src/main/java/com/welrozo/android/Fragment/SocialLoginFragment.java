/*
 * Drives a Google-account login inside LoginActivity. The Google button starts the Google sign-in
 * activity; its result reaches onActivityResult, which stores the account and sends its email to
 * the server through SocialLoginViewModel. handleResponse reads the server's code and then logs in
 * through LoginActivity, reveals a mobile number or security code field for the submit button to
 * send a follow-up request, offers registration, or shows a contact notice. The fields account,
 * socialType and securityCode carry state between these rounds. One ProgressDialog is shared
 * through createDialog, and pending requests are held in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.welrozo.android.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.akshardham.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.welrozo.android.activity.Injection;
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.activity.RegistrationActivity;
import com.welrozo.android.activity.ViewModelFactory;
import com.welrozo.android.model.SocialAccount;
import com.welrozo.android.model.SocialLoginViewModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.NetworkStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SocialLoginFragment extends Fragment {

    DeviceInfo deviceInfo;


    private EditText mEdtMobileNumber;
    private TextView mTxtMobileNumberNote;
    private Button mBtnSubmit;
    private EditText mEdtUserName;
    private EditText mEdtSecurityCode;

    private EditText mEdtPassword;

    private CompositeDisposable mCompositeDisposable;
    private ViewModelFactory mViewModelFactory;
    private SocialLoginViewModel mViewModel;
    private View rootView;
    private SignInButton signInButton;
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private int RC_SIGN_IN = 333;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Google account from the latest successful sign-in; the submit handler and getRegistration
     * read its email, so a sign-in must have succeeded first.
     */
    private GoogleSignInAccount account;
   private LoginActivity loginActivity;
   private final String TAG = "SocialLoginFragment";
   NetworkStatus ntwrkSt = null;
    private ProgressDialog pDialog = null;
    SocialAccount socialAccount;
    /**
     * Type sent with a security code request; handleResponse sets it to google for codes 102 and
     * 105 and to mobile for 108.
     */
    String socialType = "google";
    /**
     * Empty until a security code passes the submit checks; after that it is also sent with any
     * later mobile number request.
     */
    String securityCode = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_social_login
                ,container, false);
         // The cast requires the host to be LoginActivity, whose login method, mLoginInProgress
         // flag and getUserNameTxtView are used below.
         loginActivity = (LoginActivity) getActivity() ;
        mCompositeDisposable = new CompositeDisposable();
        deviceInfo = new DeviceInfo(getActivity());

        mEdtMobileNumber = (EditText) rootView.findViewById(R.id.edt_mobile_number);
        mBtnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        mEdtSecurityCode = (EditText) rootView.findViewById(R.id.edt_security_code);
        mTxtMobileNumberNote = (TextView) rootView.findViewById(R.id.txt_mobile_note);
        ntwrkSt = new NetworkStatus(getActivity());
        // Beyond the default sign-in only the email is requested, and that email is what this
        // fragment sends to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();


        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        signInButton = (SignInButton) rootView.findViewById(R.id.google_sign_in);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setColorScheme(SignInButton.COLOR_DARK);
        // The progress dialog shown here is dismissed when the sign-in result reaches
        // handleSignInResult.
        signInButton.setOnClickListener(v -> {
            try {
                if (ntwrkSt.isNetworkEnabled()) {
                    createDialog("Loading..", true);
                    signIn();

                } else {
                    CommonUtilities.showMessageDialog(getActivity(),
                            getString(R.string.app_name),
                            getString(R.string.network_un_reachable_message));
                }
            }catch(Exception e){
                Log.i("Login Class", e.getMessage());
            }
        });

        // The request sent depends on which field handleResponse left visible: the mobile field is
        // checked first, then the security code field, and if neither is shown the tap does
        // nothing.
        mBtnSubmit.setOnClickListener(v -> {
            try {

                if (ntwrkSt.isNetworkEnabled()) {

                    if (mEdtMobileNumber.isShown()) {

                        if (mEdtMobileNumber.getText().toString().trim().length() == 0) {
                            mEdtMobileNumber.requestFocus();
                            mEdtMobileNumber
                                    .setError(getString(R.string.enter_register_mobile_number));
                        } else if (mEdtMobileNumber.getText().toString().trim().length() < 10) {
                            mEdtMobileNumber.requestFocus();
                            mEdtMobileNumber
                                    .setError(getString(R.string.mobile_no_digit_msg));

                        }  else {
                            // Sends the mobile type with the Google email, the trimmed number and
                            // any security code kept from an earlier step.
                            socialAccount = new SocialAccount(SocialAccount.Type.mobile.toString(),
                                    account.getEmail(), mEdtMobileNumber.getText().toString().trim(), securityCode);
                            getLogin(socialAccount);

                        }
                    }else if (mEdtSecurityCode.isShown()) {
                        if (mEdtSecurityCode.getText().toString().trim().length() == 0) {
                            mEdtSecurityCode.requestFocus();
                            mEdtSecurityCode.setError(getString(R.string.security_code_hint));
                        }  else if (mEdtSecurityCode.getText().toString().trim().length() < 3) {
                            mEdtSecurityCode.requestFocus();
                            mEdtSecurityCode
                                    .setError(getString(R.string.need_security_code));
                        } else {
                             securityCode = mEdtSecurityCode.getText().toString().trim();
                            // Uses the socialType chosen by the last server code, plus the mobile
                            // text untrimmed, which is empty unless a number was entered earlier.
                            socialAccount = new SocialAccount(socialType,
                                    account.getEmail(), mEdtMobileNumber.getText().toString(), securityCode);
                            getLogin(socialAccount);


                        }

                    }

                } else {
                    CommonUtilities.showMessageDialog(getActivity(),
                            getString(R.string.app_name),
                            getString(R.string.network_un_reachable_message));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return rootView;


    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();

        // Started from the fragment so that the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(signInIntent, RC_SIGN_IN);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model exists only from here on; getLogin skips the request while it is null.
        mViewModelFactory = Injection.provideViewModelFactory(getActivity());
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(SocialLoginViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored here.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

         // Dismisses the dialog opened by the sign-in button before the outcome is checked.
         createDialog("Loading..", false);
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; then only the
            // stack trace is printed and nothing else changes.
            account = completedTask.getResult(ApiException.class);
            // Flags the host activity's login as in progress before the server round trip.
            loginActivity.mLoginInProgress = true;



            com.welrozo.android.util.Log.e(TAG, "data=" + account.getDisplayName());
            com.welrozo.android.util.Log.e(TAG, "data=" + account.getEmail());

             socialAccount = new SocialAccount(SocialAccount.Type.google.toString(), account.getEmail());
            getLogin(socialAccount);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in with the given social account.
     */
    private void getLogin(SocialAccount account) {
        // The submit button stays unclickable until handleResponse, handleError or onComplete
        // re-enables it.
        mBtnSubmit.setClickable(false);
        createDialog("Loading..", true);
        if (mViewModel != null) {
            mCompositeDisposable.add(mViewModel.getLoginData(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            repoResponse -> handleResponse(repoResponse),
                            error -> handleError(error),
                            () -> onComplete()));

        }
    }

    /**
     * Compares the server code as a string, ignoring case; any code not listed below changes
     * nothing except re-enabling the submit button.
     */
    private void handleResponse(SocialAccount account) {
        createDialog("Loading..", false);

        String errorCode = account.getErrorCode();
        com.welrozo.android.util.Log.e(TAG, "errorCode=" + account.getErrorCode()+ " msg="+ account.getErrorMessage());
        com.welrozo.android.util.Log.e(TAG, "Social user=" + account.getUsername()+" sid="+account.getSocialId() );
        // 101 returns credentials: login uses the returned group code if it is non-empty,
        // otherwise the text in the security code field.
        if(errorCode.equalsIgnoreCase("101")) {

            if(account.getGroupCode() !=null && account.getGroupCode().length()>0) {
                loginActivity.login(account.getUsername(),account.getPassword(),account.getGroupCode());
            }else{
                loginActivity.login(account.getUsername(),account.getPassword(),mEdtSecurityCode.getText().toString());
            }

        }else if(errorCode.equalsIgnoreCase("102")) {
            // 102: a mobile number is needed, so only the mobile field, its note and submit are
            // shown.
            socialType = SocialAccount.Type.google.toString();
           signInButton.setVisibility(View.GONE);
           mEdtMobileNumber.setVisibility(View.VISIBLE);
           mTxtMobileNumberNote.setVisibility(View.VISIBLE);
            mEdtSecurityCode.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            loginActivity.getUserNameTxtView.setVisibility(View.GONE);
        }else if(errorCode.equalsIgnoreCase("105")) {
            // 105: asks for a security code and keeps the google type for the follow-up request.
            socialType = SocialAccount.Type.google.toString();
            signInButton.setVisibility(View.GONE);
            mEdtMobileNumber.setVisibility(View.GONE);

            mTxtMobileNumberNote.setVisibility(View.GONE);
            mEdtSecurityCode.setVisibility(View.VISIBLE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            loginActivity.getUserNameTxtView.setVisibility(View.VISIBLE);
        }else if(errorCode.equalsIgnoreCase("108")) {
            // 108: asks for a security code again with the field cleared, and switches the
            // follow-up type to mobile.
            socialType = SocialAccount.Type.mobile.toString();
            signInButton.setVisibility(View.GONE);
            mEdtMobileNumber.setVisibility(View.GONE);

            mTxtMobileNumberNote.setVisibility(View.GONE);
            mEdtSecurityCode.setText("");
            mEdtSecurityCode.setVisibility(View.VISIBLE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            loginActivity.getUserNameTxtView.setVisibility(View.VISIBLE);
        }else if(errorCode.equalsIgnoreCase("112")) {
            // 112: the security code was wrong; the field stays visible with an error, and
            // socialType is left as it was.
            signInButton.setVisibility(View.GONE);
            mEdtMobileNumber.setVisibility(View.GONE);
            mTxtMobileNumberNote.setVisibility(View.GONE);
            mEdtSecurityCode.setVisibility(View.VISIBLE);
            mEdtSecurityCode.setError(getString(R.string.enter_security_code_incorrect));
            mBtnSubmit.setVisibility(View.VISIBLE);
            loginActivity.getUserNameTxtView.setVisibility(View.VISIBLE);
        }else if(errorCode.equalsIgnoreCase("106")) {
            // 106 logs in exactly as 101 does.
            if(account.getGroupCode() !=null && account.getGroupCode().length()>0) {
                loginActivity.login(account.getUsername(),account.getPassword(),account.getGroupCode());
            }else{
                loginActivity.login(account.getUsername(),account.getPassword(),mEdtSecurityCode.getText().toString());
            }
        }else if(errorCode.equalsIgnoreCase("107")) {
            // 107: the typed mobile number is not on record, so the user is offered registration.
            showRegistrationDialog();
        }else if(errorCode.equalsIgnoreCase("109")) {
            // 109: a non-cancelable notice whose only button closes it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please contact Institute")
                    .setCancelable(false)
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("Invalid Login details.");
            alert.show();
        }
        mBtnSubmit.setClickable(true);

    }

    /**
     * Runs after the stream ends normally; handleResponse has already done the same steps, and
     * createDialog only dismisses a dialog that is still showing.
     */
    private void onComplete() {
        mBtnSubmit.setClickable(true);
        createDialog("Loading..", false);
    }

    /**
     * On failure the button and dialog are reset and a toast asks the user to retry; no field
     * visibility changes.
     */
    private void handleError(Throwable error) {
        mBtnSubmit.setClickable(true);
        createDialog("Loading..", false);
        Toast.makeText(getActivity(), "Error Try Again..", Toast.LENGTH_SHORT).show();
    }

    void showRegistrationDialog(){

        // Non-cancelable, so only its submit or cancel text closes it.
        final Dialog deleteAccountConfirmationDialog = new Dialog(getActivity());
        deleteAccountConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteAccountConfirmationDialog.setContentView(R.layout.dialog_mobile_number);
        deleteAccountConfirmationDialog.setCancelable(false);
        if (!deleteAccountConfirmationDialog.isShowing()) {
            deleteAccountConfirmationDialog.show();
        }
        TextView titleTxt = ((TextView) deleteAccountConfirmationDialog
                .findViewById(R.id.title_txt));
        // The title shows the number typed in the mobile field.
        String mobileNumber = mEdtMobileNumber.getText().toString();
        String title = "Sorry \n\n"+mobileNumber+" \n This number is not registered with the Institute Records";
        titleTxt.setText(title);
        TextView cancel = (TextView) deleteAccountConfirmationDialog
                .findViewById(R.id.txt_cancel);

        TextView submit = (TextView) deleteAccountConfirmationDialog
                .findViewById(R.id.txt_submit);
        // Opens registration first, then dismisses this dialog.
        submit.setOnClickListener(v-> {
            getRegistration();
            deleteAccountConfirmationDialog.dismiss();
        });

        // listener on cancel button
        cancel.setOnClickListener(v-> {
            deleteAccountConfirmationDialog.dismiss();

        });
    }
    /**
     * Passes the Google email and the typed mobile number as the "email" and "mobile" extras; this
     * needs a prior successful sign-in so that account is set.
     */
    public void getRegistration(){
        Intent intent = new Intent(getActivity(), RegistrationActivity.class);
        intent.putExtra("email",account.getEmail());
        intent.putExtra("mobile",mEdtMobileNumber.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request so that no callback touches the views after
        // destruction, and leaves the container reusable.
        mCompositeDisposable.clear();
    }

    /**
     * Returns the screen to its starting state: the Google session is signed out, typed values and
     * the kept security code are cleared, and only the sign-in button is shown. Does nothing
     * before onCreateView has created the client.
     */
    public void signOut() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
            mEdtSecurityCode.setText("");
            mEdtMobileNumber.setText("");
            securityCode = "";
                mEdtSecurityCode.setVisibility(View.GONE);
                mEdtMobileNumber.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                mTxtMobileNumberNote.setVisibility(View.GONE);
                signInButton.setVisibility(View.VISIBLE);
                loginActivity.getUserNameTxtView.setVisibility(View.GONE);


        }
    }

    /**
     * Lazily creates one shared non-cancelable ProgressDialog. show=true sets the message when it
     * is non-null and shows the dialog; show=false dismisses it only if it is showing, so repeated
     * hide calls have no effect.
     */
    private void createDialog(String content, boolean show) {

        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setCancelable(false);
        }

        if (show) {
            if (content != null)
                pDialog.setMessage(content);
            pDialog.show();
        } else if (pDialog != null && pDialog.isShowing()) {

            pDialog.dismiss();

        }
    }


}

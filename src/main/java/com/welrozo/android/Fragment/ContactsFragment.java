/*
 * Lets the user search device contacts by name and pick one to share. A CursorLoader queries
 * contacts whose display name contains the search text. ContactCursorAdapter shows each row with
 * the first phone number and email, found by two extra queries per bound row. Each change to the
 * search text restarts loader 0, whose onCreateLoader rebuilds the LIKE argument from
 * mSearchString. mContactId, mContactDisplayName, mMobileNumber and mEmailId are shared by row
 * binding and tap handling. onItemClick refills them for the tapped contact before the share
 * dialog, which sends them to MainAppActivity.shareAndEarnEnquiry.
 */
package com.welrozo.android.Fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.activity.MainAppActivity;

public class ContactsFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    ListView mContactsList;
    long mContactId;
    String mContactKey;
    Uri mContactUri;
    /**
     * Overwritten by every bindView call and by onItemClick. The dialog's yes button reads these
     * fields when it is pressed, not when the dialog is built.
     */
    private String mContactDisplayName = "";
    private String mEmailId = "";
    private String mMobileNumber = "";
    private ContactCursorAdapter mCursorAdapter;
    private SearchView mSearchView;
    private String mSearchString = "";
    private AlertDialog mContactAlert;
    /**
     * A single-element array reused as the loader's selection arguments; onCreateLoader rewrites
     * its only element on each load.
     */
    private String[] mSelectionArgs = { "" };

    private static final String SELECTION = Contacts.DISPLAY_NAME + " LIKE ?";
    private final static String[] FROM_COLUMNS = {
            Contacts.DISPLAY_NAME };
    private final static int[] TO_IDS = {
            R.id.display_name };

    /**
     * The column order fixes the cursor indexes used below: 0 is the id, 1 is the lookup key and 2
     * is the display name. CONTACT_ID_INDEX, CONTACT_KEY_INDEX and the literal 2 in bindView and
     * onItemClick depend on it.
     */
    private static final String[] PROJECTION =
            {
                    Contacts._ID,
                    Contacts.LOOKUP_KEY,
                    Contacts.DISPLAY_NAME,

            };

    private static final int CONTACT_ID_INDEX = 0;
    private static final int CONTACT_KEY_INDEX = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contacts_fragment_layout, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getLoaderManager().initLoader(0, null, this);

        mContactsList = (ListView) getActivity().findViewById(R.id.contacts_list);
        mSearchView = (SearchView) getActivity().findViewById(R.id.search_contact);
        // Clearing the iconified state expands the search field at once instead of showing only
        // the search icon.
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setFocusable(true);
        mSearchView.setIconified(false);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Reads the text from the view rather than newText. Restarting loader 0 makes
                // onCreateLoader run again with the new filter.
                mSearchString = mSearchView.getQuery().toString();
                ContactsFragment.this.getLoaderManager().restartLoader(0, null,
                        ContactsFragment.this);
                mCursorAdapter.notifyDataSetChanged();
                return true;
            }
        });

        // Create an empty adapter we will use to display the loaded data.
        mCursorAdapter = new ContactCursorAdapter(getActivity(),
                R.layout.contact_list_item, null, 2);
        mContactsList.setAdapter(mCursorAdapter);
        mContactsList.setOnItemClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // For example, the search "an" becomes "%an%", matching names such as "Anna" and "Ryan".
        // An empty search gives "%%", which matches every non-null display name. Results are
        // sorted by display name in ascending order.
        mSelectionArgs[0] = "%" + mSearchString + "%";
        return new CursorLoader(getActivity(), Contacts.CONTENT_URI,
                PROJECTION, SELECTION, mSelectionArgs, Contacts.DISPLAY_NAME
                + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The loader owns the cursor. On reset, swapping in null removes the adapter's reference
        // before that cursor goes away.
        mCursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mCursorAdapter.swapCursor(null);
    }

    /**
     * A row adapter that inflates the given layout for each new view. Each bindView runs two extra
     * content-resolver queries, one for phone and one for email, for the contact in that row.
     */
    public class ContactCursorAdapter extends ResourceCursorAdapter {
        private LayoutInflater mInflater;
        private final int mLayout;

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public ContactCursorAdapter(Context context, int layout, Cursor c,
                                    int flags) {
            super(context, layout, c, flags);

            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layout;

        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return (mInflater.inflate(mLayout, parent, false));
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView contactNameTV = (TextView) view
                    .findViewById(R.id.display_name);
            TextView contactMobileTV = (TextView) view.findViewById(R.id.mobile);
            TextView contactEmailTV = (TextView) view.findViewById(R.id.email);


            // One variable serves both queries; each try/finally closes its cursor before the
            // variable is reassigned.
            Cursor cr = null;

            mContactId = cursor.getLong(0);
            mContactKey = cursor.getString(1);
            mContactDisplayName = cursor.getString(2);

            mContactUri = Contacts.getLookupUri(mContactId, mContactKey);

            try {
                // Takes the first phone data row for this contact id and ignores any others. No
                // row gives "". A null cursor leaves mMobileNumber holding the value from the
                // previously bound contact.
                cr = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                        new String[] { Phone._ID, Phone.NUMBER,
                                Phone.TYPE, Phone.LABEL },
                        Phone.CONTACT_ID + "=? AND " + StructuredName.MIMETYPE
                                + "='" + Phone.CONTENT_ITEM_TYPE + "'",
                        new String[] { String.valueOf(mContactId) }, null);

                if (cr != null) {
                    if (cr.moveToPosition(0)) {
                        mMobileNumber = cr.getString(1);
                    } else {
                        mMobileNumber = "";
                    }
                }
            } finally {
                if (cr != null) {
                    cr.close();
                }
            }

            try {
                // The email lookup mirrors the phone one: first row only, "" when there is none,
                // and the previous value kept if the query returns null.
                cr = getActivity()
                        .getContentResolver()
                        .query(CommonDataKinds.Email.CONTENT_URI,
                                new String[] {
                                        CommonDataKinds.Email._ID,
                                        CommonDataKinds.Email.ADDRESS,
                                        CommonDataKinds.Email.TYPE,
                                        CommonDataKinds.Email.LABEL },
                                CommonDataKinds.Email.CONTACT_ID + "=? AND "
                                        + CommonDataKinds.Email.MIMETYPE + "='"
                                        + CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                        + "'",
                                new String[] { String.valueOf(mContactId) }, null);

                if (cr != null) {
                    if (cr.moveToPosition(0)) {
                        mEmailId = cr.getString(1);
                    } else {
                        mEmailId = "";
                    }
                }
            } finally {
                if (cr != null) {
                    cr.close();
                }
            }
            // The name is read by column name here, which is the same column as index 2 of
            // PROJECTION.
            contactNameTV
                    .setText(cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME)));
            contactMobileTV.setText(mMobileNumber);
            contactEmailTV.setText(mEmailId);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Gets a CursorAdapter
        ContactCursorAdapter adapter = (ContactCursorAdapter) parent
                .getAdapter();
        // Gets the actual cursor
        Cursor selectedCursor = adapter.getCursor();
        // The tapped position is used directly as the cursor row, because the list shows one row
        // per cursor row.
        selectedCursor.moveToPosition(position);
        mContactId = selectedCursor.getLong(CONTACT_ID_INDEX);
        mContactKey = selectedCursor.getString(CONTACT_KEY_INDEX);
        mContactDisplayName = selectedCursor.getString(2);

        mContactUri = Contacts.getLookupUri(mContactId, mContactKey);

        // Repeats the phone and email lookups from bindView so the dialog uses the tapped
        // contact's data, not the data of whichever row was bound last.
        Cursor cr=null;
        try {
            cr = getActivity().getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[] {
                            Phone._ID,
                            Phone.NUMBER,
                            Phone.TYPE,
                            Phone.LABEL
                    },
                    Phone.CONTACT_ID + "=? AND "
                            + StructuredName.MIMETYPE + "='"
                            + Phone.CONTENT_ITEM_TYPE + "'",
                    new String[] { String.valueOf(mContactId) },
                    null);

            if(cr!=null) {
                if (cr.moveToPosition(0)) {
                    mMobileNumber = cr.getString(1);
                } else {
                    mMobileNumber = "";
                }
            }
        } finally {
            if(cr!=null) {
                cr.close();
            }
        }

        try {
            cr = getActivity()
                    .getContentResolver()
                    .query(CommonDataKinds.Email.CONTENT_URI,
                            new String[] { CommonDataKinds.Email._ID,
                                    CommonDataKinds.Email.ADDRESS,
                                    CommonDataKinds.Email.TYPE,
                                    CommonDataKinds.Email.LABEL },
                            CommonDataKinds.Email.CONTACT_ID + "=? AND "
                                    + CommonDataKinds.Email.MIMETYPE + "='"
                                    + CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'",
                            new String[] { String.valueOf(mContactId) }, null);
            if(cr!=null) {
                if (cr.moveToPosition(0)) {
                    mEmailId = cr.getString(1);
                } else {
                    mEmailId = "";
                }
            }

        } finally {
            if(cr!=null)
            cr.close();
        }

        // The dialog is built once and reused; later taps only replace its message with the new
        // contact's name.
        if(mContactAlert==null) {
            mContactAlert = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.share_earn)
                    .setMessage(
                            String.format(getString(R.string.warning_contact_share),
                                    mContactDisplayName))
                    .setPositiveButton(
                            R.string.yes,
                            (dialog, which) -> ((MainAppActivity) getActivity())
                                    .shareAndEarnEnquiry(mContactDisplayName,
                                            mMobileNumber, "", mEmailId))
                    .setNegativeButton(R.string.no,null).create();

        } else{
            mContactAlert.setMessage(String.format(getString(R.string.warning_contact_share),
                    mContactDisplayName));

        }
        mContactAlert.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a showing dialog when the view is destroyed, so it does not stay on screen
        // after the fragment's view is gone.
        if(mContactAlert!=null && mContactAlert.isShowing()){
            mContactAlert.dismiss();
        }
    }
}

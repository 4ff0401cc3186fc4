/*
 * Binds the create-test screen to a single RtTest variable and shows the first section's question
 * count, time and marks in three input fields. The static table maps 27 view ids to slots 4 to 30
 * of the bindings array. The constructor casts every slot to its view type, hands the views to the
 * superclass and requests a first bind. Setting the test marks a dirty flag and schedules a
 * rebind; executeBindings then reads the flags, clears them and writes the text. The flags are
 * read and written only inside blocks synchronized on this instance.
 */
package com.prilerio.eval.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilerio.eval.BR;
import com.prilerio.eval.R;
import com.prilerio.eval.data.RtSection;
import com.prilerio.eval.data.RtTest;

import java.util.List;

public class FragmentCreateTestBindingImpl extends FragmentCreateTestBinding  {

    /**
     * No included layouts exist here, so mapBindings gets a null include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, e.g. R.id.btn_next to 29,
        // which the constructor casts to Button; slots 0 to 3 are filled by mapBindings without an
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_test_header, 4);
        sViewsWithIds.put(R.id.txt_selected_subject, 5);
        sViewsWithIds.put(R.id.txt_selected_topic, 6);
        sViewsWithIds.put(R.id.txt_selected_class, 7);
        sViewsWithIds.put(R.id.scrollViewStep1, 8);
        sViewsWithIds.put(R.id.spn_board, 9);
        sViewsWithIds.put(R.id.spn_class, 10);
        sViewsWithIds.put(R.id.spn_subject, 11);
        sViewsWithIds.put(R.id.title_noofq, 12);
        sViewsWithIds.put(R.id.title_duration, 13);
        sViewsWithIds.put(R.id.title_totalmarks, 14);
        sViewsWithIds.put(R.id.scrollViewStep2, 15);
        sViewsWithIds.put(R.id.title_negative_marking, 16);
        sViewsWithIds.put(R.id.etxt_negative_marking, 17);
        sViewsWithIds.put(R.id.title_qmarktype, 18);
        sViewsWithIds.put(R.id.etxt_qmarktype, 19);
        sViewsWithIds.put(R.id.title_testname, 20);
        sViewsWithIds.put(R.id.etxt_testname, 21);
        sViewsWithIds.put(R.id.title_publication, 22);
        sViewsWithIds.put(R.id.etxt_publication, 23);
        sViewsWithIds.put(R.id.title_topic, 24);
        sViewsWithIds.put(R.id.etxt_topic, 25);
        sViewsWithIds.put(R.id.edt_from_date, 26);
        sViewsWithIds.put(R.id.edt_to_date, 27);
        sViewsWithIds.put(R.id.btn_previous, 28);
        sViewsWithIds.put(R.id.btn_next, 29);
        sViewsWithIds.put(R.id.text_page_count, 30);
    }
    /**
     * The root layout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentCreateTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size, one more than the highest slot, 30; a view added to the table
        // needs a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentCreateTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the superclass constructor takes its parameters, so a wrong
        // index or type fails with ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.ScrollView) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (android.widget.Button) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.edtNoofq.setTag(null);
        this.etxtDuration.setTag(null);
        this.etxtTotalMarks.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // invalidateAll runs last so the first bind sees every view reference already set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 1 (0x2), replacing pending bits; since executeBindings tests mask 0x3, this
     * forces the three fields to be rewritten even when no RtTest was ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.rtTest == variableId) {
            setRtTest((RtTest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRtTest(@Nullable RtTest RtTest) {
        // The field is stored before the flag is raised, so the rebind reads the new test; null is
        // allowed and later shows the zero defaults.
        this.mRtTest = RtTest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rtTest);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during the text
        // writes sets its bit again and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RtTest rtTest = mRtTest;
        List<RtSection> rtTestSections = null;
        RtSection rtTestSectionsZero = null;
        int rtTestSectionsZeroSectionTime = 0;
        double rtTestSectionsZeroSectionMarks = 0.0;
        int rtTestSectionsZeroTotalNumberOfQuestions = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each step guards the next: a null test, a null list, or a list with no element 0
                // (getFromList returns null for an out-of-range index) leaves every value at its
                // default.
                if (rtTest != null) {
                    // read rtTest.sections
                    rtTestSections = rtTest.getSections();
                }
                if (rtTestSections != null) {
                    // read rtTest.sections[0]
                    rtTestSectionsZero = getFromList(rtTestSections, 0);
                }
                if (rtTestSectionsZero != null) {
                    // read rtTest.sections[0].sectionTime
                    rtTestSectionsZeroSectionTime = rtTestSectionsZero.getSectionTime();
                    // read rtTest.sections[0].sectionMarks
                    rtTestSectionsZeroSectionMarks = rtTestSectionsZero.getSectionMarks();
                    // read rtTest.sections[0].totalNumberOfQuestions
                    rtTestSectionsZeroTotalNumberOfQuestions = rtTestSectionsZero.getTotalNumberOfQuestions();
                }
        }
        // Example: a first section with 20 questions, time 30 and marks 40.0 sets the three fields
        // to "20", "30" and "40.0".
        if ((dirtyFlags & 0x3L) != 0) {
            // With no data the fields show "0" (total marks "0.0"), not empty text.
            this.edtNoofq.setText(String.valueOf(rtTestSectionsZeroTotalNumberOfQuestions));
            this.etxtDuration.setText(String.valueOf(rtTestSectionsZeroSectionTime));
            this.etxtTotalMarks.setText(String.valueOf(rtTestSectionsZeroSectionMarks));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rtTest
        flag 1 (0x2L): null
    flag mapping end*/
}

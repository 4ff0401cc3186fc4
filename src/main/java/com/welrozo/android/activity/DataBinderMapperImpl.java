/*
 * Turns a layout resource id and an inflated root view into the matching binding class for five
 * layouts of this package, and maps tags and BR ids back to names. getDataBinder first translates
 * the resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag against the one expected string before building the binding. getLayoutId runs the
 * same mapping in reverse through InnerLayoutIdLookup, while convertBrIdToString reads
 * InnerBrLookup. collectDependencies hands the data binding library two further mappers, for
 * layouts this class does not know.
 */
package com.welrozo.android.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welrozo.android.activity.databinding.DisplayFinalPoFormBindingImpl;
import com.welrozo.android.activity.databinding.FragmentEditSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoPaymentDetailsBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentSchoolInfoBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of com.welrozo.android.activity to their binding classes by layout id and root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these five.
   */
  private static final int LAYOUT_DISPLAYFINALPOFORM = 1;

  private static final int LAYOUT_FRAGMENTEDITSCHOOLINFO = 2;

  private static final int LAYOUT_FRAGMENTPOPAYMENTDETAILS = 3;

  private static final int LAYOUT_FRAGMENTPOSCHOOLINFO = 4;

  private static final int LAYOUT_FRAGMENTSCHOOLINFO = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrozo.android.activity.R.layout.display_final_po_form, LAYOUT_DISPLAYFINALPOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrozo.android.activity.R.layout.fragment_edit_school_info, LAYOUT_FRAGMENTEDITSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrozo.android.activity.R.layout.fragment_po_payment_details, LAYOUT_FRAGMENTPOPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrozo.android.activity.R.layout.fragment_po_school_info, LAYOUT_FRAGMENTPOSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrozo.android.activity.R.layout.fragment_school_info, LAYOUT_FRAGMENTSCHOOLINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table and gets 0, which skips to the final
    // return null, so another mapper can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DISPLAYFINALPOFORM: {
          // The tag must match exactly, and a mismatch throws instead of returning null. Adding a
          // layout means a constant, a lookup entry, a case here and an InnerLayoutIdLookup entry,
          // all with the same tag string.
          if ("layout/display_final_po_form_0".equals(tag)) {
            return new DisplayFinalPoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for display_final_po_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSCHOOLINFO: {
          if ("layout/fragment_edit_school_info_0".equals(tag)) {
            return new FragmentEditSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_school_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPAYMENTDETAILS: {
          if ("layout/fragment_po_payment_details_0".equals(tag)) {
            return new FragmentPoPaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_po_payment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSCHOOLINFO: {
          if ("layout/fragment_po_school_info_0".equals(tag)) {
            return new FragmentPoSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_po_school_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLINFO: {
          if ("layout/fragment_school_info_0".equals(tag)) {
            return new FragmentSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known layout id still ends in null once the tag check passes. None of
      // these layouts is bound from several root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the map gives 0, the same "unknown" value as the null tag above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and that null is passed back to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances. The capacity of 2 matches the two that are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prilerio.eval.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "rtTest");
      sKeys.put(2, "schoolInfo");
      sKeys.put(3, "schoolPo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, and the values are the resource
     * ids that INTERNAL_LAYOUT_ID_LOOKUP accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/display_final_po_form_0", com.welrozo.android.activity.R.layout.display_final_po_form);
      sKeys.put("layout/fragment_edit_school_info_0", com.welrozo.android.activity.R.layout.fragment_edit_school_info);
      sKeys.put("layout/fragment_po_payment_details_0", com.welrozo.android.activity.R.layout.fragment_po_payment_details);
      sKeys.put("layout/fragment_po_school_info_0", com.welrozo.android.activity.R.layout.fragment_po_school_info);
      sKeys.put("layout/fragment_school_info_0", com.welrozo.android.activity.R.layout.fragment_school_info);
    }
  }
}

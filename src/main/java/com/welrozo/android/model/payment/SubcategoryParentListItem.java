/*
 * Holds one parent row of a two-level subcategory list: a public label and value pair plus the
 * child rows shown under it.
 */
package com.welrozo.android.model.payment;

import java.util.List;

public class SubcategoryParentListItem {
    public String parentItem;
    public String parentItemValue;

    /**
     * The constructor does not set this, so getChildItemList returns null until setChildItemList
     * is called.
     */
    private List<SubcategoryChildListItem> mChildItemList;

    public SubcategoryParentListItem(String parentItem,String parentItemValue) {

        this.parentItem=parentItem;
        this.parentItemValue=parentItemValue;

    }

    public List<SubcategoryChildListItem> getChildItemList() {
        return mChildItemList;
    }

    public void setChildItemList(List<SubcategoryChildListItem> mChildItemList) {
        this.mChildItemList = mChildItemList;
    }


}

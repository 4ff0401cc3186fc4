/*
 * Holds one child row of a two-level subcategory list as a public label and value pair, both
 * filled by the constructor and open to direct access.
 */
package com.welrozo.android.model.payment;

public class SubcategoryChildListItem {
    private final String mTitle="SubcategoryChildListItem";

    public String childItem;
    public String childItemValue;

    public SubcategoryChildListItem(String childItem,String childItemValue) {


        this.childItem=childItem;
        this.childItemValue=childItemValue;

    }

}

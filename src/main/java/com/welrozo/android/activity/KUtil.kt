package com.welrozo.android.activity

object KUtil {

    /**
     * Only exact matches count, apart from letter case, and nothing is trimmed. For example,
     * "viii" gives "8" and "Sr.Kg" gives "SENIOR KG", while " II", "2 " and "Class 5" each give
     * "".
     */
    fun getClassFuzzyLogic(className: String): String {
        // The condition is negated, so the "1"/"I" case is handled by the final else at the bottom
        // and every other label by the nested chain.
        return if (className != "1" && !className.equals("I", ignoreCase = true)) {
            // Each branch compares whole strings, so "IV" never matches the "I" or "V" tests and
            // the order of branches does not change results.
            if (className == "2" || className.equals("II", ignoreCase = true)) {
                "2"
            } else if (className == "3" || className.equals("III", ignoreCase = true)) {
                "3"
            } else if (className == "4" || className.equals("IV", ignoreCase = true)) {
                "4"
            } else if (className == "5" || className.equals("V", ignoreCase = true)) {
                "5"
            } else if (className == "6" || className.equals("VI", ignoreCase = true)) {
                "6"
            } else if (className == "7" || className.equals("VII", ignoreCase = true)) {
                "7"
            } else if (className == "8" || className.equals("VIII", ignoreCase = true)) {
                "8"
            } else if (className == "9" || className.equals("IX", ignoreCase = true)) {
                "9"
            } else if (className == "10" || className.equals("X", ignoreCase = true)) {
                "10"
            } else if (className == "11" || className.equals("XI", ignoreCase = true)) {
                "11"
            } else if (className == "12" || className.equals("XII", ignoreCase = true)) {
                "12"
            } else if (className.equals("NUR", ignoreCase = true) || className.equals(
                    "NURSERY",
                    ignoreCase = true
                )) {
                "NURSERY"
            } else if (className.equals("SENIOR KG", ignoreCase = true) || className.equals(
                    "SR.KG",
                    ignoreCase = true
                ) || className.equals("SR KG", ignoreCase = true)) {
                "SENIOR KG"
            } else if (className.equals("JUNIOR KG", ignoreCase = true) || className.equals(
                    "JR.KG",
                    ignoreCase = true
                ) || className.equals("JR KG", ignoreCase = true)
            ) {
                "JUNIOR KG"
            } else {
                ""
            }
        } else {
            "1"
        }
    }
}

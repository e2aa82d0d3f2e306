/*
 * Maps a bank id from the card reply to the drawable used as that bank's icon.
 */
package com.calremex.v1.bean;

import com.calremex.v1.R;

public class BankName_Pic {
    /** An unknown bankId gives the default icon. */
    public Integer bank_Pic(String bankId) {
        // The match is exact and case-sensitive, and a null id throws NullPointerException.
        switch (bankId) {
            case "ICBC":
                return R.drawable.bank_icbc;
            case "CCB":
                return R.drawable.bank_ccb;
            default:
                return R.drawable.bank_default;
        }
    }
}

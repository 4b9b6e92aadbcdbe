package com.android.tinglan.evergreen.account;

import android.app.Activity;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;

/** Helpers of the account tests: the mine tab's entries. */
abstract class AccountBase extends AppTestBase {

    /** The mine tab's entry (logged in: its screen; logged out: the login). */
    static <T extends Activity> T mine(int entry, Class<T> screen) {
        click(main(3), entry);
        return next(screen);
    }

    static final int MOBILE = R.id.phone_number_edittext;
}

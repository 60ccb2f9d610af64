package com.lanleno.activity;

/** The premium page offered to new users. */
public class ProNewUserActivity extends ProActivity {

    @Override
    public String getPageTag() {
        return "pro_new_user";
    }
}

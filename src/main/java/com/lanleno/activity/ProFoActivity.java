package com.lanleno.activity;

/** The premium page of the first-open flow: closing it goes on to the home screen. */
public class ProFoActivity extends ProActivity {

    @Override
    public String getPageTag() {
        return "pro_fo";
    }

    @Override
    public void onClose() {
        navigate(this, "/app/MainActivity");
        finish();
    }
}

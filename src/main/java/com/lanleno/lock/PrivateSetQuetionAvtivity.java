/*
 * Lets the user pick a security question and save an answer, or answer the stored question to get
 * back in. The mode comes from the intent extras read in onCreate. With set_password the spinner
 * offers every question; otherwise only the stored question is shown as text. On confirm, the page
 * either saves the chosen index and answer, or checks the typed answer against the saved one. On a
 * match it clears the lock flag, opens the lock settings and returns RESULT_OK to the page that
 * started it.
 */
package com.lanleno.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanleno.MainApplication;
import com.lanleno.activity.BaseActivity;
import com.lanleno.lock.setting.LockSettingActivity;
import com.lanleno.utils.SharedPrefUtils;

import moodtracker.selfcare.habittracker.mentalhealth.R;
import toast.ToastUtils;

/**
 * The security question. After a lock is set (set_password) the user picks a question and its
 * answer; from an unlock screen's "forgot" (need_password) the stored question is asked, and the
 * right answer unlocks the app and opens the lock settings to set a new lock.
 */
public class PrivateSetQuetionAvtivity extends BaseActivity {

    public boolean setPassword;
    public boolean needPassword;
    public boolean modifyPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_question);
        setPassword = getIntent().getBooleanExtra("set_password", false);
        needPassword = getIntent().getBooleanExtra("need_password", false);
        modifyPassword = getIntent().getBooleanExtra("modify_password", false);
        String[] questions = getResources().getStringArray(R.array.private_questions);
        Spinner spinner = findViewById(R.id.private_question_spinner);
        TextView questionText = findViewById(R.id.private_question_text);
        EditText answerView = findViewById(R.id.private_question_answer);
        // The saved index is clamped into the array so a stale value still shows a question: with
        // five questions, 7 becomes 4 and -1 becomes 0.
        int stored = Math.max(0, Math.min(SharedPrefUtils.getPrivateQuestion(), questions.length - 1));
        if (setPassword) {
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, questions));
            spinner.setSelection(stored);
            questionText.setVisibility(TextView.GONE);
        } else {
            spinner.setVisibility(Spinner.GONE);
            questionText.setText(questions[stored]);
        }
        findViewById(R.id.private_question_confirm).setOnClickListener(v -> {
            // Surrounding spaces are dropped both when saving and when checking, and an empty
            // answer makes the click do nothing.
            String answer = answerView.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                return;
            }
            if (setPassword) {
                SharedPrefUtils.setPrivateQuestion(spinner.getSelectedItemPosition());
                SharedPrefUtils.setPrivateAnswer(answer);
                finish();
            } else if (answer.equalsIgnoreCase(SharedPrefUtils.getPrivateAnswer())) {
                MainApplication.getInstance().setNeedLock(false);
                // The lock flag is cleared before the settings page opens, so that page is not
                // itself asked to unlock.
                startActivity(new Intent(this, LockSettingActivity.class));
                // The unlock page that asked (UnlockPatternActivity.openForget) closes on this result.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(this, R.string.private_question_wrong);
            }
        });
    }
}

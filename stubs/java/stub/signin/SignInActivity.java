/*
 * Stand-in for the sign-in screens of Facebook Login and Google Sign-In: asks for an account name
 * and returns it as the result; the sign-in stand-ins hand it to the app as the token, and the stub
 * server takes that token as the account name. Permissions asked for are listed ticked below the
 * button; the ones unticked are returned as declined.
 */
package stub.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SignInActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_DECLINED = "declined";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = new EditText(this);
        name.setHint("Account name");
        name.setSingleLine();
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        final LinearLayout layout = new LinearLayout(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = name.getText().toString().trim();
                if (!account.isEmpty()) {
                    ArrayList<String> declined = new ArrayList<>();
                    for (int i = 2; i < layout.getChildCount(); i++) {
                        CheckBox permission = (CheckBox) layout.getChildAt(i);
                        if (!permission.isChecked()) declined.add(permission.getText().toString());
                    }
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_DECLINED, declined));
                    finish();
                }
            }
        });
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(ok);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions != null) {
            for (String permission : permissions) {
                CheckBox box = new CheckBox(this);
                box.setText(permission);
                box.setChecked(true);
                layout.addView(box);
            }
        }
        setContentView(layout);
    }
}

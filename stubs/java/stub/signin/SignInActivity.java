/*
 * Stand-in for the sign-in screens of Facebook Login and Google Sign-In: asks for an account name
 * and returns it as the result; the sign-in stand-ins hand it to the app as the token, and the stub
 * server takes that token as the account name.
 */
package stub.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {

    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = new EditText(this);
        name.setHint("Account name");
        name.setSingleLine();
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = name.getText().toString().trim();
                if (!account.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
                    finish();
                }
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(ok);
        setContentView(layout);
    }
}

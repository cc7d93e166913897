/*
 * Builds its screen in code as a vertical column of two buttons, Buy then Try, each passing its
 * tap to a purchase method inherited from BaseActivity; no layout resource is used.
 */
package com.s.p.f.g.h;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class NAVActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        Button btnBuy = new Button(this);
        btnBuy.setText("Buy");
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payIAP();
            }
        });
        Button btnTry = new Button(this);
        btnTry.setText("Try");
        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trypayIAP();
            }
        });
        // The order of adding matters: the tests find Buy as child 0 and Try as child 1 of this
        // layout.
        rootView.addView(btnBuy);
        rootView.addView(btnTry);
        setContentView(rootView);
    }
}

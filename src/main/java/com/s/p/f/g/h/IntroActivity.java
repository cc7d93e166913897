/*
 * Builds a white tap-to-play screen in code and, on a tap, routes the user by purchase state. The
 * inherited onCreate sets up billing first, and then initView builds a full-screen RelativeLayout
 * with a centered label. A tap anywhere calls nextActivity, which checks both configured products
 * and opens IceGranny if either is owned, or NAVActivity if not. Back does nothing here, so a tap
 * is the only way forward.
 */
package com.s.p.f.g.h;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icescream.grannychapter.chapterice.grance2020.IceGranny;

import java.util.Random;

public class IntroActivity extends BaseActivity {

    RelativeLayout rootView;
    TextView txtPlay;
    String path = "bin/Data/Resources/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);

    }

    // Back is ignored on the intro screen.
    @Override
    public void onBackPressed() {

    }

    private void initView(Context ct) {
        try {
            // If the font asset cannot be loaded this throws, and the catch skips the rest of the
            // setup, so setContentView is never reached.
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(ct);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT

            );
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The label has no listener of its own, so taps on it also reach this full-screen
            // root.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();

                }
            });

            rootView.setLayoutParams(paramsRoot);
            txtPlay = new TextView(ct);
            RelativeLayout.LayoutParams paramstxtPlay = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            paramstxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            txtPlay.setLayoutParams(paramstxtPlay);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(typeregular);
            // Each launch picks red or black for the label, with even odds.
            if(new Random().nextBoolean()){
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            }else {
                txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
            rootView.addView(txtPlay);
            setContentView(rootView);
        }catch (Exception   e){
        }
    }
    private void nextActivity(){
        try{
            boolean checkPay = checkPayIAP(Config.PRODUCT_ID_IAP);
            boolean checkPaySub = checkPayIAP(Config.PRODUCT_ID_IAP_2);
            if(checkPay || checkPaySub){
                // Finishing before starting the next screen removes the intro from the back stack,
                // so Back there does not return here. setFlags also replaces any other flags, and
                // NO_ANIMATION skips the transition.
                finish();
                Intent nextactivity = new Intent(IntroActivity.this, IceGranny.class);
                nextactivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(nextactivity);
            }else {
                finish();
                Intent nextactivity = new Intent(IntroActivity.this, NAVActivity.class);
                nextactivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(nextactivity);
            }

        }catch (Exception e){
        }

    }

}

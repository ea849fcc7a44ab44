/*
 * Shows a non-cancelable custom dialog with a message, a close button and a button that opens the
 * store page for a given package. showDialog stores the activity and package in fields that
 * launchMarket reads, so launchMarket works only after showDialog has run. Choosing the store
 * button also sets the boolean "more" to true in the default shared preferences.
 */
package com.alsafen.tunisie;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ViewDialog {
    String pkg;
    Activity activity;
     SharedPreferences sharedPreferences;

    public void showDialog(Activity act, String msg, final String pkg) {
        final Dialog dialog=new Dialog(act);
        this.activity=act;
        this.pkg=pkg;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_view);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext());

        TextView text=dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        Button closeButton = dialog.findViewById(R.id.btn_dialog_rating);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button marketButton=dialog.findViewById(R.id.btn_dialog_pasmnt);
        marketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchMarket();
                // The flag is written only after launchMarket returns without throwing, whether
                // the store app or the web fallback handled the link.
                sharedPreferences.edit().putBoolean("more",true).apply();
                dialog.dismiss();
            }
        });



        dialog.show();
    }

    public void launchMarket() {
        // The market: scheme needs an app that handles it. Without one, startActivity throws
        // ActivityNotFoundException and the web listing URL is opened instead.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/ereview?docId=" + pkg)));

        }
    }
}

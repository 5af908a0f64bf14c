package com.galvador.de.retailer.dev.common.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galvador.de.retailer.dev.R;
import com.newrelic.agent.android.background.ApplicationStateMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NPSAlertHandler shows the rating Dialog
 */
public class NPSAlertHandler extends Activity {
    /**
     * Set by showNPSDialog before any button is wired, so the confirm handler can call it.
     */
    private NPSAlertListener listener;
    private Context context;

    private ArrayList<Button> buttonsArray;

    private Button star1Button;
    private Button star2Button;
    private Button star3Button;
    private Button star4Button;
    private Button star5Button;
    private Button star6Button;
    private Button star7Button;
    private Button star8Button;
    private Button star9Button;
    private Button star10Button;

    private Button npsBtnFeedback;

    private AlertDialog dialog;
    /**
     * Zero-based star indices below 6 (stars 1 to 6) use star_1; indices 6 and 7 (stars 7 and 8)
     * use star_2.
     */
    private int kLvl1StarEnd = 6;
    private int kLvl2StarEnd = 8;

    /**
     * Stays 0 until a star is tapped, so confirming without a choice reports a rate of 0.
     */
    private int nStars = 0;

    /**
     * NPSAlertHandler constructor requires context class to work
     *
     * @param context context of caller class
     */
    public NPSAlertHandler(Context context) {
        this.context = context;
        this.listener = null;
    }

    /**
     * Initializes the listener and shows the dialog
     *
     * @param listener listener received
     */
    public void showNPSDialog(NPSAlertListener listener) {
        // The listener must be set before the view is wired, because the confirm handler reads it.
        this.listener = listener;
        LayoutInflater factory = LayoutInflater.from(context);
        View viewAlert = factory.inflate(R.layout.alert_nps, null);

        npsBtnFeedback = viewAlert.findViewById(R.id.npsBtnFeedback);

        // Wires the star and confirm buttons. It runs before create() so the dialog shows with its
        // handlers in place.
        inflateView(viewAlert);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(viewAlert);


        dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * Inflates the alertDialog view
     *
     * @param viewAlert view of the dialog
     */
    private void inflateView(View viewAlert) {
        inflateButtons(viewAlert);
    }

    /**
     * Get the views of dialog buttons (star & confirm)
     *
     * @param viewAlert view of the dialog
     */
    private void inflateButtons(View viewAlert) {
        star1Button = viewAlert.findViewById(R.id.star1Button);
        star2Button = viewAlert.findViewById(R.id.star2Button);
        star3Button = viewAlert.findViewById(R.id.star3Button);
        star4Button = viewAlert.findViewById(R.id.star4Button);
        star5Button = viewAlert.findViewById(R.id.star5Button);
        star6Button = viewAlert.findViewById(R.id.star6Button);
        star7Button = viewAlert.findViewById(R.id.star7Button);
        star8Button = viewAlert.findViewById(R.id.star8Button);
        star9Button = viewAlert.findViewById(R.id.star9Button);
        star10Button = viewAlert.findViewById(R.id.star10Button);

        npsBtnFeedback = viewAlert.findViewById(R.id.npsBtnFeedback);

        // The list order sets the rating: the button at index i reports i + 1.
        List<Button> buttons = Arrays.asList(
                star1Button, star2Button, star3Button, star4Button, star5Button,
                star6Button, star7Button, star8Button, star9Button, star10Button);

        buttonsArray = new ArrayList<>(buttons);

        for (int i = 0; i < buttonsArray.size(); i++) {
            // A copy of the loop index is kept for the click handler.
            final int starIndex = i;
            buttonsArray.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping star 3 sets nStars to 3 and fills indices 0, 1 and 2.
                    nStars = starIndex + 1;
                    changeStarColor(nStars);
                }
            });
        }

        npsBtnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFeedbackConfirmed(nStars);
                // hide() keeps the dialog instance rather than dismissing it.
                dialog.hide();
            }
        });
    }

    /**
     * Fills the stars according to the number received
     * @param starCount number of selected star
     */
    private void changeStarColor(int starCount) {
        // Every button is repainted on each tap, so choosing a lower rating clears the stars above
        // it.
        for (int i = 0; i < buttonsArray.size(); i++) {
            if (i < starCount) {
                // Passes the zero-based index, not the star number: with starCount 9, indices 0-5 get
                // star_1, 6-7 get star_2 and 8 gets star_3.
                buttonsArray.get(i).setBackgroundResource(getStarImage(i));
            } else {
                buttonsArray.get(i).setBackgroundResource(R.drawable.star_empty);
            }
        }
    }

    /**
     * Aux to get star image by hits
     * @param starIndex number of hits
     * @return star image
     */
    private int getStarImage(int starIndex) {
        // Indices from 8 upward, meaning stars 9 and 10, fall through to star_3.
        if (starIndex < kLvl1StarEnd)
            return R.drawable.star_1;
        else if (starIndex < kLvl2StarEnd)
            return R.drawable.star_2;
        else
            return R.drawable.star_3;
    }

    /**
     * Notifies NewRelic that the activity started
     */
    @Override
    protected void onStart(){
        super.onStart();
        // Paired with activityStopped in onStop so New Relic sees matching start and stop events.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    /**
     * Notifies NewRelic that the activity stopped
     */
    @Override
    protected void onStop(){
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Interface to emit method onFeedbackConfirmed to the caller class
     */
    public interface NPSAlertListener {
        void onFeedbackConfirmed(int rate);
    }
}

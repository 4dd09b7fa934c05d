/*
 * Displays one quote at a time from an XML asset chosen by the "filename" intent extra, which
 * onCreate parses into the static employees list. index_value holds the 0-based position on
 * screen. Buttons and horizontal swipes both go through nextItem and previousItem, which check
 * bounds, call setTexts and itemNumber, and then call AdMethod to pace interstitial ads. desc and
 * author mirror the visible quote and feed the copy dialog, sharing and favorites. The options
 * menu offers sharing, rating, favorites and a store link, and a one-time rating prompt appears
 * when a forward step reaches the sixth quote.
 */
package com.eltavia.qoutes2016;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DetailsPage extends AppCompatActivity {
    /**
     * index_value is the 0-based position on screen, and newposition is the candidate checked
     * before it is committed; REQUESTCODE tags the store launch so onActivityResult can recognise
     * its result.
     */
    int index_value, size, newposition, REQUESTCODE = 2, adCallCount;
    TextView txtView, authorTB, listSizeTV;
    ImageButton nextButton, previousButton,copyButton, skipButton;
    Bundle getBund;
    /**
     * Static, so it outlives this activity; when the intent carries no extras, onCreate reuses the
     * value left by an earlier instance.
     */
    static String filename;
    /**
     * Static list replaced by each onCreate parse; setTexts reads from it by index.
     */
    static List<Employee> employees = null;
    String desc, author;
    SharedPreferences settings;
    InterstitialAd mInterstitialAd;
    private GestureDetector gestureDetector;
    ScrollView scrollView;
    ClipboardManager clipboardManager;
    /**
     * Opened by the Yes button in moreAppsMethod.
     */
    public static final String storepathurl = "https://play.google.com/store/search?q=pub:SamplePublisher";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);
        setTitle("Quotes");
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationContentDescription("Go Back");
        // The toolbar arrow goes through onBackPressed, so it returns to FirstPage the same way as
        // the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getBund = getIntent().getExtras();
        if (getBund != null)
            filename = getBund.getString("filename");

        XmlPullParserHandler xmlPullParserHandler = new XmlPullParserHandler();
        InputStream inputStream = null;
        try {
            // The extra holds a bare asset name; for example, "three" opens "three.xml".
            inputStream = this.getAssets().open(filename + ".xml");
            employees = xmlPullParserHandler.parse(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // adCallCount counts calls to AdMethod, starting at 1. The interstitial is shown on the call that
        // sees 10, 20 and so on, which is every tenth next or previous tap. Taps that bounce off
        // either end also count.
        adCallCount = 1;
        index_value = 0;
        // size is read once here and bounds every later move: next stops at size - 1, previous
        // stops at 0, and skip accepts only indexes below size.
        size = employees.size();
        nextButton = findViewById(R.id.nextButton);
        previousButton = findViewById(R.id.previousButton);
        copyButton = findViewById(R.id.menuImageButton);
        skipButton = findViewById(R.id.moreImageButton);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousItem();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextItem();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyClick(v);
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToNumber(v);
            }
        });


        txtView = findViewById(R.id.textView);
        authorTB = findViewById(R.id.authorTB);
        TextView listSize = findViewById(R.id.textViewListSize);
        // Paired with itemNumber, a list of 50 quotes on its first quote reads "1" and "/50".
        listSize.setText("/" + size);

        itemNumber();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });


        // Must run after txtView and authorTB are found above; it also expects at least one parsed
        // quote, since get(0) throws on an empty list.
        setTexts(index_value);

        scrollView = findViewById(R.id.scrollViewer);
        // Left swipes advance and right swipes go back, sharing the button paths and therefore
        // their ad count.
        scrollView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                nextItem();
            }

            public void onSwipeRight() {
                previousItem();

            }

        });

        AdView mainAd = findViewById(R.id.adDetails);
        AdRequest adRequest = new AdRequest.Builder().build();
        mainAd.loadAd(adRequest);

        // Loads the first interstitial so one can be ready by the tenth navigation; onAdClosed and
        // AdMethod reload it afterwards.
        requestNewInterstitial();
        // settings is read by nextItem, which only runs from user input after onCreate returns, so
        // assigning it last is enough.
        settings = getSharedPreferences("rated", MODE_PRIVATE);
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Advances one quote when newposition is below size; at the last quote it only shows a toast
     * and index_value stays put. itemNumber and AdMethod run on both branches, so a tap at the end
     * still counts toward the next interstitial.
     */
    public void nextItem() {

        newposition = index_value + 1;

        if (newposition < size) {
            setTexts(newposition);
            index_value = newposition;

            // Index 5 is the sixth quote. Only forward steps check this, so reaching it by skip or
            // by stepping back does not prompt.
            if(index_value == 5){
                if(!settings.contains("rated")){
                    rateSavingPreferences();
                }
            }

        } else
            Toast.makeText(this, "Swipe backwards. You have reached end", Toast.LENGTH_SHORT).show();


        itemNumber();

        AdMethod();
    }

    /**
     * Caches the quote text and its title in desc and author, because share, copy and favorites
     * read those fields rather than the views.
     */
    private void setTexts(int position) {
        desc = employees.get(position).getDescription();
        author = employees.get(position).getTitle();
        txtView.setText(desc);
        authorTB.setText(author);
    }


    /**
     * Mirror of nextItem: moves back while newposition stays at or above 0, and otherwise shows a
     * toast at the first quote.
     */
    public void previousItem() {
        newposition = index_value - 1;
        if (newposition >= 0) {
            setTexts(newposition);
            index_value = newposition;

        } else
            Toast.makeText(this, "Swipe forward. You have reached start", Toast.LENGTH_SHORT).show();

        itemNumber();

        AdMethod();
    }

    /**
     * Converts the 0-based index to the 1-based label, so index 0 shows "1".
     */
    private void itemNumber() {

        int itemnumber = index_value + 1;
        TextView itemNumber = findViewById(R.id.textViewItemNumber);
        itemNumber.setText(itemnumber + "");
    }

    /**
     * Opens a dialog with a numeric field; Skip converts the entry to a 0-based index and jumps
     * there without calling AdMethod, so skips do not advance the ad count.
     */
    private void skipToNumber(View view) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setMessage("Please enter number to skip to ");
        alert.setTitle("To Skip Quotes");

        alert.setView(edittext);

        alert.setPositiveButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    if (edittext.getText().toString() != "") {
                        // Entering 12 gives index 11, shown as "12". An empty entry makes parseInt
                        // throw, and 0 gives index -1, where setTexts throws; the catch below
                        // swallows both and leaves the quote unchanged.
                        int number = Integer.parseInt(edittext.getText().toString()) - 1;

                        // only move to the entered position when it exists
                        if (number < size) {
                            setTexts(number);
                            // Assigned only after setTexts succeeds, so a failed jump leaves
                            // index_value pointing at the quote still on screen.
                            index_value = number;
                            itemNumber();

                        } else {
                            Toast.makeText(DetailsPage.this, "You have entered a number greater than number of quotes. TRY AGAIN", Toast.LENGTH_LONG).show();
                        }


                    }
                } catch (Exception e) {

                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    /**
     * Hands the current quote text to CustomDialogClass and replaces the dialog window's default
     * background with a transparent one.
     */
    private void copyClick(View v){

        CustomDialogClass cdd = new CustomDialogClass(this,desc);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.show();

    }

    /**
     * adCallCount advances on both branches, so exactly one interstitial is attempted per ten calls.
     * Failures from show() are caught and logged.
     */
    private void AdMethod(){
        try {
            if (adCallCount % 10 == 0) {
                adCallCount++;
                mInterstitialAd.show();
                requestNewInterstitial();
            } else {
                adCallCount++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detailspage, menu);
        return true;
    }

    /**
     * Each recognised id is handled here and returns true; any other id falls through to the
     * superclass, whose answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        int id = item.getItemId();

        if (id == R.id.share) {
            shareMethod();
        } else if (id == R.id.rateme) {
            rateMethod();
        }else if(id == R.id.favoritos){
            startActivity(new Intent(this, Favorites.class));
        } else if(id == R.id.addtofav){
        favMethod();
    } else if(id == R.id.moreapps){
          moreAppsMethod();
        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    /**
     * The add branch runs when checkIfExists returns true, so a true result is treated as the
     * quote not being stored yet; the lookup passes desc alone, not the author.
     */
    private void favMethod() {
        DatabaseClass dc = new DatabaseClass(this);
        boolean check = DatabaseClass.checkIfExists(desc);
        if(check){
            dc.addQuote(desc,author);
            Toast.makeText(this,"Quote added to favorites list",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,"Quote ALREADY favorited",Toast.LENGTH_SHORT).show();
        }
    }

    private void moreAppsMethod(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("MORE APPS?");
        alert.setMessage("Check more of SamplePublisher apps");

        alert.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens storepathurl with ACTION_VIEW, letting the system pick the app that
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storepathurl));
                startActivity(intent);
            }
        });

        alert.create();
        alert.show();
    }

private void rateMethod(){
    AlertDialog.Builder alert = new AlertDialog.Builder(this);

    alert.setTitle("HUMBLE REQUEST to Rate App");
    alert.setMessage("We have interrupted your app usage to humbly request you to rate our application. This is a one-time request irrespective of option you take " +
            "below. Click RATE APP now to rate application.");

    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

        }
    });

    alert.setPositiveButton("RATE APP", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Tries the market: scheme first; if no installed app handles it,
            // ActivityNotFoundException switches to the web URL for the same package. Both
            // launches carry REQUESTCODE.
            try {
                startActivityForResult(goToMarket, REQUESTCODE);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), REQUESTCODE);
            }
        }
    });


    alert.create();
    alert.show();

}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the store launch from rateMethod uses REQUESTCODE; the thank-you appears only when
        // that activity reports RESULT_OK.
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this,"Thank you for rating this application",Toast.LENGTH_LONG).show();
            }
        }
    }


    private void shareMethod() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shared text is the quote, a space and a tilde before the author, for example "Quote text
        // ~Author".
        sendIntent.putExtra(Intent.EXTRA_TEXT, desc + " ~"+author);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }


    /**
     * Saves the flag right after showing the dialog, not from its buttons, so the prompt counts as
     * done whichever option is chosen or if it is dismissed; nextItem checks only whether the key
     * is present.
     */
    private void rateSavingPreferences(){

        rateMethod();

        SharedPreferences.Editor edit = settings.edit();
        edit.putString("rated", "rated");
        // commit writes synchronously, so the flag is stored before the next navigation can check
        // it.
        edit.commit();

    }

    @Override
    public void onBackPressed(){
        // CLEAR_TOP removes any activities above an existing FirstPage in the task;
        // super.onBackPressed then finishes this one.
        Intent intent = new Intent(this, FirstPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        super.onBackPressed();
    }
}

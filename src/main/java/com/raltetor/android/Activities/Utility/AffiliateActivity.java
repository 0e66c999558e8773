/*
 * Shows a web page of locations read from the "books" node of Firebase Realtime Database, picking
 * the entries whose country matches the device locale's country and falling back to entries marked
 * "us". onCreate sets up the WebView and progress bar first, then starts one read, so the listener
 * always finds a configured WebView to load into. The listener joins the location strings into one
 * HTML string and loads it, and onPageFinished then hides the progress bar. Back moves through the
 * WebView's history before leaving the activity.
 */
package com.raltetor.android.Activities.Utility;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raltetor.android.Models.Recommendations;
import com.raltetor.android.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AffiliateActivity extends AppCompatActivity {

    /**
     * Root reference, used here only for the single read of "books" in onCreate.
     */
    private DatabaseReference mDatabase;
    public WebView wv;
    public SmoothProgressBar smoothProgressBar;

    @Override
    public void onBackPressed() {
        // Check if the key event was the Back button and if there's history
        if (wv.canGoBack())
            wv.goBack();
        else
            // If it wasn't the Back key or there's no web page history, bubble up to the default
            // system behavior (probably exit the activity)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affiliate);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        wv = (WebView) findViewById(R.id.webView);
        smoothProgressBar = (SmoothProgressBar) findViewById(R.id.smoothProgressBar);
        // The bar stays shown until onPageFinished hides it, so while the database read is pending
        // or if it is cancelled, the bar remains visible over an empty page.
        smoothProgressBar.setVisibility(View.VISIBLE);


        wv.setWebChromeClient(new WebChromeClient());
        wv.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled so that scripts in the location HTML from the database can run.
        wv.getSettings().setJavaScriptEnabled(true);


        // Only onPageFinished adds behaviour; the other two overrides just call the default
        // implementation.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                smoothProgressBar.setVisibility(View.GONE);
            }
        });
        // One-element array so the anonymous listener can append to it, since a captured local
        // String must be effectively final.
        final String html[] = {""};
        // Country code of the configured locale, such as "IN", matched case-insensitively against
        // each entry's country.
        final String country = getResources().getConfiguration().locale.getCountry();
        mDatabase.child("books").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                StringBuilder countryLocations = new StringBuilder("");
                StringBuilder usLocations = new StringBuilder("");
                // Example: locale country "in" and entries with countries IN, US, IN give the two
                // IN locations joined in order with no separator, and the US one is dropped.
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    Recommendations recommendations = data.getValue(Recommendations.class);
                    if (country.equalsIgnoreCase(recommendations.getCountry())) {
                        countryLocations.append(recommendations.getLocation());
                    } else if (recommendations.getCountry().equalsIgnoreCase("us")) {
                        usLocations.append(recommendations.getLocation());
                    }
                }
                // With no local match, the US locations are used instead; if there are none
                // either, an empty page is loaded.
                if (countryLocations.toString().length() > 0) {
                    html[0] += countryLocations.toString();
                } else {
                    html[0] += usLocations.toString();
                }
                // With a null base URL, relative links in the HTML have no origin to resolve
                // against.
                wv.loadDataWithBaseURL(null, html[0], "text/html", "UTF-8", null);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read is only reported to Crashlytics, so nothing is loaded into the
                // WebView.
                FirebaseCrashlytics.getInstance().recordException(databaseError.toException());
            }
        });


    }


}

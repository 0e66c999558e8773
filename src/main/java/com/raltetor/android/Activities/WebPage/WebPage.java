/*
 * Binds the url field, the go button and the WebView in Initialise, which onCreate calls after
 * setContentView so the ids resolve. The go button and the keyboard's Go action both call
 * loadPage, and the options menu's print item routes to printPage. The three views are public
 * fields set once in Initialise and read by the other methods, so those methods work only after
 * onCreate.
 */
package com.raltetor.android.Activities.WebPage;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.raltetor.android.R;

/**
 * Loads the address typed in the url field into the WebView and prints the loaded page through
 * the print framework.
 */
public class WebPage extends AppCompatActivity {

    public EditText url;
    public Button go;
    public WebView webView;

    private void Initialise() {
        url = (EditText) findViewById(R.id.url);
        go = (Button) findViewById(R.id.go);
        webView = (WebView) findViewById(R.id.webView);

        // Links open inside the view instead of handing off to a browser.
        webView.setWebViewClient(new WebViewClient());

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });

        url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action is consumed; returning false for any other action leaves it
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loadPage();
                    return true;
                }
                return false;
            }
        });
        // Logs once per creation, so a configuration change that recreates the activity logs the
        // event again.
        AppEventsLogger.newLogger(WebPage.this).logEvent("WEB PAGE OPENED");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);

        Initialise();
    }

    /**
     * An address without a scheme, e.g. "example.com", is loaded as "http://example.com"; an empty
     * field loads nothing.
     */
    public void loadPage() {
        String address = url.getText().toString().trim();
        if (address.length() == 0)
            return;
        if (!address.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*"))
            address = "http://" + address;
        webView.loadUrl(address);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print_page) {
            printPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prints what the WebView shows now, so a page still loading prints as far as it has got.
     */
    public void printPage() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name is also the name the print dialog and the print queue show for this job.
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        // Default attributes leave paper size and the other settings to the user's choice in the
        // print dialog.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }
}

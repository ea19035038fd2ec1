/*
 * Shows a URL passed in the "url" intent extra in an in-app WebView with JavaScript and DOM
 * storage enabled. The title comes from the "title" extra or a default string. CustomWebViewClient
 * hides the spinner when a page finishes and swaps in an inline error page on load errors. It
 * sends http/https, tel: and mailto: links out to other apps instead of loading them in place.
 * mailto: links are parsed by hand into an ACTION_SENDTO email intent.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tm.giperTm.R;
import com.tm.giperTm.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewActivity extends AppCompatActivity {

    private WebView webview;
    /**
     * Set to "hide" after the first page finishes; nothing in this class reads it.
     */
    String ShowOrHideWebViewInitialUse = "show";
    ProgressBar spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        spinner = findViewById(R.id.progressBar);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        Utils.log("url is: " + url);
        webview = findViewById(R.id.web_ad);
        if (title == null) {
            title = getString(R.string.information);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        webview.setWebViewClient(new CustomWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Pinch zoom stays available, but setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.loadUrl(url);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Splits the mailto URL with plain string operations rather than a URI parser, and starts an
     * email app only when at least one recipient is present.
     */
    protected void handleMailToLink(String url) {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        String email_string = url.split("[:?]", -1)[1];
        if (!TextUtils.isEmpty(email_string))
            email.putExtra(Intent.EXTRA_EMAIL, email_string.split(";"));
        // "cc=" only as its own parameter, so that "bcc=" is not taken for it
        if (url.matches("(?s).*[?&]cc=.*")) {
            String ccMail = url.split("[?&]cc=", -1)[1];
            if (!TextUtils.isEmpty(ccMail))
                email.putExtra(Intent.EXTRA_CC, ccMail.split("&")[0].split(";"));
        }
        if (url.contains("bcc=")) {
            String bccMail = url.split("bcc=", -1)[1];
            if (!TextUtils.isEmpty(bccMail))
                email.putExtra(Intent.EXTRA_BCC, bccMail.split("&")[0].split(";"));
        }
        if (url.contains("subject=")) {
            String subject = url.split("subject=", -1)[1];
            if (!TextUtils.isEmpty(subject)) {
                subject = subject.split("&")[0];
                try {
                    // URLDecoder turns "%20" and also '+' into spaces, so "Hi%20there" becomes "Hi
                    // there".
                    subject = URLDecoder.decode(subject, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
        }
        if (url.contains("body=")) {
            String body = url.split("body=", -1)[1];
            if (!TextUtils.isEmpty(body)) {
                body = body.split("&")[0];
                try {
                    body = URLDecoder.decode(body, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                email.putExtra(Intent.EXTRA_TEXT, body);
            }
        }
        if (!TextUtils.isEmpty(email_string)) {
            // resolveActivity returns null when no installed app handles ACTION_SENDTO, so the
            // toast replaces a launch that would fail.
            if (email.resolveActivity(getPackageManager()) != null) {
                startActivity(email);
            } else {
                Toast.makeText(WebViewActivity.this, "No email client found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the spinner and reveals the WebView once the first page has finished loading.
            ShowOrHideWebViewInitialUse = "hide";
            spinner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Replaces whatever failed to load with the local error message page.
            loadErrorPage();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the link itself; web links open in an
            // external app via ACTION_VIEW.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else if (url != null && url.startsWith("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(callIntent);
                return true;
            } else if (url != null && url.startsWith("mailto:")) {
                handleMailToLink(url);
                return true;
            } else {
                // Any other scheme is left to the WebView to load.
                return false;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a small HTML page with the error_page_desc string centred by CSS, and renders it from
     * memory without a base URL.
     */
    public void loadErrorPage() {
        if (webview != null) {
            String html = "<html>" +
                    "<body>" +
                    "<div style=\"position: relative; text-align:center; top: 50%; left: 50%; white-space: pre; transform: translate(-50%, -50%);\" ><strong>"
                    + getString(R.string.error_page_desc) + "</strong></div>" +
                    "</body>";
            // Loading about:blank first clears the failed page before the inline HTML is shown.
            webview.loadUrl("about:blank");
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            webview.invalidate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

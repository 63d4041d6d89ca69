/*
 * Makes one network request off the main thread, then picks which screen the splash hands over to.
 * doInBackground reads the whole body of a GET to a URL built from a string resource plus a
 * per-install user id, and returns an empty string on any error. onPostExecute, on the main
 * thread, either starts MainActivity or opens a link cut from the response, then finishes the
 * splash. The Context given must be a SplashActivity, since it is cast to one.
 */
package com.weltavio.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.weltavio.R;
import com.weltavio.activity.MainActivity;
import com.weltavio.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class SplashAsync extends AsyncTask<Void, Void, String> {
    private AtomicReference<Context> context;
    private final String userQuery = "?user=";

    public SplashAsync(Context context) {
        this.context = new AtomicReference<>();
        this.context.set(context);
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        InputStreamReader inputStream = null;
        try {
            // getUserId runs here on the worker thread and may write preferences on its first
            // call.
            URL url = new URL(context.get().getString(R.string.word1) + userQuery + getUserId(context.get()));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            StringBuilder buffer = new StringBuilder();
            inputStream = new InputStreamReader(urlConnection.getInputStream());
            reader = new BufferedReader(inputStream);
            String line;

            // Lines are joined without separators, so line breaks in the body are dropped.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            return buffer.toString();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String answer) {
        if (answer == null || answer.equals("") || answer.contains(context.get().getString(R.string.word2))) {
            startActivityWith(new Intent(context.get(), MainActivity.class));
        } else {
            // Drops the first nine and last two characters, so a 30-character body yields
            // characters 9 to 27; a body under 11 characters throws here.
            String link = answer.substring(9, answer.length() - 2);
            startActivityWith(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }

    }
    private void startActivityWith(Intent intent) {
        context.get().startActivity(intent);
        ((SplashActivity) context.get()).finish();
    }
    /**
     * On first call stores a random UUID and commits it synchronously, so every later call and
     * launch returns the same id.
     */
    private String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        if (!preferences.contains("just")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("just", UUID.randomUUID().toString());
            editor.commit();
        }
        if (preferences.contains("just")) {
            return preferences.getString("just", null);
        } else {
            return null;
        }
    }
}

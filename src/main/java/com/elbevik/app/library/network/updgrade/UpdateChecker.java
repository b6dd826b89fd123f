/*
 * Fetches update information over HTTP on a background thread and reports it to a shared
 * UpdateAgent. doInBackground builds the request from the agent's URL and hands the response body
 * to the agent's parse method, or records an error on it. onPostExecute then calls checkFinish, so
 * the agent's result is always set before checkFinish runs.
 */
package com.elbevik.app.library.network.updgrade;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateChecker extends AsyncTask<Void, Integer, Void> {

    /**
     * The agent is written on the worker thread and read again on the main thread.
     */
    final UpdateAgent mAgent;

    public UpdateChecker(UpdateAgent mAgent) {
        this.mAgent = mAgent;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mAgent.getUrl());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.connect();
            // Non-200 responses skip parsing; both they and a thrown exception record
            // UpdateError 2004.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = urlConnection.getInputStream();
                String jsonStr = UpdateUtil.readString(is);
                mAgent.parse(jsonStr);
            } else {
                mAgent.setError(new UpdateError(2004));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAgent.setError(new UpdateError(2004));
        } finally {
            // The connection is still null if building the URL or opening the connection threw.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Results reach the caller through the agent, not through this return value.
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Runs on the main thread after every attempt, whether parsing succeeded, failed or was
        // skipped.
        mAgent.checkFinish();
    }

}

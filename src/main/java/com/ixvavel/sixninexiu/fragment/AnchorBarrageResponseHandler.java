/*
 * Handles the HTTP response for an anchor video's barrage data. parseResponse turns the raw JSON
 * into AnchorVideoBarrageDatas with Gson, and onSuccess then stores its data list in the owning
 * fragment's barrages field. A failure only prints the stack trace, so the fragment keeps the
 * barrages it had before.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorVideoBarrageDatas;

import cz.msebera.android.httpclient.Header;

class AnchorBarrageResponseHandler extends BaseJsonHttpResponseHandler<AnchorVideoBarrageDatas> {
    AnchorBarrageResponseHandler(AnchorVideoInfoFragment owner) { this.owner = owner; }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, AnchorVideoBarrageDatas parsedResponse) {
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorVideoBarrageDatas response) {
        // parseResponse returns null when the JSON does not parse; returning here keeps any
        // earlier barrages instead of overwriting them with null.
        if (response == null || response.getData() == null) {
            return;
        }
        owner.barrages = response.getData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AnchorVideoBarrageDatas parseResponse(String response, boolean isFailure) {
        Gson gson = new GsonBuilder().create();
        AnchorVideoBarrageDatas result = null;
        // Syntax errors are caught and logged, so the handler receives null instead of an
        // exception.
        try { result = gson.fromJson(response, AnchorVideoBarrageDatas.class); }
        catch (JsonSyntaxException e) { e.printStackTrace(); }
        return result;
    }

    final AnchorVideoInfoFragment owner;
}

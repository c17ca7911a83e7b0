/*
 * Reads one asset file into a String, line by line, through the context's AssetManager. An
 * IOException is printed, and the text read so far is returned, which is "" when the open fails.
 */
package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {
    public static String readAssetText(Context context, String filePath) {
        StringBuilder text = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader brPage = new BufferedReader(new InputStreamReader(am.open(filePath)))) {
                String line;
                while ((line = brPage.readLine()) != null) {
                    // readLine drops line terminators and none are added back, so lines "a" and
                    // "b" come out as "ab".
                    text.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}

/*
 * Builds a fragment from a JSON string and its own package name, parses the JSON into OtherApp
 * rows in onCreateView and hands them to OtherAppsAdapter with a click callback that opens the
 * store page. Both values travel only in the arguments Bundle that newInstance sets; without
 * arguments the list is simply empty. Parsing runs on every view creation, on the main thread, and
 * the parsed list is not kept in a field.
 */
package com.aark.apps.otherapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetor.android.R;
import com.raltetor.android.otherapps.OtherAppsAdapter;

import extras.apps.other.list.model.OtherApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps of the JSON {"result":[{"package","name","description","image_url"}]} given to
 * newInstance, without the entry whose package is the given one (the app's own); a tap on a row
 * opens that app's store page.
 */
public class OtherAppsScreen extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    private static final String ARG_JSON = "json";
    private static final String ARG_PACKAGE_NAME = "packageName";

    /**
     * Passed to OtherAppsAdapter; the fragment's implementation sends each tap to openStorePage
     * with the tapped item's package.
     */
    public interface OnItemClickListener {
        void onItemClick(OtherApp item);
    }

    public static OtherAppsScreen newInstance(String json, String packageName) {
        OtherAppsScreen fragment = new OtherAppsScreen();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        args.putString(ARG_PACKAGE_NAME, packageName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Missing or malformed JSON (an entry lacking one of the four keys included) gives an empty
     * list; malformed JSON is also reported.
     */
    private static List<OtherApp> parseApps(String json, String ownPackage) {
        List<OtherApp> items = new ArrayList<>();
        // A null string, meaning no argument was stored, returns the empty list without reporting
        // anything.
        if (json == null)
            return items;
        try {
            // getJSONArray throws when "result" is absent or is not an array, so such an object
            // also lands in the catch.
            JSONArray result = new JSONObject(json).getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject entry = result.getJSONObject(i);
                String packageName = entry.getString("package");
                // Example: with ownPackage "a.b", an entry {"package":"a.b",...} is skipped and
                // the rest keep their JSON order. A null ownPackage never matches, so nothing is
                // skipped.
                if (packageName.equals(ownPackage))
                    continue;
                items.add(new OtherApp(packageName, entry.getString("name"),
                        entry.getString("description"), entry.getString("image_url")));
            }
        } catch (JSONException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Entries added before the failing one are dropped as well, so a single bad entry
            // empties the whole list instead of leaving part of it.
            items.clear();
        }
        return items;
    }

    private void openStorePage(String packageName) {
        try {
            // The market: scheme is tried first; when no activity handles it, the same page's web
            // address is started instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_apps_screen, container, false);

        Bundle args = getArguments();
        // getArguments is null only when the fragment was built without newInstance, and the empty
        // list then shows no rows.
        List<OtherApp> items = args == null ? new ArrayList<OtherApp>()
                : parseApps(args.getString(ARG_JSON), args.getString(ARG_PACKAGE_NAME));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // getActivity supplies the context both to the layout manager and, as the third argument,
        // to the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new OtherAppsAdapter(items, new OnItemClickListener() {
            @Override
            public void onItemClick(OtherApp item) {
                openStorePage(item.getPackageName());
            }
        }, getActivity()));

        return view;
    }
}

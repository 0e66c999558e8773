/*
 * Shows the design list from the fragment arguments as a two-column grid and reports which design
 * the user has selected. onCreate reads the list and flags its first entry as checked before
 * onCreateView builds the adapter, so the adapter starts with index 0 selected. Vertical and
 * square designs take one column each, others span the whole row, and pop-up taps open
 * DesignTemplateImageDialog for that design.
 */
package com.raltetor.android.Activities.Designing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.R;

import java.util.ArrayList;

public class AllDesignsFragment extends Fragment{

    public ArrayList<DesignModel> allDesignArrayList;

    public AllDesignAdapter allDesignAdapter;


    private void initialise(View view) {

        /* Setup the recycler view */

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Must match the adapter's orientation mapping: orientation 1 or 2 gives a
                // half-width cell and anything else fills both spans. For example, a horizontal
                // design followed by two square ones shows as one full row, then a row of two.
                if ((allDesignArrayList.get(position).getOrientation() == 1) ||(allDesignArrayList.get(position).getOrientation() == 2) )
                    return 1;
                else
                    return 2;

            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        allDesignAdapter = new AllDesignAdapter(getActivity(), allDesignArrayList, new AllDesignAdapter.ClickCallback() {
            @Override
            public void onClick(int type, int position) {
                if (type == 0)
                    DesignTemplateImageDialog.showDialog(getActivity(), allDesignArrayList.get(position));
            }
        });

        recyclerView.setAdapter(allDesignAdapter);

    }

    /**
     * Returns the list entry at the adapter's checked index. This only works after onCreateView
     * has built the adapter and while the list is non-empty.
     */
    public DesignModel getSelectedTemplate(){
        return allDesignArrayList.get(allDesignAdapter.getCheckedPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a parcelable list under the LIST key; when it is absent or empty, nothing is
        // pre-checked.
        allDesignArrayList = getArguments().getParcelableArrayList("LIST");

        if (allDesignArrayList != null && allDesignArrayList.size() > 0)
            allDesignArrayList.get(0).setChecked(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.designing_all_design_fragment,container,false);

        initialise(view);

        return view;
    }
}

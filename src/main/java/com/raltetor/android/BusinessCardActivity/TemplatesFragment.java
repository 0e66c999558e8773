/*
 * Builds the list of card templates shown in a RecyclerView, mixing section-header strings with
 * TemplatesModel items. onCreate seeds a header at index 0 and the built-in free template at index
 * 1. It then queries Firebase for "business_cards" whose show_for_sale is true, and the listener
 * appends a premium header and one Paid TemplatesModel per match. After a load the first paid card
 * is checked if there is one, otherwise the free card. The adapter holds the same list, so changes
 * appear after notifyDataSetChanged. onObjectRequestCallback appends items delivered for request
 * type 1.
 */
package com.raltetor.android.BusinessCardActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raltetor.android.Adapters.TemplatesAdapter;
import com.raltetor.android.Models.TemplatesModel;
import com.raltetor.android.R;
import com.raltetor.android.volley.RequestCallback;

import java.util.ArrayList;
import java.util.Collection;

public class TemplatesFragment extends Fragment implements RequestCallback {
    RecyclerView recyclerView;
    /**
     * Index of the first paid card once the listener has added the premium header at index 2.
     */
    private int FIRST_PAID_CARD_POSITION = 3;
    private int FREE_CARD_POSITION = 1;
    /**
     * Holds both String headers and TemplatesModel items, hence the Object type. The positions
     * above rely on the order the items are added in.
     */
    ArrayList<Object> business_card_template_list;
    TemplatesAdapter templatesAdapter;

    private void Initialise(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Returns whatever sits at the adapter's checked position, which could be a header String.
     * templatesAdapter must already exist.
     */
    Object getSelectedTemplate() {
        return business_card_template_list.get(templatesAdapter.getCheckedPosition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        business_card_template_list = new ArrayList<>();
        business_card_template_list.add(getString(R.string.free_templates));

        business_card_template_list.add(new TemplatesModel("Free", true, R.drawable.business_card_template));
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        ValueEventListener contactListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    business_card_template_list.add(getString(R.string.check_out_premium_cards));
                    for (DataSnapshot keyNode : dataSnapshot.getChildren()) {
                        TemplatesModel templatesModel = keyNode.getValue(TemplatesModel.class);
                        // Each match is copied into a new model typed "Paid", whatever its stored
                        // type.
                        Log.wtf("templates", keyNode.toString());
                        business_card_template_list.add(new TemplatesModel(templatesModel.getName(), templatesModel.getUrl(), templatesModel.getPrice(),
                                "Paid", templatesModel.getBackUrl(), templatesModel.getDiscount(), templatesModel.getOrdered(), templatesModel.getSku(),
                                templatesModel.getRv_count()));
                    }
                    // With no card for sale the free card stays selected.
                    int selected = business_card_template_list.size() > FIRST_PAID_CARD_POSITION ? FIRST_PAID_CARD_POSITION : FREE_CARD_POSITION;
                    ((TemplatesModel) business_card_template_list.get(FREE_CARD_POSITION)).setChecked(false);
                    ((TemplatesModel) business_card_template_list.get(selected)).setChecked(true);
                    // Example: three matches give a size of 6 > 3, so index 3 is checked. No
                    // matches give a size of 3, so index 1 stays checked. If data arrives before
                    // any adapter exists, one is created first.
                    if (templatesAdapter != null) {
                        templatesAdapter.setCheckedPosition(selected);
                        templatesAdapter.notifyDataSetChanged();
                    } else {
                        setAdapter();
                        templatesAdapter.setCheckedPosition(selected);
                    }
                } catch (Exception e) {
                    // Any failure, such as a child that does not map to TemplatesModel, is logged
                    // and the list keeps what was added so far.
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancel the list keeps only the seeded header and free card.
                Log.w("Error", "loadPost:onCancelled", databaseError.toException());
            }
        };
        mFirebaseDatabaseReference.child("business_cards").orderByChild("show_for_sale").equalTo(true).a(contactListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.templates_fragment, container, false);
        Initialise(view);
        setAdapter();
        return view;
    }

    @Override
    public void onObjectRequestCallback(Object response, int requestType, boolean result) {
        if (requestType == 1) {
            // The list is never empty here, because onCreate adds two items, so size() - 1 is a
            // valid index. A trailing null is removed before new items are appended.
            if (business_card_template_list.get(business_card_template_list.size() - 1) == null)
                business_card_template_list.remove(business_card_template_list.size() - 1);
            // The response is cast to a raw Collection and appended only when result is true.
            if (result == true)
                business_card_template_list.addAll((Collection) response);
            if (templatesAdapter != null)
                templatesAdapter.notifyDataSetChanged();
            else
                setAdapter();
        }
    }

    void setAdapter() {
        templatesAdapter = new TemplatesAdapter(getActivity(), business_card_template_list);
        // Before onCreateView there is no view yet; onCreateView sets the adapter again.
        if (recyclerView != null)
            recyclerView.setAdapter(templatesAdapter);
    }
}

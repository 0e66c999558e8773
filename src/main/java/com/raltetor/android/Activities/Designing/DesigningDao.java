/*
 * Loads design listings and per-type form templates from Firebase Realtime Database and delivers
 * them through DaoCallback. Both methods attach a persistent value listener with keepSynced on a
 * path built from the type, so the callback can fire again whenever the data changes. Listings are
 * kept only if active, tagged with their type, marked purchased when the BillingManager holds a
 * purchase for their sku, and sorted by sequence.
 */
package com.raltetor.android.Activities.Designing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.raltetor.android.Billing.BillingManager;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DesigningDao {

    /**
     * A false result comes with a null list when the read is cancelled.
     */
    public interface DaoCallback {
        void onDesignsFetched(boolean result, ArrayList<DesignModel> designs);
        void onDesignsTemplateDetailsFetched(boolean result, ArrayList<DesignTemplateModel> designTemplateModels, DesignModel designModel);
    }

    public static void fetchAllAvailableDesigns(final String type, final BillingManager billingManager, final DesigningDao.DaoCallback daoCallback){

        // The path is documents/ followed by the type, so each type has its own listing node.
        Query allTemplatesQuery = FirebaseDatabase.getInstance().getReference("documents/" + type);
        allTemplatesQuery.keepSynced(true);


        final ArrayList<DesignModel> designs = new ArrayList<>();

        allTemplatesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {// support multiple values
                for (DataSnapshot document : snapshot.getChildren()){
                    DesignModel template = document.getValue(DesignModel.class);
                    // Entries that fail to map or are inactive are skipped.
                    if (template != null && template.isActive()){
                        template.setType(type);

                        //Check if the template is purchased.
                        Purchase purchase = billingManager.getPurchaseFromSku(template.getSku());
                        // A design is marked purchased whenever the billing manager returns a
                        // purchase for its sku; nothing here clears the flag.
                        if (purchase != null)
                            template.setPurchased(true);

                        designs.add(template);
                    }
                }


                // Sorts in ascending sequence, e.g. sequences 3, 1, 2 come out as 1, 2, 3.
                Collections.sort(designs, new Comparator<DesignModel>() {
                    @Override
                    public int compare(DesignModel designModel, DesignModel otherDesignModel) {
                        return designModel.getSequence() - otherDesignModel.getSequence();
                    }
                });


                daoCallback.onDesignsFetched(true, designs);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On cancellation the callback gets false and null, so callers must check the
                // result before using the list.
                daoCallback.onDesignsFetched(false, null);
            }
        });
    }

    public static void fetchDesignTemplateDetails(final DesignModel designModel, final DesigningDao.DaoCallback daoCallback){
        // Form templates live under templates/ plus the design's type, so all designs of one type
        // share the same field list.
        Query allTemplatesQuery = FirebaseDatabase.getInstance().getReference("templates/" + designModel.getType());
        allTemplatesQuery.keepSynced(true);

        final ArrayList<DesignTemplateModel> templates = new ArrayList<>();

        allTemplatesQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {// support multiple values
                for (DataSnapshot document : snapshot.getChildren()){
                    // Children are added as mapped, without filtering, in snapshot order.
                    DesignTemplateModel template = document.getValue(DesignTemplateModel.class);
                    templates.add(template);
                }


                // The design is passed back so the caller knows which design the field list
                // belongs to.
                daoCallback.onDesignsTemplateDetailsFetched(true, templates, designModel);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                daoCallback.onDesignsTemplateDetailsFetched(false, null, designModel);
            }
        });
    }
}

package com.raltetor.android.Activities.Designing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.raltetor.android.Billing.BillingManager;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;

import e.f.e.z.b_2;
import e.f.e.z.c_2;
import e.f.e.z.g_2;
import e.f.e.z.m;
import e.f.e.z.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DesigningDao {

    public interface DaoCallback {
        void onDesignsFetched(boolean result, ArrayList<DesignModel> designs);
        void onDesignsTemplateDetailsFetched(boolean result, ArrayList<DesignTemplateModel> designTemplateModels, DesignModel designModel);
    }

    public static void fetchAllAvailableDesigns(final String type, final BillingManager billingManager, final DesigningDao.DaoCallback daoCallback){

        m allTemplatesQuery = g_2.c().g("documents/" + type);
        allTemplatesQuery.f(true);


        final ArrayList<DesignModel> designs = new ArrayList<>();

        allTemplatesQuery.b(new p() {
            @Override
            public void b(b_2 snapshot) {// support multiple values
                for (b_2 document : snapshot.b()){
                    DesignModel template = document.e(DesignModel.class);
                    if (template != null && template.isActive()){
                        template.setType(type);

                        //Check if the template is purchased.
                        Purchase purchase = billingManager.getPurchaseFromSku(template.getSku());
                        if (purchase != null)
                            template.setPurchased(true);

                        designs.add(template);
                    }
                }


                Collections.sort(designs, new Comparator<DesignModel>() {
                    @Override
                    public int compare(DesignModel designModel, DesignModel otherDesignModel) {
                        return designModel.getSequence() - otherDesignModel.getSequence();
                    }
                });


                daoCallback.onDesignsFetched(true, designs);
            }

            @Override
            public void a(c_2 error) {
                daoCallback.onDesignsFetched(false, null);
            }
        });
    }

    public static void fetchDesignTemplateDetails(final DesignModel designModel, final DesigningDao.DaoCallback daoCallback){
        m allTemplatesQuery = g_2.c().g("templates/" + designModel.getType());
        allTemplatesQuery.f(true);

        final ArrayList<DesignTemplateModel> templates = new ArrayList<>();

        allTemplatesQuery.b(new p() {
            @Override
            public void b(@NonNull b_2 snapshot) {// support multiple values
                for (b_2 document : snapshot.b()){
                    DesignTemplateModel template = document.e(DesignTemplateModel.class);
                    templates.add(template);
                }


                daoCallback.onDesignsTemplateDetailsFetched(true, templates, designModel);
            }

            @Override
            public void a(c_2 error) {
                daoCallback.onDesignsTemplateDetailsFetched(false, null, designModel);
            }
        });
    }
}

/*
 * Shows one fixed layout and nothing else: it takes no arguments, holds no state and handles no
 * input, so the layout alone decides what the user sees.
 */
package com.raltetor.android.Activities.Designing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltetor.android.R;

/**
 * Last screen of the design flow, shown by MainDesigning.designPurchased once an order is placed.
 */
public class DesignSuccessPurchaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.design_success_purchase_fragment, container, false);
    }
}
